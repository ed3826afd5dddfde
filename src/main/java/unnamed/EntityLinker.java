package unnamed;

public class EntityLinker {
}
