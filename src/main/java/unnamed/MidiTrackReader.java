package unnamed;

public class MidiTrackReader {
}
