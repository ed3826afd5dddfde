package unnamed;

public class ListTask {
}
