package unnamed;

public class VertexArray {
}
