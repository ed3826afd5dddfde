/*
 * Cannot be constructed: its only constructor always throws Error.
 */
package unnamed;

public class UninstantiableHelper extends AbstractBase {
    UninstantiableHelper() throws Throwable {
        throw new Error();
    }
}
