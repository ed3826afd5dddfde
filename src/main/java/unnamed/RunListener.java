package unnamed;

public interface RunListener {
}
