package unnamed;

public class StoreRef {
}
