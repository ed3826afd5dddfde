package unnamed;

public class ActiveSound {
}
