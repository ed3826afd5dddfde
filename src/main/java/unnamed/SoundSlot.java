package unnamed;

public class SoundSlot {
}
