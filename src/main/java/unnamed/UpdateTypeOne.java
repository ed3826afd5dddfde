package unnamed;

public class UpdateTypeOne {
}
