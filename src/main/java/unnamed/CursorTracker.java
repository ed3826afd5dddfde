package unnamed;

public class CursorTracker {
}
