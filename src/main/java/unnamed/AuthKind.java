package unnamed;

/**
 * The vertical alignment of a world-map element's icon against its anchor point (MapElement.kind):
 * value 0 hangs it below the anchor, 1 stands it above, 2 centres it; MapObject's hit tests switch
 * on value. The element record picks one by id (opcode 30); without that it is DEFAULT, centred.
 * value is stored encoded: reads multiply by 2047197221, writes by -1567597651.
 * <p>
 * The name also holds two unrelated archive statics: configArchive, read for group 32 files by
 * ObjectDefinition, and instance, the ArchiveCache that TileItemImpl clears.
 */
public class AuthKind implements Indexed {

   static final AuthKind FIRST = new AuthKind(0, 0);
   static final AuthKind SECOND = new AuthKind(1, 1);
   static final AuthKind THIRD = new AuthKind(2, 2);
   static final AuthKind DEFAULT = THIRD;

   static Archive2 configArchive;
   static ArchiveCache instance;

   public final int value;
   final int id;

   AuthKind(int value, int id) {
      this.value = value * -1567597651;
      this.id = id;
   }

   @Override
   public int getId(int guard) {
      return this.id;
   }
}
