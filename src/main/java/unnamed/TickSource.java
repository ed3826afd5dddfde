package unnamed;

public class TickSource {
}
