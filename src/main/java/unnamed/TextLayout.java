package unnamed;

public class TextLayout extends StringUtil2 {
}
