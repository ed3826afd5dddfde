package unnamed;

public class ElementHolder {
}
