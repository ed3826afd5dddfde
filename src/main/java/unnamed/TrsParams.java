package unnamed;

/**
 * Rotation and translation built step by step, then copied into a Mat4 by setFromTrsChecked. The
 * first digit of each m field names the column and the second the row, as in Mat4. It starts as the
 * identity; each rotate turns everything built so far about one axis (so rotateX, then rotateY,
 * then rotateZ applies X first), and translate moves it.
 */
public class TrsParams {

   float m00 = 1.0F;
   float m01;
   float m02;
   float m10;
   float m11 = 1.0F;
   float m12;
   float m20;
   float m21;
   float m22 = 1.0F;
   float translateX;
   float translateY;
   float translateZ;

   /** Turns about the X axis by angle radians: y and z of every column and of the translation. */
   void rotateX(float angle, byte guard) {
      float cos = (float) Math.cos(angle);
      float sin = (float) Math.sin(angle);
      float y;
      y = this.m01; this.m01 = cos * y - sin * this.m02; this.m02 = sin * y + cos * this.m02;
      y = this.m11; this.m11 = cos * y - sin * this.m12; this.m12 = sin * y + cos * this.m12;
      y = this.m21; this.m21 = cos * y - sin * this.m22; this.m22 = sin * y + cos * this.m22;
      y = this.translateY; this.translateY = cos * y - sin * this.translateZ; this.translateZ = sin * y + cos * this.translateZ;
   }

   /** Turns about the Y axis by angle radians: z and x of every column and of the translation. */
   void rotateY(float angle, int guard) {
      float cos = (float) Math.cos(angle);
      float sin = (float) Math.sin(angle);
      float x;
      x = this.m00; this.m00 = cos * x + sin * this.m02; this.m02 = cos * this.m02 - sin * x;
      x = this.m10; this.m10 = cos * x + sin * this.m12; this.m12 = cos * this.m12 - sin * x;
      x = this.m20; this.m20 = cos * x + sin * this.m22; this.m22 = cos * this.m22 - sin * x;
      x = this.translateX; this.translateX = cos * x + sin * this.translateZ; this.translateZ = cos * this.translateZ - sin * x;
   }

   /** Turns about the Z axis by angle radians: x and y of every column and of the translation. */
   void rotateZ(float angle, int guard) {
      float cos = (float) Math.cos(angle);
      float sin = (float) Math.sin(angle);
      float x;
      x = this.m00; this.m00 = cos * x - sin * this.m01; this.m01 = sin * x + cos * this.m01;
      x = this.m10; this.m10 = cos * x - sin * this.m11; this.m11 = sin * x + cos * this.m11;
      x = this.m20; this.m20 = cos * x - sin * this.m21; this.m21 = sin * x + cos * this.m21;
      x = this.translateX; this.translateX = cos * x - sin * this.translateY; this.translateY = sin * x + cos * this.translateY;
   }

   void translate(float x, float y, float z, int guard) {
      this.translateX += x;
      this.translateY += y;
      this.translateZ += z;
   }
}
