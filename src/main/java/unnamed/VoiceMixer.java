package unnamed;

public class VoiceMixer {
}
