package unnamed;

public class SpawnEntry {
}
