package unnamed;

public class VisibilityCheck {
}
