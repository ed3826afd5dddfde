package unnamed;

public class IndexCache {
}
