package unnamed;

public class ValueTask {
}
