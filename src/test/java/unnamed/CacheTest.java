package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.IntFunction;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk cache, the containers its groups are packed in, and the definitions read from it.
 */
class CacheTest {

   static final int ARCHIVE = 2;
   static final int GROUP = 5;
   static final int VERSION = 7;
   static final int REVISION = 3;

   @TempDir
   Path dir;

   static byte[] text(String s) {
      return s.getBytes(StandardCharsets.ISO_8859_1);
   }

   static byte[] bytesOf(Buffer4 buffer) {
      return Arrays.copyOf(buffer.buf, buffer.pos * -288102741);
   }

   static int crc(byte[] data) {
      CRC32 crc = new CRC32();
      crc.update(data);
      return (int) crc.getValue();
   }

   /** A container: compression type, length, then the bytes (with the plain length for 1 and 2). */
   static byte[] container(int compression, byte[] body, int plainLength) {
      Buffer4 buffer = new Buffer4(body.length + 9);
      buffer.writeByte(compression, 0);
      buffer.writeInt(body.length, 0);
      if (compression != 0)
         buffer.writeInt(plainLength, 0);
      buffer.writeBytes(body, 0, body.length);
      return bytesOf(buffer);
   }

   /** The files of a group in one chunk: the bytes, the size table, the chunk count. */
   static byte[] groupOf(byte[]... files) {
      Buffer4 buffer = new Buffer4(Arrays.stream(files).mapToInt(f -> f.length + 4).sum() + 1);
      for (byte[] file : files)
         buffer.writeBytes(file, 0, file.length);
      int previous = 0;
      for (byte[] file : files) {
         buffer.writeInt(file.length - previous, 0);
         previous = file.length;
      }
      buffer.writeByte(1, 0);
      return bytesOf(buffer);
   }

   /** Index format 6: one group (named "grp" when named) with files 0 to count - 1 ("a", "b"). */
   static byte[] indexOf(int group, int groupCrc, int count, boolean named) {
      Buffer4 buffer = new Buffer4(64 + 2 * count);
      buffer.writeByte(6, 0);
      buffer.writeInt(REVISION, 0);
      buffer.writeByte(named ? 1 : 0, 0);
      buffer.writeShort(1, 0);
      buffer.writeShort(group, 0);
      if (named)
         buffer.writeInt(Adapter.hashName("grp"), 0);
      buffer.writeInt(groupCrc, 0);
      buffer.writeInt(VERSION, 0);
      buffer.writeShort(count, 0);
      for (int i = 0; i < count; i++)
         buffer.writeShort(i == 0 ? 0 : 1, 0);
      for (int i = 0; named && i < count; i++)
         buffer.writeInt(Adapter.hashName(String.valueOf((char) ('a' + i))), 0);
      return bytesOf(buffer);
   }

   StreamBuffer open(File folder, String name, long max) throws Exception {
      return new StreamBuffer(new DataFile(new File(folder, name), "rw", max), 5200, 0);
   }

   /**
    * Writes a new disk cache in folder: one group of archive ARCHIVE with the given version in its
    * trailer, and the archive's index (made from the group's CRC) in the master index. Then opens
    * the archive on it and waits until the index is read and the groups on disk are checked.
    */
   CacheResource diskArchive(String folder, int group, byte[] groupData, int version, IntFunction<byte[]> index)
         throws Exception {
      File root = dir.resolve(folder).toFile();
      root.mkdirs();
      StreamBuffer data = open(root, "main_file_cache.dat2", 1L << 30);
      Archive masterIndex = new Archive(255, data, open(root, "main_file_cache.idx255", 1L << 20), 500000);
      Archive store = new Archive(ARCHIVE, data, open(root, "main_file_cache.idx" + ARCHIVE, 1L << 20), 1000000);
      byte[] packedGroup = container(0, groupData, 0);
      byte[] stored = Arrays.copyOf(packedGroup, packedGroup.length + 4);
      stored[stored.length - 1] = (byte) version;
      assertTrue(store.writeBlock(group, stored, stored.length, 0));
      byte[] packedIndex = container(0, index.apply(crc(packedGroup)), 0);
      assertTrue(masterIndex.writeBlock(ARCHIVE, packedIndex, packedIndex.length, 0));
      CacheResource archive = new CacheResource(store, masterIndex, new ResourceStreamer(), ARCHIVE, false, false, false, false, false);
      archive.setChecksumVersion(crc(packedIndex), REVISION, (byte) -1);
      // The worker reads the groups from disk; handing them back checks them.
      for (int i = 0; i < 200 && !archive.isReady((byte) 0); i++) {
         Thread.sleep(20);
         RequestWorker.handBackReads();
      }
      assertTrue(archive.isReady((byte) 0));
      return archive;
   }

