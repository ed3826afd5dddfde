package unnamed;

public class Indexes {
}
