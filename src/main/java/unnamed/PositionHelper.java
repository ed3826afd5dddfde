package unnamed;

public class PositionHelper {
}