   /**
    * A group written to disk is read back through the archive by name and by id; a group whose
    * trailer has another version than the index says is not taken.
    */
   @Test
   void groupOnDiskIsReadBackThroughTheArchiveAtItsVersion() throws Exception {
      byte[] fileA = text("first file of the group");
      byte[] fileB = text("second");
      byte[] group = groupOf(fileA, fileB);
      CacheResource archive = diskArchive("ok", GROUP, group, VERSION, crc -> indexOf(GROUP, crc, 2, true));
      assertEquals(GROUP, archive.getGroupIdByName("grp", 0));
      assertEquals(1, archive.getFileIdByName(GROUP, "b", 0));
      assertTrue(archive.isLoaded(GROUP, 0));
      assertEquals(2, Adapter.getFileCount(archive, GROUP, (byte) 0));
      // The first call asks for the group (read at once from disk), the next one has it.
      assertNull(archive.getFile("grp", "a", 0));
      assertArrayEquals(fileA, archive.getFile("grp", "a", 0));
      assertArrayEquals(fileB, archive.getFile(GROUP, 1, 0));

      CacheResource stale = diskArchive("stale", GROUP, group, VERSION + 1, crc -> indexOf(GROUP, crc, 2, true));
      assertFalse(stale.isLoaded(GROUP, 0));
   }

   /**
    * A cache file refuses a write that would end past its cap, and a file found longer than the
    * cap is opened empty.
    */
   @Test
   void dataFileKeepsToItsCap() throws Exception {
      File file = new File(dir.toFile(), "main_file_cache.dat2");
      DataFile data = new DataFile(file, "rw", 16);
      data.writeData(new byte[10], 0, 10);
      assertThrows(EOFException.class, () -> data.writeData(new byte[10], 0, 10));
      data.close();
      assertEquals(17, file.length());
      DataFile reopened = new DataFile(file, "rw", 16);
      assertEquals(0, reopened.length());
      reopened.close();
   }

   @Test
   void containersAreUnpackedWithGzipAndBzip2() throws Exception {
      byte[] plain = text("cache test data, cache test data, cache test data!");
      ByteArrayOutputStream gz = new ByteArrayOutputStream();
      try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
         out.write(plain);
      }
      assertArrayEquals(plain, SocketStream2.unpack(container(2, gz.toByteArray(), plain.length), 0));
      // The same text packed by bzip2 -9, without its four-byte file magic.
      String hex = "314159265359ed07a03600000b118060042e400c0020003100302bfd54d0f48563cb7148b4c5f14ea22de447c5dc914e14243b41e80d80";
      byte[] bz = new byte[hex.length() / 2];
      for (int i = 0; i < bz.length; i++)
         bz[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
      assertArrayEquals(plain, SocketStream2.unpack(container(1, bz, plain.length), 0));
      assertArrayEquals(plain, SocketStream2.unpack(container(0, plain, 0), 0));
   }

   /**
    * A config archive on disk whose group holds the files (ids 0 up), with the group read into
    * memory, as the definition loaders find it.
    */
   CacheResource configArchive(int group, byte[]... files) throws Exception {
      byte[] data = files.length == 1 ? files[0] : groupOf(files);
      CacheResource archive = diskArchive("config" + group, group, data, VERSION, crc -> indexOf(group, crc, files.length, false));
      archive.getFile(group, 0, 0);
      assertArrayEquals(files[0], archive.getFile(group, 0, 0));
      return archive;
   }

