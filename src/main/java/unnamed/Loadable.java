package unnamed;

public class Loadable {
}
