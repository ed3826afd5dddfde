// Stands in for the software renderer, which is not rebuilt.
package unnamed;

/** The 2D drawing target of Rasterizer, under the name its callers use here. */
public class DrawUtils extends Rasterizer {
}
