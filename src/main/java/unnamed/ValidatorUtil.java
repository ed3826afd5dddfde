package unnamed;

public class ValidatorUtil {
}
