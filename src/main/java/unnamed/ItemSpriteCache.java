package unnamed;

public class ItemSpriteCache {
}
