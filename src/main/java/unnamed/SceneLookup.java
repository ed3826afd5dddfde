package unnamed;

public class SceneLookup {
}
