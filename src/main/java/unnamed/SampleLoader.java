package unnamed;

public interface SampleLoader {
}
