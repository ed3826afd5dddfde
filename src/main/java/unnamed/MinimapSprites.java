package unnamed;

public class MinimapSprites {
}
