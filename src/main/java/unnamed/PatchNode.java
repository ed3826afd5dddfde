package unnamed;

public class PatchNode {
}
