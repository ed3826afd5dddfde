package unnamed;

public class MenuState extends MenuData {
}
