package unnamed;

/**
 * The music archive from which SortableEntryList.queueOpenEvent opens a track.
 */
public class EventKind {
   static Archive2 KIND_OPEN;
}
