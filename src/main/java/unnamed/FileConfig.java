package unnamed;

/**
 * Names the preferences file of this game; the start sets the loader.
 */
public class FileConfig {
   static FileConfig loader;
   /** The game name in the preferences file name. */
   final String name;

   FileConfig(String name) {
      this.name = name;
   }
}
