package unnamed;

/**
 * Holds an archive whose cache is flushed with the others.
 */
public class ChatBuffer {
   static Adapter archive;
}
