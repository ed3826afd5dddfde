package unnamed;

/**
 * Holds the archive of animation frames.
 */
public class FrameArchive {

   static Adapter archive;
}
