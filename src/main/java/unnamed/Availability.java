package unnamed;

public class Availability {
}
