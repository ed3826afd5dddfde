package unnamed;

public class NameFlags {
}
