package unnamed;

public class TextChar {
}
