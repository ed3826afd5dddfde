package unnamed;

public class EntityTags {
}
