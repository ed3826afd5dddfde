/*
 * Adapts a scene object with up to three model layers (top, middle, bottom) to RuneLite's
 * ItemLayer and TileObject interfaces. Position, height and hash are stored as scaled ints, and
 * each getter multiplies them back by a fixed constant. The hash carries the object id in bits 20
 * to 51 and the scene index in its top 12 bits; getWorldView, getLocalLocation and the op lookups
 * build on these. Static helpers in the class run a menu entry, set a context region, read struct
 * params, project a camera frustum and snapshot a tracked player.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.annotation.Nullable;

import net.runelite.api.ItemLayer;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class Scheduler implements ItemLayer, TileObject {

     Definition bottom;
	int height;
	int y;
	int x;
	Definition top;
	public int plane;
	Definition middle;
	long hash;
	int z;
	public static Archive2 archive;
	static ChannelCodec codec;
	static SharedState sharedState;

	@Override
	public int getPlane() {
		return plane;
	}

	@Override
	public long getHash() {
		// Every hash-based method in this class goes through this getter rather than reading the
		// field directly.
		return hash * -8161280637634909721L;
	}

	public void setPlane(int plane) {
		this.plane = plane;
	}

	/**
	 * Runs the menu entry at index of the client's menu, as a click on it at the place of the last
	 * press.
	 */
	static void run(int index, int guard) {
		MenuData menu = client.menuState;
		// The entry's values sit at the same index in parallel MenuData arrays, so index must be
		// valid for all of them. The click position is the last press stored in GameState.
		ObjectList.handleMenuClick(menu.param0s[index], menu.param1s[index], menu.types[index], menu.identifiers[index], menu.itemIds[index], menu.worldViewIds[index], menu.options[index], menu.targets[index], GameState.pressedX * -1927899105, GameState.pressedY * 1299232211, 0);
	}

	public static void applyBounds(Context2 ctx, int x2, int y2, int y1, int x1) {
		if (ctx == null) {
			ctx.copy();
		}
		// The pads are shifted left by 3 (times 8) and the two sizes by 4 (times 16); for example,
		// x2 = 2 gives 32.
		ctx.setRegion(ctx.padX << 3, ctx.padY << 3, x2 << 4, y2 << 4, y1, x1);
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(ClientHolder.activeClient, getLocalLocation());
	}

	@Override
	public WorldPoint getWorldLocation() {
		Scene worldView = Scene.fromIndex(this.getSceneIndex());
		if (worldView == null) {
			worldView = ElementType2.activeHandler;
		}

		if ((Object) this instanceof DecorSlot) {
			DecorSlot slot = (DecorSlot) (Object) this;
			// For a DecorSlot, the location is the middle of its min/max scene bounds, found by
			// integer division: minX 10 and maxX 13 give 10 + 3/2 = 11.
			int minX = slot.minX * -1133953351;
			int minY = slot.minY * 752308871;
			int spanX = slot.maxX * -183760939 - minX;
			int spanY = slot.maxY * 637513921 - minY;
			return WorldPoint.fromScene(worldView, minX + spanX / 2, minY + spanY / 2, this.getPlane());
		} else {
			return WorldPoint.fromLocal(worldView, this.getX(), this.getY(), this.getPlane());
		}
	}

	@Override
	public Definition getTop() {
		return top;
	}

	@Override
	public int getId() {
		// The unsigned shift followed by a 32-bit mask takes bits 20 to 51 of the hash.
		return (int) (this.getHash() >>> 20 & 0xFFFFFFFFL);
	}

	@Override
	public Shape getClickbox() {
		Area area = new Area();
		Scene worldView = this.getWorldView();

		// Each non-null layer that has a model adds its clickbox, placed at x and y and at z minus
		// height. With no such layers, the area stays empty.
		for (Definition tile : new Definition[]{this.getTop(), this.getMiddle(), this.getBottom()}) {
			if (tile != null) {
				Model2 model = tile.getModel();
				if (model != null) {
					Shape clickbox = Perspective.getClickbox(ClientHolder.activeClient, worldView, model, 0, this.x * -901974325,
							this.y * -1957965325,
							this.z * -1225393861 - this.height * -2002816619);
					if (clickbox != null) {
						area.add(new Area(clickbox));
					}
				}
			}
		}
		return area;
	}

	@Override
	public LocalPoint getLocalLocation() {
		return new LocalPoint(this.getX(), this.getY(), this.getSceneIndex());
	}

	@Override
	public int getZ() {
		return this.z * -1225393861;
	}

	@Override
	public boolean isOpShown(int index) {
		Scene world = this.getWorldView();
		StringTable state = world.lookupState(this.getHash());
		// When there is no state for this hash, every op is shown.
		return state == null ? true : state.isFlagEnabled(index);
	}

	// Scene index is stored in the top 12 bits of the hash; 4095 means none
	public int getSceneIndex()
	{
		// The mask after the signed shift keeps only bits 52 to 63, giving a value from 0 to 4095.
		int sceneIndex = (int) (this.getHash() >> 52 & 4095L);
		if (sceneIndex == 4095L) {
			sceneIndex = -1;
		}

		return sceneIndex;
	}

	@Override
	public Polygon getCanvasTilePoly() {
		int w = 1;
		int h = 1;
		if ((Object) this instanceof DecorSlot) {
			DecorSlot dec = (DecorSlot) (Object) this;
			// A DecorSlot spans maxX - minX + 1 tiles, so min 10 and max 13 cover 4; any other
			// object covers one tile.
			w = dec.maxX * -183760939 - dec.minX * -1133953351 + 1;
			h = dec.maxY * 637513921 - dec.minY * 752308871 + 1;
		}
		return Perspective.getCanvasTileAreaPoly(ClientHolder.activeClient, this.getLocalLocation(), w, h, this.getPlane(), 0);
	}

	@Override
	public Point getCanvasLocation(int zOffset) {
		return Perspective.localToCanvas(ClientHolder.activeClient, this.getLocalLocation(), this.getPlane(), zOffset);
	}

	@Override
	public Scene getWorldView() {
		return Scene.fromIndex(this.getSceneIndex());
	}

	@Override
	public int getX() {
		return this.x * -901974325;
	}

	Scheduler() {
	}

	@Override
	@Nullable
	public String getOpOverride(int index) {
		Scene world = this.getWorldView();
		StringTable state = world.lookupState(this.getHash());
		// Returns null when no state exists for the hash, otherwise the name stored at index.
		return state == null ? null : state.getName(index);
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
		return Perspective.getCanvasTextLocation(ClientHolder.activeClient, graphics, this.getLocalLocation(), text, zOffset);
	}

	@Override
	public int getHeight() {
		return this.height * -2002816619;
	}

	public static int getValue(Struct struct, int key, int defaultValue) {
		return ComponentHolder.getValueOrDefault(struct.params, key, defaultValue, -560727087);
	}

	@Override
	public int getY() {
		return this.y * -1957965325;
	}

	@Override
	public Definition getBottom() {
		return bottom;
	}

	@Override
	public Point getCanvasLocation() {
		return this.getCanvasLocation(0);
	}

	public static final void drawFrustum(float x1a, float y1a, float x2a, float y2a, int x1b, int y1b, int x2b, int y2b) {
		try {
			if (Camera2.disabled) {
				return;
			}

			float nearDepth = 50.0F;
			float scale = Draw.getScale();
			// Near values use a fixed depth of 50 and far values use the current Draw scale. Both
			// offset the camera position by x1b and y1b and divide by x2b as floats, so x2b = 0
			// yields infinities or NaN rather than an exception.
			float nearX = nearDepth * (float) (Camera2.cameraX * -1484700367 - x1b) / (float) x2b;
			float nearY = nearDepth * (float) (Camera2.cameraY * 834727747 - y1b) / (float) x2b;
			float farX = (float) (Camera2.cameraX * -1484700367 - x1b) * scale / (float) x2b;
			float farY = scale * (float) (Camera2.cameraY * 834727747 - y1b) / (float) x2b;
			float projected = ProjectionA.project(nearY, nearDepth, y1a, x1a, (byte) -49);
			float nearProjectedB = ProjectionB.project(nearY, nearDepth, y1a, x1a, (byte) -13);
			// The near ProjectionA result is saved here before projected is reused for the far
			// one.
			float nearProjected = projected;
			projected = ProjectionA.project(farY, scale, y1a, x1a, (byte) -41);
			float farProjectedB = ProjectionB.project(farY, scale, y1a, x1a, (byte) -78);
			// setViewport receives three near values, then three far values.
			IndexComparator.setViewport((int) (y2a * nearX - x2a * nearProjectedB), (int) nearProjected, (int) WorldMapLoader.blendFloats(nearX, nearProjectedB, y2a, x2a, -286301907),
					(int) (y2a * farX - x2a * farProjectedB), (int) projected, (int) WorldMapLoader.blendFloats(farX, farProjectedB, y2a, x2a, 1137045119), 520849521);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "er.ai(" + ')');
		}
	}

	@Override
	public Definition getMiddle() {
		return middle;
	}

	static void captureSnapshot(int index, int fillerFlag) {
		try {
			// A fresh Snapshot replaces the previous one, and client.resetState runs before the
			// new one is filled.
			JsonReader.snapshot = new Snapshot();
			client.resetState(-1);
			JsonReader.snapshot.id = -600479423 * client.trackedPlayers.ids[index];
			JsonReader.snapshot.level = client.trackedPlayers.levels[index] * 1680559917;
			JsonReader.snapshot.x = -1654124157 * client.trackedPlayers.xs[index];
			JsonReader.snapshot.y = client.trackedPlayers.ys[index] * -1857136369;
			JsonReader.snapshot.hp = client.trackedPlayers.healths[index] * 346072199;
			// name, flags and icon are assigned without any scaling factor, unlike the numeric
			// fields.
			JsonReader.snapshot.name = client.trackedPlayers.names[index];
			JsonReader.snapshot.flags = client.trackedPlayers.flags[index];
			JsonReader.snapshot.speed = client.trackedPlayers.speeds[index] * 1836485175;
			JsonReader.snapshot.icon = client.trackedPlayers.icons[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "er.fy(" + ')');
		}
	}
}
