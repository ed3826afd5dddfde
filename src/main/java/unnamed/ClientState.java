package unnamed;

/**
 * Archives of models and overlays shared by the definitions that build models.
 */
public class ClientState {
   static Archive modelArchive;
   static Archive overlayArchive;
}
