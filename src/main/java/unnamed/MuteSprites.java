package unnamed;

/**
 * Holds the title-screen mute button sprites.
 */
public class MuteSprites {
   static MapIcon[] titleMute;
}
