package unnamed;

public class MenuCache {
}
