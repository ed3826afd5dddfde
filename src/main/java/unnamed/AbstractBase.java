package unnamed;

/** The base of UninstantiableHelper; it adds nothing of its own. */
public abstract class AbstractBase {
}
