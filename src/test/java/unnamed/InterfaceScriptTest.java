package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Interfaces, scripts and menus: a script run through the interpreter, a menu action packet and a
 * text-field edit (interfaces opened and closed by server packets: GameServerTest).
 */
class InterfaceScriptTest {

   /** Writes script bytes in the layout ScriptDefinition.decodeScript reads at revision 237. */
   static final class ScriptWriter {
      final ByteArrayOutputStream code = new ByteArrayOutputStream();
      int count;

      static {
         ClientSettings.revision = Helpers2.VERSION * -2030113813; // as the client's start sets it
      }

      ScriptWriter() {
         code.write(0); // no name
      }

      ScriptWriter op(int opcode, int operand) {
         short16(code, opcode);
         if (opcode == 21 || opcode == 38 || opcode == 39 || opcode >= 100) {
            code.write(operand);
         } else {
            int32(code, operand);
         }
         ++count;
         return this;
      }

      ScriptWriter string(String text) {
         short16(code, 3);
         code.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
         code.write(0);
         ++count;
         return this;
      }

      byte[] bytes(int intLocals, int intArgs) {
         return bytes(intLocals, intArgs, 0);
      }

      byte[] bytes(int intLocals, int intArgs, int stringLocals) {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         out.writeBytes(code.toByteArray());
         int32(out, count);
         short16(out, intLocals);
         short16(out, intArgs);
         short16(out, stringLocals);
         short16(out, 0); // long locals
         short16(out, 0); // string arguments
         short16(out, 0); // long arguments
         out.write(0); // no switch tables
         short16(out, 1); // length of the switch block
         return out.toByteArray();
      }

      static void short16(ByteArrayOutputStream out, int value) {
         out.write(value >> 8);
         out.write(value);
      }

      static void int32(ByteArrayOutputStream out, int value) {
         short16(out, value >>> 16);
         short16(out, value);
      }
   }

   @Test
   void scriptRunsCoreAndFamilyOpsAndLeavesItsStack() {
      client.ready = true;
      byte[] data = new ScriptWriter()
            .op(33, 0)      // the int argument
            .op(0, 4)       // constant 4
            .op(6220, 0)    // viewport family: pushes 0
            .op(7108, 0)    // client-state family: pushes 1 while the client is ready
            .op(0, 1)
            .op(0, 1)
            .op(8, 1)       // equal: jump over the next op
            .op(0, 99)
            .string("done")
            .op(21, 0)
            .bytes(1, 1);
      // Script 1 of the script archive, run as a queued script event with the argument 3.
      Resources.store = AudioTest.archiveOf(new byte[0][], new byte[][]{data});
      ScriptDefinition.cache.clear();

      CommandRunner.runCommand(EventBuilder.toScriptEventAt(new EventBuilder().setArgumentsAt(new Object[]{1, 3}, 0), 0), 0);

      int height = GeOffer.lastUpdate * 1086968845;
      assertArrayEquals(new int[]{3, 4, 0, 1}, Arrays.copyOf(ScriptStacks.intStack, height));
      assertEquals(1, ScriptStacks.stringPointer * -958551551);
      assertEquals("done", ScriptStacks.objectStack[0]);
   }

   /** A script keeps a string in a string local and reads it back. */
   @Test
   void scriptStoresAndLoadsAStringLocal() {
      Resources.store = AudioTest.archiveOf(new byte[0][], new byte[][]{new ScriptWriter().string("loc").op(36, 0).op(35, 0).op(21, 0).bytes(0, 0, 1)});
      ScriptDefinition.cache.clear();

      CommandRunner.runCommand(EventBuilder.toScriptEventAt(new EventBuilder().setArgumentsAt(new Object[]{1}, 0), 0), 0);

      assertEquals(1, ScriptStacks.stringPointer * -958551551);
      assertEquals("loc", ScriptStacks.objectStack[0]);
   }

