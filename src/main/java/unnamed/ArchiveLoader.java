package unnamed;

public class ArchiveLoader {
}
