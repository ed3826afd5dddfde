package unnamed;

public class TileCache {
}
