package unnamed;

/**
 * Unlit model data as the model archive holds it: vertices with their animation labels, and
 * triangles with a colour, an optional texture and an optional alpha. Definitions load parts,
 * merge them, recolour and retexture them, then light the result into a Model2.
 *
 * <p>A model file is big-endian: vertex count (u16), face count (u16), a flag byte (1 = face
 * textures, 2 = face alphas, 4 = vertex labels, 8 = face labels); per vertex x, y, z (s16 each);
 * per face three vertex indices (u16 each) and a colour (u16); then, when flagged, per face a
 * texture (s16, -1 for none), per face an alpha (u8), per vertex a label (u8), per face a label
 * (u8).
 */
public class ModelBuilder {
   int vertexCount;
   int[] verticesX;
   int[] verticesY;
   int[] verticesZ;
   /** The animation label of each vertex; frames move the vertices by label. */
   int[] vertexLabels;
   int faceCount;
   int[] faceA;
   int[] faceB;
   int[] faceC;
   short[] faceColors;
   /** Texture of each face, -1 for a plain colour; null when no face is textured. */
   short[] faceTextures;
   /** Alpha of each face, 0 opaque; null when every face is opaque. */
   byte[] faceAlphas;
   /** The animation label of each face (alpha frames); null when none. */
   int[] faceLabels;

   ModelBuilder() {
   }

   /** Decodes a model file; see the class comment for the layout. */
   public ModelBuilder(byte[] data) {
      java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(data);
      this.vertexCount = in.getShort() & 0xffff;
      this.faceCount = in.getShort() & 0xffff;
      int flags = in.get() & 0xff;
      this.verticesX = new int[this.vertexCount];
      this.verticesY = new int[this.vertexCount];
      this.verticesZ = new int[this.vertexCount];
      for(int i = 0; i < this.vertexCount; ++i) {
         this.verticesX[i] = in.getShort();
         this.verticesY[i] = in.getShort();
         this.verticesZ[i] = in.getShort();
      }

      this.faceA = new int[this.faceCount];
      this.faceB = new int[this.faceCount];
      this.faceC = new int[this.faceCount];
      this.faceColors = new short[this.faceCount];
      for(int i = 0; i < this.faceCount; ++i) {
         this.faceA[i] = in.getShort() & 0xffff;
         this.faceB[i] = in.getShort() & 0xffff;
         this.faceC[i] = in.getShort() & 0xffff;
         this.faceColors[i] = in.getShort();
      }

      if((flags & 1) != 0) {
         this.faceTextures = new short[this.faceCount];
         for(int i = 0; i < this.faceCount; ++i) {
            this.faceTextures[i] = in.getShort();
         }
      }

      if((flags & 2) != 0) {
         this.faceAlphas = new byte[this.faceCount];
         in.get(this.faceAlphas);
      }

      this.vertexLabels = new int[this.vertexCount];
      if((flags & 4) != 0) {
         for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexLabels[i] = in.get() & 0xff;
         }
      }

