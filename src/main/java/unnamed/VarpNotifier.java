package unnamed;

public class VarpNotifier {
}
