package unnamed;

public class DrawCommand {
}
