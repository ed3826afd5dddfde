package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * Font metrics from a metrics file made here, and a model file made here moved by frames of an
 * animation sequence.
 */
class DrawingTest {
   /** A font where every character is 6 wide, except space (4) and 'W' (10); ascent 10, descent 3. */
   static TextFont makeFont() {
      byte[] metrics = new byte[259];
      for(int i = 0; i < 256; ++i) {
         metrics[i] = 6;
      }

      metrics[' '] = 4;
      metrics['W'] = 10;
      metrics[256] = 9;
      metrics[257] = 10;
      metrics[258] = 3;
      return new TextFont(metrics);
   }

   @Test
   void measuresTextWidth() {
      TextFont font = makeFont();
      // "Wall of" = 10 + 6 + 6 + 6 + 4 + 6 + 6
      assertEquals(44, font.stringWidth("Wall of"));
      // Tags take no room.
      assertEquals(44, font.stringWidth("<col=ff0000>Wall of"));
      assertEquals(13, font.height);
   }

   @Test
   void laysOutLinesAtWidth() {
      TextFont font = makeFont();
      // "aa bb cc": each word 12, a space 4. At width 28 "aa bb" (28) fits, "cc" goes on line 2.
      assertEquals(2, font.measureLines("aa bb cc", 28));
      assertEquals(28, font.measureWidth("aa bb cc", 28));
      assertEquals(1, font.measureLines("aa bb cc", 0));
      assertEquals(3, font.measureLines("aa<br>bb<br>cc", 100));
   }

   /** An archive whose one group is in memory, holding the files given (ids 0 up). */
   static Adapter archiveOf(int group, byte[]... files) {
      byte[][][] groups = new byte[group + 1][0][];
      groups[group] = files;
      Adapter archive = AudioTest.archiveOf(groups);
      archive.blocks[group] = new byte[0];
      return archive;
   }

   static byte[] bytes(int... values) {
      byte[] out = new byte[values.length];
      for(int i = 0; i < values.length; ++i) {
         out[i] = (byte)values[i];
      }

      return out;
   }

   /**
    * One triangle: vertex 0 at the origin (label 0), vertices 1 (10, 0, 0) and 2 (0, -10, 0)
    * (label 1). Skeleton 7: transform 0 sets the origin at label 0, transform 1 moves label 1.
    * Frame group 3: file 0 moves label 1 by (5, -3, 0), file 1 by (9, 0, 0).
    */
   static Model2 makeAnimatedModel() {
      return new ModelBuilder(animatedModelFile()).light(64, 768, -50, -10, -50);
   }

   /** The file of makeAnimatedModel (face colour 100), its skeleton and frames put in their archives. */
   static byte[] animatedModelFile() {
      ByteBuffer model = ByteBuffer.allocate(40);
      model.putShort((short)3).putShort((short)1).put((byte)4);
      model.putShort((short)0).putShort((short)0).putShort((short)0);
      model.putShort((short)10).putShort((short)0).putShort((short)0);
      model.putShort((short)0).putShort((short)-10).putShort((short)0);
      model.putShort((short)0).putShort((short)1).putShort((short)2).putShort((short)100);
      model.put(bytes(0, 1, 1));
      // Skeleton: count, the transform types, the label counts, the labels.
      BaseArchive.archive = archiveOf(7, bytes(2, 0, 1, 1, 1, 0, 1));
      // Frame: skeleton id, transform count, a flag byte per transform (1 x, 2 y, 4 z), values + 64.
      FrameArchive.archive = archiveOf(3, bytes(0, 7, 2, 0, 3, 64 + 5, 64 - 3), bytes(0, 7, 2, 0, 1, 64 + 9));
      RunLayout.frameGroups.clear();
      return model.array();
   }

   static RunLayout makeSequence() {
      RunLayout sequence = new RunLayout();
      sequence.frameIds = new int[] {3 << 16, 3 << 16 | 1};
      sequence.frameLengths = new int[] {4, 4};
      return sequence;
   }

   /** A skeleton of one bone with no matrices of its own (parent 0) takes a base matrix. */
   @Test
   void skeletonBoneTakesABaseMatrix() {
      EntryList skeleton = new EntryList(new PacketBuffer(new byte[] {0, 0}), 1);
      Mat4 base = new Mat4();
      base.m12 = 5;
      skeleton.getEntry(0).setModel(base);
      assertEquals(5, skeleton.getEntry(0).getPrimaryModel().m12);
   }

   @Test
   void sequenceFrameMovesTheVerticesOfItsLabels() {
      Model2 model = makeAnimatedModel();
      Model2 animated = RunLayout.applySequenceFrame(makeSequence(), model, 0, 0);
      assertArrayEquals(new int[] {0, 15, 5}, animated.verticesX);
      assertArrayEquals(new int[] {0, -3, -13}, animated.verticesY);
      // The definition's model stays as it was loaded.
      assertArrayEquals(new int[] {0, 10, 0}, model.verticesX);
   }

   @Test
   void tweenedFrameMovesPartWayToTheNextFrame() {
      Model2 model = makeAnimatedModel();
      // Frame 0, 2 of its 4 ticks on: x 5 -> 9 and y -3 -> 0 half done.
      Model2 animated = RunLayout.applySequenceFrame(makeSequence(), model, Integer.MIN_VALUE | 2 << 16, 0);
      assertArrayEquals(new int[] {0, 17, 7}, animated.verticesX);
      assertArrayEquals(new int[] {0, -2, -12}, animated.verticesY);
   }
}
