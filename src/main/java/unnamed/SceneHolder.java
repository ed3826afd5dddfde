package unnamed;

public class SceneHolder {
}
