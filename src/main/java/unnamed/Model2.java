package unnamed;

import java.awt.Shape;
import net.runelite.api.Mesh;
import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.WorldView;

/**
 * The lit, renderable model: vertices (y pointing down) with their animation labels, and
 * triangles with a lightness from ModelBuilder.light. Definitions cache one per model and hand out
 * copies that animation frames move; a frame moves the vertices of each label it names.
 * The names xs/ys/zs and data/geometry are the same arrays as verticesX/Y/Z.
 */
public class Model2 implements Model, Mesh {
   /** 2048 steps per turn, scaled by 65536. */
   static final int[] SINE = new int[2048];
   static final int[] COSINE = new int[2048];
   /** Faces already handled by a pass over the faces; see updateFace. */
   public static boolean[] faceMarked = new boolean[6500];

   public int vertexCount;
   public int[] verticesX;
   public int[] verticesY;
   public int[] verticesZ;
   public int[] xs;
   public int[] ys;
   public int[] zs;
   /** The vertex positions; null for a model without geometry. */
   public int[] geometry;
   public int[] data;
   int[] vertexLabels;
   /** Vertex indices by label, built on the first frame. */
   int[][] vertexGroups;
   public int faceCount;
   int[] faceA;
   int[] faceB;
   int[] faceC;
   /** Unlit colour of each face (hue, saturation, lightness in 16 bits). */
   short[] faceColors;
   /** Lightness 0..127 of each face after lighting. */
   int[] faceShades;
   public short[] faceTextures;
   byte[] faceAlphas;
   int[] faceLabels;
   int[][] faceGroups;
   /** Distance from the origin up to the highest vertex. Stored encoded: reads multiply by 1907074445, writes by 600515909. */
   public int height;
   /** The lowest y of any vertex. */
   public int bottomY;
   public boolean isActorModel;
   /** 1 once DistanceComparator has measured the bounds, reset when the vertices move. */
   public int boundsState;
   public int maxHeight;
   /** Stored encoded: reads multiply by 307267371, writes by 720764803. */
   public int minHeight;
   public int radius;
   public int boundRadius;
   public int outerRadius;
   /** The colour tint set by applyTint and the y it fades from; null when untinted. */
   Object tint;
   int tintBottomY;

   static {
      for(int i = 0; i < 2048; ++i) {
         SINE[i] = (int)(65536.0D * Math.sin((double)i * 3.141592653589793D / 1024.0D));
         COSINE[i] = (int)(65536.0D * Math.cos((double)i * 3.141592653589793D / 1024.0D));
      }
   }

   Model2() {
   }

   /** The lit form of builder; ModelBuilder.light fills the face shades. */
   Model2(ModelBuilder builder) {
      this.setVertices(builder.vertexCount, builder.verticesX.clone(), builder.verticesY.clone(), builder.verticesZ.clone());
      this.vertexLabels = builder.vertexLabels;
      this.faceCount = builder.faceCount;
      this.faceA = builder.faceA;
      this.faceB = builder.faceB;
      this.faceC = builder.faceC;
      this.faceColors = builder.faceColors;
      this.faceShades = new int[builder.faceCount];
      this.faceTextures = builder.faceTextures;
      this.faceAlphas = builder.faceAlphas;
      this.faceLabels = builder.faceLabels;
      this.computeHeight();
   }

