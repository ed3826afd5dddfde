package unnamed;

public interface InputReceiver {
}
