package unnamed;

public class Flagger {
}
