package unnamed;

public class TextUtils {
}