      if((flags & 8) != 0) {
         this.faceLabels = new int[this.faceCount];
         for(int i = 0; i < this.faceCount; ++i) {
            this.faceLabels[i] = in.get() & 0xff;
         }
      }
   }

   /**
    * Merges the first count parts into one model; null parts are skipped. Each part's faces keep
    * their own vertices, renumbered after the vertices of the parts before it.
    */
   public ModelBuilder(ModelBuilder[] parts, int count) {
      boolean textured = false;
      boolean alpha = false;
      boolean faceLabelled = false;
      for(int p = 0; p < count; ++p) {
         ModelBuilder part = parts[p];
         if(part != null) {
            this.vertexCount += part.vertexCount;
            this.faceCount += part.faceCount;
            textured |= part.faceTextures != null;
            alpha |= part.faceAlphas != null;
            faceLabelled |= part.faceLabels != null;
         }
      }

      this.verticesX = new int[this.vertexCount];
      this.verticesY = new int[this.vertexCount];
      this.verticesZ = new int[this.vertexCount];
      this.vertexLabels = new int[this.vertexCount];
      this.faceA = new int[this.faceCount];
      this.faceB = new int[this.faceCount];
      this.faceC = new int[this.faceCount];
      this.faceColors = new short[this.faceCount];
      this.faceTextures = textured ? new short[this.faceCount] : null;
      this.faceAlphas = alpha ? new byte[this.faceCount] : null;
      this.faceLabels = faceLabelled ? new int[this.faceCount] : null;
      int vertexBase = 0;
      int faceBase = 0;
      for(int p = 0; p < count; ++p) {
         ModelBuilder part = parts[p];
         if(part == null) {
            continue;
         }

         System.arraycopy(part.verticesX, 0, this.verticesX, vertexBase, part.vertexCount);
         System.arraycopy(part.verticesY, 0, this.verticesY, vertexBase, part.vertexCount);
         System.arraycopy(part.verticesZ, 0, this.verticesZ, vertexBase, part.vertexCount);
         System.arraycopy(part.vertexLabels, 0, this.vertexLabels, vertexBase, part.vertexCount);
         for(int f = 0; f < part.faceCount; ++f) {
            int face = faceBase + f;
            this.faceA[face] = part.faceA[f] + vertexBase;
            this.faceB[face] = part.faceB[f] + vertexBase;
            this.faceC[face] = part.faceC[f] + vertexBase;
            this.faceColors[face] = part.faceColors[f];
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
   }

   /** The model file id of the archive, or null while the file is not there. */
   public static ModelBuilder load(Adapter archive, int id, int file) {
      byte[] data = archive.getFile(id, file, (byte)0);
      return data == null ? null : new ModelBuilder(data);
   }

   /** Gives every face of colour from the colour to. */
   public void recolor(short from, short to) {
      for(int i = 0; i < this.faceCount; ++i) {
         if(this.faceColors[i] == from) {
            this.faceColors[i] = to;
         }
      }
   }

   /** Gives every face of texture from the texture to. */
   public void retexture(short from, short to) {
      if(this.faceTextures != null) {
         for(int i = 0; i < this.faceCount; ++i) {
            if(this.faceTextures[i] == from) {
               this.faceTextures[i] = to;
            }
         }
      }
   }

   /**
    * Lights the model into a renderable Model2. Each face gets a shade from its normal and the
    * light direction (x, y, z): ambient plus up to contrast/8 more lightness (out of 127) where the
    * face looks straight at the light, clamped to 2..126.
    */
   public Model2 light(int ambient, int contrast, int x, int y, int z) {
      Model2 model = new Model2(this);
      double lightLength = Math.sqrt((double)(x * x + y * y + z * z));
      if(lightLength == 0.0D) {
         lightLength = 1.0D;
      }

      for(int i = 0; i < this.faceCount; ++i) {
         int a = this.faceA[i];
         int b = this.faceB[i];
         int c = this.faceC[i];
         long ux = this.verticesX[b] - this.verticesX[a];
         long uy = this.verticesY[b] - this.verticesY[a];
         long uz = this.verticesZ[b] - this.verticesZ[a];
         long vx = this.verticesX[c] - this.verticesX[a];
         long vy = this.verticesY[c] - this.verticesY[a];
         long vz = this.verticesZ[c] - this.verticesZ[a];
         double nx = (double)(uy * vz - uz * vy);
         double ny = (double)(uz * vx - ux * vz);
         double nz = (double)(ux * vy - uy * vx);
         double normalLength = Math.sqrt(nx * nx + ny * ny + nz * nz);
         double facing = normalLength == 0.0D ? 0.0D : (nx * x + ny * y + nz * z) / (normalLength * lightLength);
         int lightness = ambient + (int)(Math.max(0.0D, facing) * (double)(contrast >> 3));
         model.faceShades[i] = Math.max(2, Math.min(126, lightness));
      }

      return model;
   }

   /**
    * The model the scene draws an NPC with this frame: its definition's model with its current
    * animation applied, or null while the parts load.
    */
   static Model2 build(SceneEntity entity, int guard) {
      return entity.getModel();
   }
}
