package unnamed;

public class SetupTask {
}
