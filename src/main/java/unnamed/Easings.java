package unnamed;

public class Easings {
}