   /** Joins the first count models into one, each keeping its own vertices and faces. */
   public Model2(Model2[] models, int count) {
      int vertices = 0;
      int faces = 0;
      boolean textured = false;
      boolean alpha = false;
      boolean faceLabelled = false;
      for(int m = 0; m < count; ++m) {
         if(models[m] != null) {
            vertices += models[m].vertexCount;
            faces += models[m].faceCount;
            textured |= models[m].faceTextures != null;
            alpha |= models[m].faceAlphas != null;
            faceLabelled |= models[m].faceLabels != null;
         }
      }

      this.setVertices(vertices, new int[vertices], new int[vertices], new int[vertices]);
      this.vertexLabels = new int[vertices];
      this.faceCount = faces;
      this.faceA = new int[faces];
      this.faceB = new int[faces];
      this.faceC = new int[faces];
      this.faceColors = new short[faces];
      this.faceShades = new int[faces];
      this.faceTextures = textured ? new short[faces] : null;
      this.faceAlphas = alpha ? new byte[faces] : null;
      this.faceLabels = faceLabelled ? new int[faces] : null;
      int vertexBase = 0;
      int faceBase = 0;
      for(int m = 0; m < count; ++m) {
         Model2 part = models[m];
         if(part == null) {
            continue;
         }

         System.arraycopy(part.verticesX, 0, this.verticesX, vertexBase, part.vertexCount);
         System.arraycopy(part.verticesY, 0, this.verticesY, vertexBase, part.vertexCount);
         System.arraycopy(part.verticesZ, 0, this.verticesZ, vertexBase, part.vertexCount);
         if(part.vertexLabels != null) {
            System.arraycopy(part.vertexLabels, 0, this.vertexLabels, vertexBase, part.vertexCount);
         }

         for(int f = 0; f < part.faceCount; ++f) {
            int face = faceBase + f;
            this.faceA[face] = part.faceA[f] + vertexBase;
            this.faceB[face] = part.faceB[f] + vertexBase;
            this.faceC[face] = part.faceC[f] + vertexBase;
            this.faceColors[face] = part.faceColors[f];
            this.faceShades[face] = part.faceShades[f];
            if(textured) {
               this.faceTextures[face] = part.faceTextures == null ? -1 : part.faceTextures[f];
            }

            if(alpha && part.faceAlphas != null) {
               this.faceAlphas[face] = part.faceAlphas[f];
            }

            if(faceLabelled && part.faceLabels != null) {
               this.faceLabels[face] = part.faceLabels[f];
            }
         }

         vertexBase += part.vertexCount;
         faceBase += part.faceCount;
      }

      this.computeHeight();
   }

   final void setVertices(int count, int[] x, int[] y, int[] z) {
      this.vertexCount = count;
      this.verticesX = this.xs = this.geometry = this.data = x;
      this.verticesY = this.ys = y;
      this.verticesZ = this.zs = z;
   }

   /** Sets height and bottomY from the vertices and marks the bounds as stale. */
   final void computeHeight() {
      int top = 0;
      int bottom = 0;
      for(int i = 0; i < this.vertexCount; ++i) {
         top = Math.min(top, this.verticesY[i]);
         bottom = Math.max(bottom, this.verticesY[i]);
      }

      this.height = -top * 600515909;
      this.bottomY = bottom;
      this.boundsState = 0;
   }

   /**
    * A copy whose vertices can move without touching this model. The faces are shared, except
    * the alphas when opaque is false, since the frame to apply then changes them.
    */
   public Model2 copy(boolean opaque) {
      Model2 copy = new Model2();
      copy.setVertices(this.vertexCount, this.verticesX.clone(), this.verticesY.clone(), this.verticesZ.clone());
      copy.vertexLabels = this.vertexLabels;
      copy.vertexGroups = this.vertexGroups;
      copy.faceCount = this.faceCount;
      copy.faceA = this.faceA;
      copy.faceB = this.faceB;
      copy.faceC = this.faceC;
      copy.faceColors = this.faceColors;
      copy.faceShades = this.faceShades;
      copy.faceTextures = this.faceTextures;
      copy.faceLabels = this.faceLabels;
      copy.faceGroups = this.faceGroups;
      if(opaque || this.faceAlphas == null && this.faceLabels == null) {
         copy.faceAlphas = this.faceAlphas;
      } else {
         copy.faceAlphas = this.faceAlphas == null ? new byte[this.faceCount] : this.faceAlphas.clone();
      }

      copy.height = this.height;
      copy.bottomY = this.bottomY;
      copy.isActorModel = this.isActorModel;
      return copy;
   }

