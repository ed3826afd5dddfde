package unnamed;

public class IndexCounter {
}
