package unnamed;

public class CacheConstants {
}
