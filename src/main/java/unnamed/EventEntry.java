package unnamed;

public class EventEntry {
}
