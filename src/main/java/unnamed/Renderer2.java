package unnamed;

/**
 * Base of the scene renderers: draws game objects and projects tiles, then hands the projected
 * tiles to submitQuad and submitVertices, which fill them into the drawing target.
 */
public abstract class Renderer2 {
   /** How fast the camera closes on its target, per mille of the gap per cycle. Stored encoded: reads multiply by 1538399563. */
   public static int scale;

   abstract void drawWithState(Definition definition, int horizontalOffset, int verticalOffset, int expandedXTile, int expandedYTile, long packedState);

   abstract void drawEntity(Definition definition, int horizontalOffset, int verticalOffset, int expandedXTile, int expandedYTile, long packedState);

   abstract void drawCached(Definition definition, int horizontalOffset, int verticalOffset, int expandedXTile, int expandedYTile, long packedState);

   public abstract void drawTileSimple(Context context, Flagger paint, int plane, int tileX, int tileY);

   public abstract void projectVerticesSimple(Context context, VertexArray vertices, int tileX, int tileY);

   abstract void projectTile(Context context, Flagger paint, int plane, int tileX, int tileY);

   abstract void projectTileChecked(Context context, Flagger paint, int plane, int tileX, int tileY, byte guard);

   abstract void projectQuad(Context context, Flagger paint, int plane, int tileX, int tileY);

   abstract void projectVertices(Context context, VertexArray vertices, int tileX, int tileY, byte guard);

   abstract void projectVertexArray(Context context, VertexArray vertices, int tileX, int tileY);

   /**
    * Fills a flat tile whose corners are at view positions (x, y) and depth d, in the order
    * (x0,z0), (x1,z0), (x1,z1), (x0,z1), in the tile's colour.
    */
   static void submitQuad(Renderer2 renderer, Context context, Flagger paint, int tileX, int tileY, float x0, float x1, float x2, float x3, float y0, float y1, float y2, float y3, float d0, float d1, float d2, float d3, byte guard) {
      if(paint == null) {
         return;
      }

      int focal = ColorUtil.focalLength();
      int cx = ColorUtil.viewCenterX();
      int cy = ColorUtil.viewCenterY();
      int sx0 = cx + (int)(x0 * focal / d0);
      int sy0 = cy + (int)(y0 * focal / d0);
      int sx1 = cx + (int)(x1 * focal / d1);
      int sy1 = cy + (int)(y1 * focal / d1);
      int sx2 = cx + (int)(x2 * focal / d2);
      int sy2 = cy + (int)(y2 * focal / d2);
      int sx3 = cx + (int)(x3 * focal / d3);
      int sy3 = cy + (int)(y3 * focal / d3);
      Rasterizer.fillTriangle(sx0, sy0, sx1, sy1, sx2, sy2, paint.rgb);
      Rasterizer.fillTriangle(sx0, sy0, sx2, sy2, sx3, sy3, paint.rgb);
   }

   /** Fills the triangles of a shaped tile at the screen positions the projection left in VertexArray. */
   static void submitVertices(Renderer2 renderer, Context context, VertexArray vertices, int tileX, int tileY, byte guard) {
      if(vertices.faceA == null) {
         return;
      }

      for(int f = 0; f < vertices.faceA.length; ++f) {
         int a = vertices.faceA[f];
         int b = vertices.faceB[f];
         int c = vertices.faceC[f];
         Rasterizer.fillTriangle((int)VertexArray.outX[a], (int)VertexArray.outY[a], (int)VertexArray.outX[b], (int)VertexArray.outY[b], (int)VertexArray.outX[c], (int)VertexArray.outY[c], vertices.faceColors[f]);
      }
   }
}
