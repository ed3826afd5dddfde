package unnamed;

public class ByteHolderAlt {
}
