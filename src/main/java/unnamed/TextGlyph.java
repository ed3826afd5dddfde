package unnamed;

public class TextGlyph extends TextChar {
}
