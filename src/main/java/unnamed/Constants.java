package unnamed;

public class Constants {
}