   /** A definition record: each int one byte, strings with their 0, byte arrays as they are. */
   static byte[] record(Object... parts) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (Object part : parts) {
         if (part instanceof String) {
            out.writeBytes(text((String) part));
            out.write(0);
         } else if (part instanceof byte[]) {
            out.writeBytes((byte[]) part);
         } else {
            out.write(part instanceof Character ? (Character) part : (Integer) part);
         }
      }
      return out.toByteArray();
   }

   static byte[] u16(int value) {
      return new byte[] {(byte) (value >> 8), (byte) value};
   }

   static byte[] u32(int value) {
      return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
   }

   /**
    * Param definitions (config group 11): opcode 2 the int default, 5 the string default, 4 clears
    * the flag; an opcode the decoder does not know (99) carries no bytes and is passed over. Opcode
    * 1 's' makes a string param, whose value is the string default, read alike by decodeInto. A
    * file the group lacks gives a definition with the defaults.
    */
   @Test
   void paramDefinitionsAreLoadedFromTheConfigArchive() throws Exception {
      byte[] param = record(2, u32(1234), 99, 5, "abc", 4, 0);
      byte[] stringParam = record(1, 's', 5, "text", 0);
      ConfigDefinition.archive = configArchive(11, param, stringParam);
      ConfigDefinition.clearCache();
      ConfigDefinition loaded = ConfigDefinition.load(0);
      assertEquals(1234, loaded.getSize());
      assertEquals("abc", loaded.text);
      assertFalse(loaded.enabled);
      assertFalse(loaded.isLoaded((byte) 0));
      assertEquals(1234, loaded.getOutput());
      ConfigDefinition string = ConfigDefinition.load(1);
      assertTrue(string.isLoaded((byte) 0));
      assertEquals("text", string.getOutput());
      ConfigDefinition decoded = new ConfigDefinition();
      ConfigDefinition.decodeInto(decoded, new PacketBuffer2(record('s')), 1);
      assertTrue(decoded.isLoaded((byte) 0));
      ConfigDefinition missing = ConfigDefinition.load(7);
      assertEquals(0, missing.getSize());
      assertNull(missing.text);
      assertTrue(missing.enabled);
   }

   /**
    * NPC definitions (config group 9): models, name, size and the first menu option; the other
    * opcode reader stores the hit animation (opcode 116) as the definition reads it.
    */
   @Test
   void npcDefinitionIsLoadedFromTheConfigArchive() throws Exception {
      byte[] npc = record(1, 2, u16(100), u16(101), 2, "Guard", 12, 2, 30, "Talk-to", 0);
      Registry.configArchive = configArchive(9, npc);
      NpcDefinition definition = NpcDefinition.load(0);
      assertEquals("Guard", definition.getName());
      assertEquals(2, definition.getSize());
      assertArrayEquals(new int[] {100, 101}, definition.models);
      assertEquals("Talk-to", definition.getActions()[0]);
      NpcDefinition hit = new NpcDefinition();
      NodeHashTable2.readObjectAttribute(hit, new Buffer4(u16(7)), 116);
      assertEquals(7, -108918505 * hit.hitAnim);
   }

   /**
    * Sequences (config group 12): frame lengths and frame ids (low halves, then high halves), the
    * frame step and the opcode 19 flag.
    */
   @Test
   void sequenceIsLoadedFromTheConfigArchive() throws Exception {
      byte[] sequence = record(1, u16(2), u16(3), u16(4), u16(5), u16(6), u16(1), u16(1), 2, u16(2), 19, 0);
      ConfigArchive.archive = configArchive(12, sequence);
      RunLayout layout = RunLayout.lookup(0);
      assertArrayEquals(new int[] {3, 4}, layout.getFrameLengths());
      assertArrayEquals(new int[] {65541, 65542}, layout.frameIds);
      assertEquals(2, layout.getFrameStep());
      assertTrue(layout.isFrozen(0));
   }

   /** Spot-anim definitions (config group 13): model, sequence and width. */
   @Test
   void spotAnimIsLoadedFromTheConfigArchive() throws Exception {
      byte[] spot = record(1, u16(77), 2, u16(5), 4, u16(128), 0);
      CharScanResult.sharedCache = configArchive(13, spot);
      ObjectDef definition = ObjectDef.getDefCopy(0);
      assertEquals(77, definition.modelId * -1035908167);
      assertEquals(5, definition.animationId * -64478907);
      assertEquals(128, definition.sizeX * -669628625);
   }

   /**
    * Floor overlay definitions (config group 4): the colour, the hidden flag and the recolour
    * target; the loader keeps what it built until its cache is cleared.
    */
   @Test
   void overlayDefinitionIsLoadedFromTheConfigArchive() throws Exception {
      byte[] overlay = record(1, new byte[] {(byte) 0xff, 0x00, 0x00}, 5, 7, new byte[] {0x00, 0x00, (byte) 0xff}, 0);
      LazyValue.cache = configArchive(4, overlay);
      RecolourDefinition.cache.clear();
      RecolourDefinition definition = RecolourDefinition.getDefinition(0);
      assertEquals(0xff0000, definition.getColour());
      assertEquals(0x0000ff, definition.recolourTarget * -380872655);
      assertFalse(definition.visible);
      assertSame(definition, RecolourDefinition.getDefinition(0));
      RecolourDefinition.cache.clear();
      RecolourDefinition reloaded = RecolourDefinition.getDefinition(0);
      assertTrue(definition != reloaded);
      assertEquals(0xff0000, reloaded.getColour());
   }

   /** Scene-object definitions: name, size and models with their types. */
   @Test
   void sceneObjectDefinitionIsDecoded() {
      ItemRef definition = new ItemRef();
      definition.decode(new Buffer4(record(1, 1, u16(300), 10, 2, "Tree", 14, 2, 15, 3, 0)));
      assertEquals("Tree", definition.name);
      assertEquals(2, definition.sizeX * 1401211833);
      assertEquals(3, definition.sizeY * 2120153051);
      assertArrayEquals(new int[] {300}, definition.modelIds);
      assertArrayEquals(new int[] {10}, definition.modelTypes);
   }

   /** Enum definitions: key and value types, the default text and int keys with string values. */
   @Test
   void enumDefinitionIsDecoded() {
      EnumDefinition definition = new EnumDefinition();
      definition.decode(new Buffer4(record(1, 'i', 2, 's', 3, "none", 5, u16(2), u32(10), "ten", u32(20), "twenty", 0)));
      assertEquals('i', definition.firstChar);
      assertEquals('s', definition.secondChar);
      assertEquals("none", definition.text);
      assertEquals(2, definition.entryCount * -1430781571);
      assertArrayEquals(new int[] {10, 20}, definition.keys);
      assertArrayEquals(new String[] {"ten", "twenty"}, definition.stringValues);
   }
}