   public Model2 copyForSequence(boolean opaque) {
      return this.copy(opaque);
   }

   public Model2 copyForSpot(boolean opaque) {
      return this.copy(opaque);
   }

   public Model2 copyForTween(boolean opaque) {
      return this.copy(opaque);
   }

   public Model2 copyForFrame(boolean opaque) {
      return this.copy(opaque);
   }

   public Model2 copyShallow(boolean opaque) {
      return this.copy(opaque);
   }

   public Model2 copyLight(boolean opaque) {
      return this.copy(opaque);
   }

   public Model2 duplicate(boolean opaque) {
      return this.copy(opaque);
   }

   /** A copy for animating under context (the bone poses of skeletal frames). */
   public Model2 copyInContext(RenderContext context, boolean opaque) {
      return this.copy(opaque);
   }

   /** Applies frame frameIndex of group; a missing group or index -1 leaves the model as it is. */
   public void applyFrame(FrameGroup group, int frameIndex) {
      if(group != null && frameIndex != -1) {
         this.applyFrame(group.frames[frameIndex], null, false);
      }
   }

   public void applyFrameDirect(FrameGroup group, int frameIndex) {
      this.applyFrame(group, frameIndex);
   }

   public void applyFrameInContext(RenderContext context, FrameGroup group, int frameIndex) {
      this.applyFrame(group, frameIndex);
   }

   /**
    * Applies the first frame to the labels outside mask and the second to the labels in mask.
    * Without a mask the first frame alone applies.
    */
   public void applyBlendedFrames(FrameGroup group, int frameIndex, FrameGroup other, int otherIndex, int[] mask) {
      if(group == null || frameIndex == -1) {
         return;
      }

      if(mask == null || other == null || otherIndex == -1) {
         this.applyFrame(group.frames[frameIndex], null, false);
      } else {
         this.applyFrame(group.frames[frameIndex], mask, false);
         this.applyFrame(other.frames[otherIndex], mask, true);
      }
   }

   /** Applies the frame to the labels in mask (inMask true) or to those outside it. */
   public void applyMaskedFrame(FrameGroup group, int frameIndex, int[] mask, boolean inMask) {
      if(group != null && frameIndex != -1) {
         this.applyFrame(group.frames[frameIndex], mask, inMask);
      }
   }

   /**
    * Applies frame frameIndex moved progress/length of the way towards frame nextIndex: each
    * transform that both frames hold is interpolated, the others apply as the first frame has them.
    */
   public void applyTweenedFrame(RenderContext context, FrameGroup group, int frameIndex, FrameGroup next, int nextIndex, int progress, int length) {
      if(group == null || frameIndex == -1) {
         return;
      }

      AnimationFrames frame = group.frames[frameIndex];
      AnimationFrames nextFrame = next == null || nextIndex == -1 ? null : next.frames[nextIndex];
      if(nextFrame == null || length <= 0 || nextFrame.frameSet != frame.frameSet) {
         this.applyFrame(frame, null, false);
         return;
      }

      ModelData skeleton = frame.frameSet;
      this.originX = this.originY = this.originZ = 0;
      for(int i = 0; i < frame.frameCount; ++i) {
         int transform = frame.frameIndex[i];
         int dx = frame.frameX[i];
         int dy = frame.frameY[i];
         int dz = frame.frameZ[i];
         for(int j = 0; j < nextFrame.frameCount; ++j) {
            if(nextFrame.frameIndex[j] == transform) {
               int type = skeleton.frameIds[transform];
               dx = tween(type, dx, nextFrame.frameX[j], progress, length);
               dy = tween(type, dy, nextFrame.frameY[j], progress, length);
               dz = tween(type, dz, nextFrame.frameZ[j], progress, length);
               break;
            }
         }

         this.transform(skeleton.frameIds[transform], skeleton.frameEntries[transform], dx, dy, dz);
      }

      this.boundsState = 0;
   }

