package unnamed;

public class Codebook {
}
