/*
 * Copies a 24-byte key block out of a buffer into shared client state, and carries a constructor
 * that keeps an encoded index.
 */
package unnamed;

public abstract class BaseBuffer implements Resource {

	public static final int LIMIT = 66;
    protected int index;

    static void copyKeyBlock(Buffer4 buffer, int offset, byte mode) {
        try {
           byte[] bytes = buffer.buf;
           // The key block is allocated lazily; mode 0 refuses to create it and throws instead, so
           // only nonzero modes may copy into a fresh block.
           if (client.keyBlock == null) {
              if (mode == 0) {
                 throw new IllegalStateException();
              }

              client.keyBlock = new byte[24];
           }

           ArrayUtil.copy(bytes, offset, client.keyBlock, 0, 24);
           TileLocation.sendUpdate(buffer, offset, (byte)113);
        } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "sb.hl(" + ')');
        }
     }

	protected BaseBuffer(OpenMode openMode, MapLoader mapLoader, int index) {
        this.index = index * 2099586739;
    }

}
