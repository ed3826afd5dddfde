package unnamed;

public class PriorityList {
}
