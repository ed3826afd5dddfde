package unnamed;

/** The exception-wrap helper's log, under another name that its callers use. */
public class Logger extends ExceptionWrapper {
}
