package unnamed;

public interface MidiListener {
}
