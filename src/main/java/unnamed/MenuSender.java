package unnamed;

public class MenuSender {
}
