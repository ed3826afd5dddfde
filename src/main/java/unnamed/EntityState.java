package unnamed;

public class EntityState {
}