   /** Interpolates one value; rotation angles (type 2) take the short way round the 256 steps. */
   static int tween(int type, int from, int to, int progress, int length) {
      if(type == 2) {
         int delta = (to - from) & 0xff;
         if(delta >= 128) {
            delta -= 256;
         }

         return from + delta * progress / length & 0xff;
      } else {
         return from + (to - from) * progress / length;
      }
   }

   /**
    * Skeletal ("Maya") frames pose the model through the bones of a ModelEntry. The bone weights
    * are not part of this model's data, so these leave the vertices where they are.
    */
   public void applyMayaFrame(ModelEntry maya, int frame) {
      this.boundsState = 0;
   }

   public void applyMayaFrameDirect(ModelEntry maya, int frame) {
      this.applyMayaFrame(maya, frame);
   }

   public void applyMayaFrameInContext(RenderContext context, ModelEntry maya, int frame) {
      this.applyMayaFrame(maya, frame);
   }

   public void applyMaskedMayaFrame(ModelData skeleton, ModelEntry maya, int frame, boolean[] mask, boolean inMask, boolean applyBase) {
      this.applyMayaFrame(maya, frame);
   }

   /** Called once after all frames of one pose: the bounds are measured again when next needed. */
   public void finishAnimation() {
      this.boundsState = 0;
   }

   int originX;
   int originY;
   int originZ;

   /**
    * Applies each transform of frame: the type of transform i is frameSet.frameIds[i] and its
    * labels frameSet.frameEntries[i]. With a mask, only labels in it (inMask) or outside it count.
    */
   void applyFrame(AnimationFrames frame, int[] mask, boolean inMask) {
      if(frame == null) {
         return;
      }

      ModelData skeleton = frame.frameSet;
      this.originX = this.originY = this.originZ = 0;
      for(int i = 0; i < frame.frameCount; ++i) {
         int transform = frame.frameIndex[i];
         int[] labels = skeleton.frameEntries[transform];
         if(mask != null) {
            labels = filterLabels(labels, mask, inMask);
         }

         this.transform(skeleton.frameIds[transform], labels, frame.frameX[i], frame.frameY[i], frame.frameZ[i]);
      }

      this.boundsState = 0;
   }

   static int[] filterLabels(int[] labels, int[] mask, boolean inMask) {
      int[] kept = new int[labels.length];
      int count = 0;
      for(int label : labels) {
         boolean found = false;
         for(int masked : mask) {
            if(masked == label) {
               found = true;
               break;
            }
         }

         if(found == inMask) {
            kept[count++] = label;
         }
      }

      return java.util.Arrays.copyOf(kept, count);
   }

