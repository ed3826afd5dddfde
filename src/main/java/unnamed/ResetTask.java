package unnamed;

public class ResetTask {
}
