package unnamed;

/** The exception-wrap helper under another name that its callers use. */
public class ErrorWrapper extends ExceptionWrapper {
}
