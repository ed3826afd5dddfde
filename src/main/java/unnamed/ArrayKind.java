package unnamed;

public class ArrayKind {
}
