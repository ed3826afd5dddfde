package unnamed;

public enum ValueType {
}
