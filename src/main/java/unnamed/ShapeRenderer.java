/*
 * Drawing operations that a renderer must provide: outlined, filled and alpha-blended rectangles,
 * lines, circles and ellipses, plus per-pixel writes and drawing into an Element's buffer at a
 * given position.
 */
package unnamed;

public interface ShapeRenderer {

	void drawBufferRegion(Element element, int x, int y, int size);

	void fillRect(int x, int y, int width, int height);

	void blendRect(int x, int y, int width, int height, int color, double alpha);

	void drawBufferLine(Element element, int x, int y);

	void blendLine(int x1, int y1, int x2, int y2, int color, double alpha);

	void strokeRect(int x, int y, int width, int height);

	void drawLine(int x1, int y1, int x2, int y2);

	void drawBufferPixel(Element element, int x, int y);

	void drawCircle(int x, int y, int width, int height, int color);

	void drawBufferCircle(Element element, int x, int y);

	void drawEllipse(int x, int y, int width, int height, int color);

	void blendCircle(int x, int y, int width, int height, int color, double alpha);

	void blendEllipse(int x, int y, int width, int height, int color, double alpha);

	void drawTriangle(int x, int y, int size, int color);

	/**
	 * Takes the colour as a short, unlike the int colours used by the other drawing methods.
	 */
	void setPixel(int x, int y, short color);

}
