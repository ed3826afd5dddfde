package unnamed;

public class MidiTiming {
}
