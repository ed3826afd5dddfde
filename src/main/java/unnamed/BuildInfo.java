package unnamed;

public class BuildInfo {
}
