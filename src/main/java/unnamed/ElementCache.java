package unnamed;

public class ElementCache {
}
