package unnamed;

public class ComponentFactory {
}
