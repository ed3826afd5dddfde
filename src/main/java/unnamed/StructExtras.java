package unnamed;

public interface StructExtras {
}
