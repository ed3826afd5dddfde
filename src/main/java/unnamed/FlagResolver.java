package unnamed;

public class FlagResolver {
}
