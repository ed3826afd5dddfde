package unnamed;

/**
 * Listener a music request carries.
 */
public interface MidiListener {
}
