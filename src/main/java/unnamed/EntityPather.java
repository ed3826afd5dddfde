package unnamed;

public class EntityPather {
}
