package unnamed;

public class MusicTask {
}
