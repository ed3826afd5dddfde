package unnamed;

public class Flagged2 {
}
