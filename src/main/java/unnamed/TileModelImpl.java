package unnamed;

public class TileModelImpl {
}
