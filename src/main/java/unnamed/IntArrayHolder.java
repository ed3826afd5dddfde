package unnamed;

public class IntArrayHolder {
}
