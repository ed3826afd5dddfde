package unnamed;

public class SynthThreadFactory {
}
