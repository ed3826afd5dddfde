package unnamed;

/**
 * Empty base of UninstantiableHelper.
 */
public abstract class AbstractBase {
}
