package unnamed;

/**
 * Holds the options radio-button sprite of the title screen; its size lays out the options.
 */
public class OptionSprites {
   static Config3 radioButton;
}
