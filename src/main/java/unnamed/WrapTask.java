package unnamed;

public class WrapTask {
}
