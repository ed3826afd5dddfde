package unnamed;

public class LevelSource {
}
