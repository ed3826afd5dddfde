package unnamed;

public class ScriptStacks {
}
