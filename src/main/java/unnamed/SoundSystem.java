package unnamed;

public class SoundSystem {
}
