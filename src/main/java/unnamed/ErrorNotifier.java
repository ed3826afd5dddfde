package unnamed;

public class ErrorNotifier {
}
