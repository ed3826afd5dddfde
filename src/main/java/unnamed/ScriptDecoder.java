package unnamed;

public class ScriptDecoder {
}