   /** A script that fails (an op no family handles) ends there, logged; the pass runs the next queued one. */
   @Test
   void failingScriptEndsAndTheNextQueuedOneRuns() {
      Resources.store = AudioTest.archiveOf(new byte[0][],
            new byte[][]{new ScriptWriter().op(0, 1).op(4000, 0).op(21, 0).bytes(0, 0)},
            new byte[][]{new ScriptWriter().op(0, 4242).op(21, 0).bytes(0, 0)});
      ScriptDefinition.cache.clear();
      CommandQueue queue = new CommandQueue();
      for (int script = 1; script <= 2; ++script) {
         queue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(new Element(), 0).withEvent(new Object[]{script}, 0), 0), 0);
      }
      client game = new client();
      new SceneRenderer(game, new ClientStateReader(), game).processCommands(queue, new SceneController(AudioTest.archiveOf(), null, null, null, null), -1800856498);
      assertEquals(1, GeOffer.lastUpdate * 1086968845);
      assertEquals(4242, ScriptStacks.intStack[0]);
   }

   @Test
   void menuActionSendsItsPacket() {
      Network connection = new Network();
      connection.setCipher(new IsaacCipher(new int[4]), new IsaacCipher(new int[4]));
      client.connection = connection;

      StatLevels.sendMenuAction(10, 20, 3, 0x12345, 100, 200, 3200, 3300, 0);

      OutgoingMessage packet = connection.pending.poll();
      byte[] body = Arrays.copyOfRange(packet.buffer.buf, 1, packet.length());
      // y + base y with the high byte plain and the low one plus 128, the key flag plus 128,
      // x + base x, and the low 16 bits of the slot.
      assertArrayEquals(new byte[]{0x0C, (byte) 0x78, (byte) 0x80, 0x0C, (byte) 0x8A, 0x23, (byte) 0xC5}, body);
   }

   @Test
   void textFieldTypesDeletesAWordSelectsAllAndCuts() throws Exception {
      byte[] metrics = new byte[259];
      Arrays.fill(metrics, 0, 256, (byte) 6);
      metrics[256] = 10;
      metrics[257] = 10;
      metrics[258] = 2;
      DbRowData field = new DbRowData();
      field.attachFont(new TextFont(metrics), (byte) 20);

      for (char c : "hello world".toCharArray()) {
         field.typeChar(c);
      }
      assertEquals("hello world", TextLayout.textOf(field.getTextModel(), 0));
      assertFalse(ConfigDefinition.hasChanged(field));

      field.deleteWordLeft((byte) 0);
      assertEquals("hello ", TextLayout.textOf(field.getTextModel(), 0));
      // Another font lays the text out again and keeps it.
      field.getTextModel().setFontAt(DrawingTest.makeFont(), -790784605);
      assertEquals("hello ", TextLayout.textOf(field.getTextModel(), 0));

      field.selectAll(0);
      Clipboard clipboard = new Clipboard("test");
      field.cut(clipboard, (byte) 0);
      assertEquals("", TextLayout.textOf(field.getTextModel(), 0));
      assertEquals("hello ", clipboard.getData(DataFlavor.stringFlavor));
   }

   /**
    * The interface pass walks a root whose interactive component carries the script flag and no
    * key-bound ops: it reads the component's (empty) key-op arrays.
    */
   @Test
   void interfacePassWalksAScriptedComponentWithoutKeyOps() {
      byte[] scripted = GameServerTest.component(100, 100);
      scripted[7] = 2 | 4; // interactive, runs a script
      Archive2 archive = AudioTest.archiveOf(new byte[0][], new byte[][]{scripted});
      archive.blocks[1] = new byte[0];
      SceneController controller = ScriptContext.current = new SceneController(archive, null, null, null, null);
      client game = WorldPosition.activeClient = new client();
      game.setCallbacks(new launcher.HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream())));
      SceneRenderer pass = new SceneRenderer(game, new ClientStateReader(), game);
      try {
         pass.setWidgetPosition(1, 765, 503, controller, client.eventQueue, (byte) 0);
         pass.refreshViewportChecked(controller, 765, 503, 0, 0, client.eventQueue, 0);
         assertEquals(0, controller.entries[1][0].options.length);
      } finally {
         ScriptContext.current = null;
         WorldPosition.activeClient = null;
      }
   }

   /** The root that the server sets opens with its components' init scripts run. */
   @Test
   void openingAGroupRunsItsComponentsInitScripts() {
      ByteArrayOutputStream component = new ByteArrayOutputStream();
      component.write(0xff); // the scripted layout
      component.writeBytes(GameServerTest.component(100, 100));
      component.writeBytes(new byte[]{1, 0, 0, 0, 0, 1}); // init: script 1
      component.writeBytes(new byte[27 + 3 + 1]); // no other events, watched ids or params
      Archive2 archive = AudioTest.archiveOf(new byte[0][], new byte[][]{component.toByteArray()});
      archive.blocks[1] = new byte[0];
      SceneController controller = ScriptContext.current = new SceneController(archive, null, null, null, null);
      Resources.store = AudioTest.archiveOf(new byte[0][], new byte[][]{new ScriptWriter().op(0, 4242).op(21, 0).bytes(0, 0)});
      ScriptDefinition.cache.clear();
      client game = WorldPosition.activeClient = new client();
      game.setCallbacks(new launcher.HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream())));
      try {
         new SceneRenderer(game, new ClientStateReader(), game).setWidgetPosition(1, 765, 503, controller, client.eventQueue, (byte) 0);
         assertEquals(1, GeOffer.lastUpdate * 1086968845);
         assertEquals(4242, ScriptStacks.intStack[0]);
      } finally {
         ScriptContext.current = null;
         WorldPosition.activeClient = null;
      }
   }

   /**
    * A frame paints the text of a text field (type 12) open in the root interface, a dynamic child
    * of its component 0, where the layout and the interface pass placed it: each glyph of the
    * font the field names (font 0 of the fonts and sprites archives: a 2 by 2 dot, chars 6 wide)
    * with its shadow a pixel down and right, in the field's colour 0, clipped to the field's 2
    * rows.
    */
   @Test
   void framePaintsAnOpenTextFieldsText() {
      SceneController controller = ScriptContext.current = GameServerTest.interfaces();
      client game = WorldPosition.activeClient = new client();
      game.setCallbacks(new launcher.HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream())));
      ItemHelpers.cacheStore = new SceneRenderer(game, new ClientStateReader(), game);
      SceneEntity.canvasWidth = 765 * -735812061;
      GameContext.canvasHeight = 503 * 1666348493;
      byte[] metrics = new byte[259];
      Arrays.fill(metrics, 0, 256, (byte) 6);
      metrics[256] = metrics[257] = 10;
      UpdateTypeFive.fonts = AudioTest.archiveOf(new byte[][]{metrics});
      // The glyphs' sprite file (SpriteCache): 256 sprites in a 2 by 2 frame, one colour; h and i
      // a 2 by 2 dot, the others empty.
      ByteArrayOutputStream glyphs = new ByteArrayOutputStream();
      glyphs.writeBytes(new byte[]{1, 0, 0, 2, 0, 2, 1, 0, 0, 0});
      for (int c = 0; c < 256; c++) {
         int size = c == 'h' || c == 'i' ? 2 : 0;
         glyphs.writeBytes(new byte[]{0, 0, 0, 0, 0, (byte) size, 0, (byte) size});
         byte[] dot = new byte[size * size];
         Arrays.fill(dot, (byte) 1);
         glyphs.writeBytes(dot);
      }
      MapBuilder.spriteLoader = AudioTest.archiveOf(new byte[][]{glyphs.toByteArray()});
      // A text field (type 12), 30 by 2, read as the cache holds it: font 0, no key filter
      // entries, no focus or submit script; placed at (40, 30).
      byte[] data = Arrays.copyOf(GameServerTest.component(30, 2), GameServerTest.component(30, 2).length + 6);
      data[0] = 12;
      data[7] |= 16;
      Element field = new Element();
      field.readFields(new Buffer4(data), (short) 0);
      DbRowData text = field.getRowData(0);
      field.slot = 0;
      field.calcOffsetX = 40 * -1184376023;
      field.calcOffsetY = 30 * 1128897849;
      controller.ensureGroupLoaded(1, (byte) 0);
      field.parentId = controller.entries[1][0].id * -1433340435 * -1192762991;
      controller.entries[1][0].children = new Element[]{field};
      ItemHelpers.cacheStore.setWidgetPosition(1, 765, 503, controller, client.eventQueue, (byte) 0);
      for (char c : "hih".toCharArray()) {
         text.typeChar(c);
      }
      game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
      try {
         client.runInterfacePass();
         game.pixelBuffer.flushPixels(0);
         int[] pixels = game.pixelBuffer.pixels;
         Arrays.fill(pixels, 0x123456);
         client.drawInterfaces();
         assertEquals(0, pixels[40 + 30 * 765], "h");
         assertEquals(0, pixels[42 + 31 * 765], "its shadow");
         assertEquals(0x123456, pixels[44 + 30 * 765]);
         assertEquals(0, pixels[46 + 30 * 765], "i");
         assertEquals(0x123456, pixels[42 + 32 * 765], "the shadow's last row lies below the field");
      } finally {
         ScriptContext.current = null;
         WorldPosition.activeClient = null;
         SceneEntity.canvasWidth = GameContext.canvasHeight = 0;
         UpdateTypeFive.fonts = null;
         MapBuilder.spriteLoader = null;
      }
   }
}
