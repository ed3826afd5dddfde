/*
 * Receives a Buffer4 at attach, detach, update, event and release callbacks.
 */
package unnamed;

public interface PacketHandler2 {

	void onAttach(Buffer4 buffer);

	void onDetach(Buffer4 buffer);

	void onUpdate(Buffer4 buffer);

	void onEvent(Buffer4 buffer, byte flag);

	void onRelease(Buffer4 buffer);
}
