package unnamed;

/**
 * Holds the title-screen button sprite that the title screen loader reads from its archive.
 */
public class AbstractLayout {
   /** The "titlebutton" sprite. */
   static Config3 titleButton;
}
