package unnamed;

public class LoadingState {
}
