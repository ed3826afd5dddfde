/*
 * A linked node holding a mode, an index and a sprite resource. drawRing places an edge marker for
 * a target at offset (dx, dy) inside a widget of the given size. dispatch writes a value array
 * into a packet buffer.
 */
package unnamed;

public class RingRenderer extends LinkedNode
{

	byte mode;
	int index;
	CacheResource sprite;

	static final int RADIUS = 10;
	static final int LIMIT = 55;

	public static void dispatch(Handler handler, ValueArray values, PacketBuffer2 buffer)
	{
		if (handler == null)
		{
			handler.handle(buffer);
		}

		values.writeVerified(buffer, -346727730);
	}

	// Targets between 65 and 300 units away get a rotated marker at the edge; others use the fallback drawer.
	static final void drawRing(int x, int y, int dx, int dy, int angle, Context2 context, Size size, int guard)
	{
		try
		{
			// 4225 is 65 squared and 90000 is 300 squared, so comparing squared distances avoids a
			// square root.
			int distanceSq = dx * dx + dy * dy;
			if (distanceSq > 4225)
			{
				if (guard == 336892602)
				{
					throw new IllegalStateException();
				}

				if (distanceSq < 90000)
				{
					if (guard == 336892602)
					{
						return;
					}

					int sin = ColorUtil.sinTable[angle];
					int cos = ColorUtil.cosTable[angle];
					// Rotates (dx, dy) by angle using the sine and cosine tables, where >> 16
					// drops the table scale. atan2 then gives the target's bearing in the rotated
					// frame.
					double theta = Math.atan2(cos * dx + sin * dy >> 16, cos * dy - dx * sin >> 16);
					// Example: a width reading of 200 gives 200 / 2 - 25 = 75, so the marker sits
					// 75 units from the centre.
					int radius = size.width * 356143105 / 2 - 25;
					int offsetX = (int) (Math.sin(theta) * radius);
					int offsetY = (int) (Math.cos(theta) * radius);
					int iconSize = 20;
					// Centres the 20-by-20 sprite on that point. y subtracts offsetY because
					// screen y grows downward, and the marker is then lifted 10 more.
					Renderer3.renderer.drawSprite(offsetX + (x + 356143105 * size.width / 2 - iconSize / 2), y + size.height * -1605141067 / 2 - iconSize / 2 - offsetY - 10, iconSize, iconSize, 15, 15, theta, 256);
					return;
				}
			}

			Drawer.drawFallback(x, y, dx, dy, angle, context, size, (byte) 123);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ud.af(" + ')');
		}
	}

	RingRenderer()
	{
	}
}