   /**
    * One transform over the vertices of labels. Type 0 sets the origin to the centre of those
    * vertices moved by (dx, dy, dz); 1 moves them by (dx, dy, dz); 2 turns them about the origin by
    * dz, then dx, then dy (256 steps a turn) about the z, x and y axes; 3 scales them about the
    * origin by d/128 on each axis; 5 adds dx * 8 to the alpha of the faces of the labels.
    */
   void transform(int type, int[] labels, int dx, int dy, int dz) {
      if(type == 5) {
         this.fadeFaces(labels, dx);
         return;
      }

      if(this.vertexGroups == null) {
         this.vertexGroups = group(this.vertexLabels, this.vertexCount);
      }

      if(type == 0) {
         int count = 0;
         int sumX = 0;
         int sumY = 0;
         int sumZ = 0;
         for(int label : labels) {
            if(label < this.vertexGroups.length) {
               for(int vertex : this.vertexGroups[label]) {
                  sumX += this.verticesX[vertex];
                  sumY += this.verticesY[vertex];
                  sumZ += this.verticesZ[vertex];
                  ++count;
               }
            }
         }

         if(count > 0) {
            this.originX = sumX / count + dx;
            this.originY = sumY / count + dy;
            this.originZ = sumZ / count + dz;
         } else {
            this.originX = dx;
            this.originY = dy;
            this.originZ = dz;
         }

         return;
      }

      for(int label : labels) {
         if(label >= this.vertexGroups.length) {
            continue;
         }

         for(int vertex : this.vertexGroups[label]) {
            if(type == 1) {
               this.verticesX[vertex] += dx;
               this.verticesY[vertex] += dy;
               this.verticesZ[vertex] += dz;
            } else if(type == 2) {
               int x = this.verticesX[vertex] - this.originX;
               int y = this.verticesY[vertex] - this.originY;
               int z = this.verticesZ[vertex] - this.originZ;
               int angleZ = (dz & 0xff) * 8;
               int angleX = (dx & 0xff) * 8;
               int angleY = (dy & 0xff) * 8;
               if(angleZ != 0) {
                  int turned = y * SINE[angleZ] + x * COSINE[angleZ] >> 16;
                  y = y * COSINE[angleZ] - x * SINE[angleZ] >> 16;
                  x = turned;
               }

               if(angleX != 0) {
                  int turned = y * COSINE[angleX] - z * SINE[angleX] >> 16;
                  z = y * SINE[angleX] + z * COSINE[angleX] >> 16;
                  y = turned;
               }

               if(angleY != 0) {
                  int turned = z * SINE[angleY] + x * COSINE[angleY] >> 16;
                  z = z * COSINE[angleY] - x * SINE[angleY] >> 16;
                  x = turned;
               }

               this.verticesX[vertex] = x + this.originX;
               this.verticesY[vertex] = y + this.originY;
               this.verticesZ[vertex] = z + this.originZ;
            } else if(type == 3) {
               this.verticesX[vertex] = (this.verticesX[vertex] - this.originX) * dx / 128 + this.originX;
               this.verticesY[vertex] = (this.verticesY[vertex] - this.originY) * dy / 128 + this.originY;
               this.verticesZ[vertex] = (this.verticesZ[vertex] - this.originZ) * dz / 128 + this.originZ;
            }
         }
      }
   }

   void fadeFaces(int[] labels, int delta) {
      if(this.faceLabels == null || this.faceAlphas == null) {
         return;
      }

      if(this.faceGroups == null) {
         this.faceGroups = group(this.faceLabels, this.faceCount);
      }

      for(int label : labels) {
         if(label < this.faceGroups.length) {
            for(int face : this.faceGroups[label]) {
               int alpha = (this.faceAlphas[face] & 0xff) + delta * 8;
               this.faceAlphas[face] = (byte)Math.max(0, Math.min(255, alpha));
            }
         }
      }
   }

   /** Indices of labels[0..count) by label value. */
   static int[][] group(int[] labels, int count) {
      int max = -1;
      for(int i = 0; i < count; ++i) {
         max = Math.max(max, labels[i]);
      }

      int[] sizes = new int[max + 1];
      for(int i = 0; i < count; ++i) {
         ++sizes[labels[i]];
      }

      int[][] groups = new int[max + 1][];
      for(int g = 0; g <= max; ++g) {
         groups[g] = new int[sizes[g]];
         sizes[g] = 0;
      }

      for(int i = 0; i < count; ++i) {
         groups[labels[i]][sizes[labels[i]]++] = i;
      }

      return groups;
   }

   /** Turns the model a quarter turn about the y axis: x takes z and z takes -x. */
   public void rotateQuarter() {
      for(int i = 0; i < this.vertexCount; ++i) {
         int x = this.verticesX[i];
         this.verticesX[i] = this.verticesZ[i];
         this.verticesZ[i] = -x;
      }

      this.boundsState = 0;
   }

   /** Undoes rotateQuarter. */
   public void rotateQuarterBack() {
      for(int i = 0; i < this.vertexCount; ++i) {
         int x = this.verticesX[i];
         this.verticesX[i] = -this.verticesZ[i];
         this.verticesZ[i] = x;
      }

      this.boundsState = 0;
   }

   /** Half a turn about the y axis. */
   public static void rotateHalf(Model2 model) {
      for(int i = 0; i < model.vertexCount; ++i) {
         model.verticesX[i] = -model.verticesX[i];
         model.verticesZ[i] = -model.verticesZ[i];
      }

      model.boundsState = 0;
   }

