package unnamed;

/**
 * Holds the "play now" text sprite of the title screen.
 */
public class TitleSprites {
   static Config3 playNowText;
}
