package unnamed;

/**
 * The exception-wrap helper. Each method catches what it throws and rethrows it through wrap
 * with its own tag, so that the message names every method that the exception passed, innermost
 * first. log reports a caught throwable that the caller goes on after.
 */
public class ExceptionWrapper extends RuntimeException {
   /** The tags of the methods the exception passed, innermost first. */
   public String trace = "";

   /**
    * Returns the exception to throw for thrown with tag added: thrown itself when it was wrapped
    * before, else a new wrapper whose cause it is.
    */
   public static RuntimeException wrap(Throwable thrown, String tag) {
      ExceptionWrapper wrapped;
      if(thrown instanceof ExceptionWrapper) {
         wrapped = (ExceptionWrapper)thrown;
         wrapped.trace = wrapped.trace + ' ' + tag;
      } else {
         wrapped = new ExceptionWrapper();
         wrapped.initCause(thrown);
         wrapped.trace = tag;
      }

      return wrapped;
   }

   /** How many throwables log has reported since the monitor was last reset (ScaleSorter.resetState). */
   static final java.util.concurrent.atomic.LongAdder monitor = new java.util.concurrent.atomic.LongAdder();

   /** Writes message, when there is one, and the throwable with its trace to standard error. */
   public static void log(String message, Throwable thrown, short guard) {
      monitor.increment();
      if(message != null) {
         System.err.println(message);
      }

      if(thrown != null) {
         thrown.printStackTrace();
      }
   }

   @Override
   public String getMessage() {
      Throwable cause = this.getCause();
      return (cause == null ? "" : cause + " | ") + this.trace;
   }
}
