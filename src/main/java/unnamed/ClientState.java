package unnamed;

/**
 * Archives of models and overlays shared by the definitions that build models.
 */
public class ClientState {
   static Archive2 modelArchive;
   static Archive2 overlayArchive;

   /** An archive whose cache is flushed with the others (TileItemImpl.clearCaches). */
   static Adapter archive;
}
