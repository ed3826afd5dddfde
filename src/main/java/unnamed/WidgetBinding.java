package unnamed;

public class WidgetBinding {
}
