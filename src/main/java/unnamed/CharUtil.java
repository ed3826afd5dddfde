package unnamed;

public class CharUtil {
}
