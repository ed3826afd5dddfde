package unnamed;

public enum PassType {
}
