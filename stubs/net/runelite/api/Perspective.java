// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.util.Arrays;

import net.runelite.api.coords.LocalPoint;

/**
 * Places scene positions on the canvas and the minimap. A scene position is local x (east) and
 * y (north) in local units plus a height, where ground height comes from the world view's tile
 * heights and smaller heights are higher. The projection turns the position about the camera by
 * yaw and then pitch, in 16.16 fixed point with 2048 steps per turn, and divides by depth;
 * anything nearer than {@link #NEAR_DEPTH} is not drawn.
 */
public final class Perspective {
   /** Local units per tile. */
   public static final int LOCAL_TILE_SIZE = 128;

   /** Smallest depth in front of the camera that is projected. */
   static final int NEAR_DEPTH = 50;

   /** Sine of 2048 steps per turn, times 65536. */
   static final int[] SINE = new int[2048];

   /** Cosine of 2048 steps per turn, times 65536. */
   static final int[] COSINE = new int[2048];

   static {
      for (int i = 0; i < 2048; i++) {
         SINE[i] = (int) (65536.0 * Math.sin(i * Math.PI / 1024.0));
         COSINE[i] = (int) (65536.0 * Math.cos(i * Math.PI / 1024.0));
      }
   }

   private Perspective() {
   }

   /**
    * The canvas point of a local point standing on the ground of plane, lifted by zOffset; null
    * when it is behind the camera.
    */
   public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset) {
      int height = tileHeight(client, point.getWorldView(), point.getX(), point.getY(), plane) - zOffset;
      return project(client, point.getX(), point.getY(), height);
   }

   /**
    * The polygon on the canvas covering sizeX by sizeY tiles centred on point, each corner on the
    * ground of plane and lifted by zOffset; null when a corner is behind the camera.
    */
   public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int sizeX, int sizeY, int plane,
         int zOffset) {
      int halfX = sizeX * LOCAL_TILE_SIZE / 2;
      int halfY = sizeY * LOCAL_TILE_SIZE / 2;
      int[][] corners = {
         {point.getX() - halfX, point.getY() - halfY},
         {point.getX() + halfX, point.getY() - halfY},
         {point.getX() + halfX, point.getY() + halfY},
         {point.getX() - halfX, point.getY() + halfY}};
      Polygon polygon = new Polygon();
      for (int[] corner : corners) {
         int height = tileHeight(client, point.getWorldView(), corner[0], corner[1], plane) - zOffset;
         Point canvas = project(client, corner[0], corner[1], height);
         if (canvas == null) {
            return null;
         }
         polygon.addPoint(canvas.getX(), canvas.getY());
      }
      return polygon;
   }

   /**
    * Where to draw text so that it is centred over point, on the ground of the player's plane
    * lifted by zOffset; null when the point is behind the camera or there is no text.
    */
   public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text,
         int zOffset) {
      if (text == null) {
         return null;
      }
      Point canvas = localToCanvas(client, point, client.getPlane(), zOffset);
      if (canvas == null) {
         return null;
      }
      int width = graphics.getFontMetrics().stringWidth(text);
      return new Point(canvas.getX() - width / 2, canvas.getY());
   }

   /**
    * The minimap point of a local point: its offset from the local player, scaled to minimap
    * pixels and turned by the minimap's rotation about the minimap's centre. Null when there is
    * no local player or the point lies outside the minimap's radius.
    */
   public static Point localToMinimap(Client client, LocalPoint point) {
      LocalPoint player = client.getLocalPlayerLocation();
      if (player == null) {
         return null;
      }
      double zoom = client.getMinimapZoom();
      double east = (point.getX() - player.getX()) * zoom / LOCAL_TILE_SIZE;
      double north = (point.getY() - player.getY()) * zoom / LOCAL_TILE_SIZE;
      int radius = client.getMinimapRadius();
      if (east * east + north * north > (double) radius * radius) {
         return null;
      }
      int angle = client.getMinimapAngle() & 2047;
      double sin = SINE[angle] / 65536.0;
      double cos = COSINE[angle] / 65536.0;
      int x = (int) (north * sin + east * cos);
      int y = (int) (north * cos - east * sin);
      Point centre = client.getMinimapCenter();
      return new Point(centre.getX() + x, centre.getY() - y);
   }

   /**
    * The outline on the canvas of a model placed at local (x, y) and height z, turned by
    * orientation: the convex hull of its projected vertices. Null when there is no model or
    * fewer than three vertices are in front of the camera. The model's vertex y is its height
    * and vertex z points north.
    */
   public static Shape getClickbox(Client client, WorldView worldView, Model model, int orientation, int x, int y,
         int z) {
      if (model == null) {
         return null;
      }
      int count = model.getVerticesCount();
      int[] verticesX = model.getVerticesX();
      int[] verticesY = model.getVerticesY();
      int[] verticesZ = model.getVerticesZ();
      int sin = SINE[orientation & 2047];
      int cos = COSINE[orientation & 2047];
      int[] canvasX = new int[count];
      int[] canvasY = new int[count];
      int projected = 0;
      for (int i = 0; i < count; i++) {
         int east = (int) (((long) verticesX[i] * cos + (long) verticesZ[i] * sin) >> 16);
         int north = (int) (((long) verticesZ[i] * cos - (long) verticesX[i] * sin) >> 16);
         Point canvas = project(client, x + east, y + north, z + verticesY[i]);
         if (canvas != null) {
            canvasX[projected] = canvas.getX();
            canvasY[projected] = canvas.getY();
            projected++;
         }
      }
      return convexHull(Arrays.copyOf(canvasX, projected), Arrays.copyOf(canvasY, projected));
   }

   /**
    * The ground height under a footprint: the mean of the heights at the four corners of the
    * square reaching footprintSize local units from point on each side.
    */
   public static int getFootprintTileHeight(Client client, LocalPoint point, int plane, int footprintSize) {
      int worldView = point.getWorldView();
      int x = point.getX();
      int y = point.getY();
      int sum = tileHeight(client, worldView, x - footprintSize, y - footprintSize, plane)
            + tileHeight(client, worldView, x + footprintSize, y - footprintSize, plane)
            + tileHeight(client, worldView, x + footprintSize, y + footprintSize, plane)
            + tileHeight(client, worldView, x - footprintSize, y + footprintSize, plane);
      return sum / 4;
   }

   /**
    * Ground height at local (x, y) of a world view: the heights at the four corners of the tile,
    * blended by the position inside it. 0 outside the view or when the view is unknown.
    */
   static int tileHeight(Client client, int worldViewId, int x, int y, int plane) {
      WorldView worldView = client.getWorldView(worldViewId);
      if (worldView == null) {
         return 0;
      }
      int[][][] heights = worldView.getTileHeights();
      if (heights == null || plane < 0 || plane >= heights.length) {
         return 0;
      }
      int sceneX = x >> 7;
      int sceneY = y >> 7;
      int[][] planeHeights = heights[plane];
      if (sceneX < 0 || sceneY < 0 || sceneX + 1 >= planeHeights.length
            || sceneY + 1 >= planeHeights[sceneX].length) {
         return 0;
      }
      int fracX = x & 127;
      int fracY = y & 127;
      int south = planeHeights[sceneX][sceneY] * (128 - fracX) + planeHeights[sceneX + 1][sceneY] * fracX >> 7;
      int north = planeHeights[sceneX][sceneY + 1] * (128 - fracX) + planeHeights[sceneX + 1][sceneY + 1] * fracX >> 7;
      return south * (128 - fracY) + north * fracY >> 7;
   }

   /** The canvas point of scene position (x, y, height), or null when it is behind the camera. */
   static Point project(Client client, int x, int y, int height) {
      long east = x - client.getCameraX();
      long north = y - client.getCameraY();
      long up = height - client.getCameraZ();
      int yaw = client.getCameraYaw() & 2047;
      int pitch = client.getCameraPitch() & 2047;
      long across = east * COSINE[yaw] + north * SINE[yaw] >> 16;
      long ahead = north * COSINE[yaw] - east * SINE[yaw] >> 16;
      long down = up * COSINE[pitch] - ahead * SINE[pitch] >> 16;
      long depth = ahead * COSINE[pitch] + up * SINE[pitch] >> 16;
      if (depth < NEAR_DEPTH) {
         return null;
      }
      int scale = client.getScale();
      int canvasX = client.getViewportWidth() / 2 + (int) (across * scale / depth);
      int canvasY = client.getViewportHeight() / 2 + (int) (down * scale / depth);
      return new Point(canvasX + client.getViewportXOffset(), canvasY + client.getViewportYOffset());
   }

   /** Convex hull of the points (monotone chain), or null for fewer than three points. */
   static Polygon convexHull(int[] xs, int[] ys) {
      int count = xs.length;
      if (count < 3) {
         return null;
      }
      Integer[] order = new Integer[count];
      for (int i = 0; i < count; i++) {
         order[i] = i;
      }
      Arrays.sort(order, (a, b) -> xs[a] != xs[b] ? Integer.compare(xs[a], xs[b]) : Integer.compare(ys[a], ys[b]));
      int[] hull = new int[2 * count];
      int size = 0;
      for (int pass = 0; pass < 2; pass++) {
         int start = size;
         for (int k = 0; k < count; k++) {
            int i = pass == 0 ? order[k] : order[count - 1 - k];
            while (size >= start + 2 && cross(xs, ys, hull[size - 2], hull[size - 1], i) <= 0) {
               size--;
            }
            hull[size++] = i;
         }
         size--;
      }
      if (size < 3) {
         return null;
      }
      Polygon polygon = new Polygon();
      for (int k = 0; k < size; k++) {
         polygon.addPoint(xs[hull[k]], ys[hull[k]]);
      }
      return polygon;
   }

   private static long cross(int[] xs, int[] ys, int o, int a, int b) {
      return (long) (xs[a] - xs[o]) * (ys[b] - ys[o]) - (long) (ys[a] - ys[o]) * (xs[b] - xs[o]);
   }
}
