package unnamed;

public class EffectsController {
}
