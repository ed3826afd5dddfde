package unnamed;

public class MenuData {
}
