package unnamed;

public class MenuText {
}