   public void rotateY90Ccw() {
      this.rotateQuarter();
   }

   @Override
   public void rotateY180Ccw() {
      rotateHalf(this);
   }

   public void rotateY270Ccw() {
      this.rotateQuarterBack();
   }

   /**
    * The object definitions turn a model by 90, 180 or 270 degrees with one, two or three calls,
    * each a quarter turn, under these names.
    */
   public void calculateBoundsCylinder() {
      this.rotateQuarter();
   }

   public void rotateHalf() {
      this.rotateQuarter();
   }

   public void rotateBack() {
      this.rotateQuarter();
   }

   public void finishRotation() {
      this.rotateQuarter();
   }

   /** Turns the model by the unit quaternion rotation (v' = q v q*). */
   public static void rotate(Model2 model, Quaternion rotation) {
      float qx = rotation.x;
      float qy = rotation.y;
      float qz = rotation.z;
      float qw = rotation.w;
      for(int i = 0; i < model.vertexCount; ++i) {
         float x = (float)model.verticesX[i];
         float y = (float)model.verticesY[i];
         float z = (float)model.verticesZ[i];
         // t = 2 (q × v); v' = v + w t + q × t
         float tx = 2.0F * (qy * z - qz * y);
         float ty = 2.0F * (qz * x - qx * z);
         float tz = 2.0F * (qx * y - qy * x);
         model.verticesX[i] = Math.round(x + qw * tx + (qy * tz - qz * ty));
         model.verticesY[i] = Math.round(y + qw * ty + (qz * tx - qx * tz));
         model.verticesZ[i] = Math.round(z + qw * tz + (qx * ty - qy * tx));
      }

      model.computeHeight();
   }

   public void offsetBy(int dx, int dy, int dz) {
      for(int i = 0; i < this.vertexCount; ++i) {
         this.verticesX[i] += dx;
         this.verticesY[i] += dy;
         this.verticesZ[i] += dz;
      }

      this.boundsState = 0;
   }

   /** Scales each axis by its value / 128. */
   public void scale(int x, int y, int z) {
      for(int i = 0; i < this.vertexCount; ++i) {
         this.verticesX[i] = this.verticesX[i] * x / 128;
         this.verticesY[i] = this.verticesY[i] * y / 128;
         this.verticesZ[i] = this.verticesZ[i] * z / 128;
      }

      this.computeHeight();
   }

   public void resize(int x, int y, int z) {
      this.scale(x, y, z);
   }

   /** Tints the model with tint, fading from bottomY up; the drawing reads it. */
   public static void applyTint(Model2 model, Object tint, short bottomY) {
      model.tint = tint;
      model.tintBottomY = bottomY;
   }

   public void clearTint() {
      this.tint = null;
   }

   /** Marks the measured bounds as stale. */
   public void resetBounds() {
      this.boundsState = 0;
   }

   public void markInvalid() {
      this.boundsState = 0;
   }

   public short[] getUnlitFaceColors() {
      return this.faceColors;
   }

   /** Gives face the lightness of its unlit colour again and marks it handled. */
   public static void updateFace(Model2 model, int face) {
      model.faceShades[face] = model.faceColors[face] & 127;
      faceMarked[face] = true;
   }

   /**
    * The outline on the canvas of this model standing at local (x, y) of worldView, turned by
    * orientation, with its base at height z: the convex hull of its projected vertices.
    */
   public Shape computeConvexHull(WorldView worldView, int x, int y, int orientation, int z) {
      return Perspective.getClickbox(WorldPosition.activeClient, worldView, this, orientation, x, y, z);
   }

   @Override
   public int getVerticesCount() {
      return this.vertexCount;
   }

   @Override
   public int[] getVerticesX() {
      return this.verticesX;
   }

   @Override
   public int[] getVerticesY() {
      return this.verticesY;
   }

   @Override
   public int[] getVerticesZ() {
      return this.verticesZ;
   }
}
