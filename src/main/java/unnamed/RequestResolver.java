package unnamed;

/**
 * Resolves a Request for a slot.
 */
public class RequestResolver {

   /**
    * The request's answer for the slot, or -1 when the slot is outside the request or has none.
    */
   static int resolve(Request request, int slot, int guard) {
      return slot >= 0 && slot < request.answers.length ? request.answers[slot] : -1;
   }
}
