package unnamed;

public class SoundDecoder {
}
