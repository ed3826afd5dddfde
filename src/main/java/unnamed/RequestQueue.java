package unnamed;

/**
 * LinkedList2 under the name the sound mixer gives it.
 */
public class RequestQueue extends LinkedList2 {
}
