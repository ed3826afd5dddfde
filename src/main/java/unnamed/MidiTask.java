package unnamed;

public class MidiTask extends MusicTask {
}
