package unnamed;

public class Varps {
}
