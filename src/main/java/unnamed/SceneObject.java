/*
 * Implements the GroundObject and TileObject API for a scene decoration. Each scalar field is
 * written through a setter that multiplies by one constant and read through a getter that
 * multiplies by another. Screen shapes and points are built from getX, getY, getZ and getPlane
 * through Perspective and WorldPosition.activeClient. The 64-bit hash carries both the object id
 * and the world-view id, and the world-view lookups, the op checks and the location methods all
 * start from it. When the object is also a DecorSlot, its min/max bounds widen the tile area and
 * move the world location to the middle. The static helpers queue archive requests to a worker
 * thread, read client readiness, and pick the last text char.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.annotation.Nullable;

import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class SceneObject implements GroundObject, TileObject {
    static final int SMALL_LIMIT = 11;
    public static final int BLOCK_SIZE = 64;
    public static final String RETRY_MESSAGE = "Please try again later. If the problem ";
    static final int LARGE_LIMIT = 171;
    static int counter;

    /**
     * Either a Model2 itself or a Definition that produces one; resolveModel handles both cases.
     */
    public Definition renderable;
    /** The largest y of the viewport bounds (IndexComparator.setViewport); stored encoded: writes * 2051663707. */
    static int extentY;
    public int plane;
    public long hash;
    /** The newest pending location change queued on this decoration (see LazyValue.addLocation); its next entry is the change before. */
    Location primary;
    /**
     * Every setter multiplies by 1421681257 and every getter by 917147097; any new accessor must
     * use the same pair, or reads will not match writes.
     */
    int configValue;
    /**
     * getClickbox reads these fields directly, using the same read constants as getX, getY and
     * getZ.
     */
    int localX;
    int localY;
    int localZ;

    public void setLocalZ(int z) {
        this.localZ = z * -1414680621;
    }

    int getConfigRaw() {
        return configValue * 917147097;
    }

    int getConfigChecked(byte dummy) {
        try {
            return configValue * 917147097;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "en.aq()");
        }
    }

    @Override
    public Definition getRenderable() {
        return this.renderable;
    }

    /**
     * The area is 1x1 tiles unless this is a DecorSlot. In that case the width is maxX - minX + 1,
     * so minX 10 and maxX 12 give 3 tiles.
     */
    @Override
    public Polygon getCanvasTilePoly()
    {
        int tileWidth = 1;
        int tileHeight = 1;
        if ((Object) this instanceof DecorSlot)
        {
            DecorSlot decorSlot = (DecorSlot) (Object) this;
            tileWidth = decorSlot.maxX * -183760939 - decorSlot.minX * -1133953351 + 1;
            tileHeight = decorSlot.maxY * 637513921 - decorSlot.minY * 752308871 + 1;
        }
        return Perspective.getCanvasTileAreaPoly(WorldPosition.activeClient, this.getLocalLocation(), tileWidth, tileHeight, this.getPlane(), 0);
    }

    @Override
    public Shape getConvexHull() {
        // A missing model gives no hull; the yaw is always 0.
        Model2 model = this.resolveModel();
        if (model == null) {
            return null;
        } else {
            int yaw = 0;
            return model.computeConvexHull(this.getWorldView(), this.getX(), this.getY(), yaw, this.getZ());
        }
    }

    @Override
    public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
        return Perspective.getCanvasTextLocation(WorldPosition.activeClient, graphics, this.getLocalLocation(), text, zOffset);
    }

    public void setConfigValue(int value) {
        this.configValue = value * 1421681257;
    }

    @Override
    public Point getMinimapLocation() {
        return Perspective.localToMinimap(WorldPosition.activeClient, this.getLocalLocation());
    }

    public void setLocalX(int x) {
        this.localX = x * -1079415831;
    }

    @Override
    public Point getCanvasLocation(int zOffset) {
        return Perspective.localToCanvas(WorldPosition.activeClient, this.getLocalLocation(), this.getPlane(), zOffset);
    }

    /**
     * Returns the last TextChar without removing it, or null when the layout has no chars.
     */
    public static TextChar lastOf(TextLayout layout) {
        return layout.chars.isEmpty() ? null : (TextChar) layout.chars.get(layout.chars.size() - 1);
    }

    /**
     * The world-view id sits in the top 12 bits (52–63) of the hash. The all-ones value 4095 maps
     * to -1.
     */
    public int getWorldViewId() {
        int wvid = (int)(this.getHash() >> 52 & 4095L);
        if (wvid == 4095L) {
            wvid = -1;
        }

        return wvid;
    }

    /**
     * Falls back to the active scene when no world view matches the id. A DecorSlot resolves to
     * the midpoint of its bounds in scene coordinates, with integer division rounding down, so min
     * 10 and max 13 give 11.
     */
    @Override
    public WorldPoint getWorldLocation() {
        Scene worldView = Scene.forId(this.getWorldViewId());
        if (worldView == null) {
            worldView = ElementType2.activeHandler;
        }

        if ((Object) this instanceof DecorSlot)
        {
            DecorSlot decorSlot = (DecorSlot) (Object) this;
            int worldX1 = decorSlot.minX * -1133953351;
            int worldY1 = decorSlot.minY * 752308871;
            int worldX2 = decorSlot.maxX * -183760939;
            int worldY2 = decorSlot.maxY * 637513921;
            int sceneX = worldX1 + (worldX2 - worldX1) / 2;
            int sceneY = worldY1 + (worldY2 - worldY1) / 2;
            return WorldPoint.fromScene(worldView, sceneX, sceneY, this.getPlane());
        }

        return WorldPoint.fromLocal(worldView, this.getX(), this.getY(), this.getPlane());
    }

    @Override
    public int getY() {
        return localY * -1120859669;
    }

    public void setLocalY(int y) {
        this.localY = y * -967715133;
    }

    @Override
    public int getZ() {
        return this.localZ * 1520664667;
    }

    @Override
    public Point getCanvasLocation() {
        int offset = 0;
        return this.getCanvasLocation(offset);
    }

    /**
     * With no ops table for this hash, every op counts as shown.
     */
    @Override
    public boolean isOpShown(int opIndex) {
        long hash = this.getHash();
        StringTable bitfield = this.getWorldView().lookupOps(hash);
        if (bitfield == null) {
            return true;
        } else {
            return bitfield.isFlagEnabled(opIndex);
        }
    }

    void setConfigChecked(int value, byte dummy) {
        try {
            this.configValue = value * 1421681257;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "en.ah()");
        }
    }

    /**
     * Uses the resolved model, so a null renderable passes a null model through to Perspective.
     */
    @Override
    public Shape getClickbox() {
        return Perspective.getClickbox(WorldPosition.activeClient, this.getWorldView(), this.resolveModel(), 0, localX * -798221223, localY * -1120859669, this.localZ * 1520664667);
    }

    @Override
    public int getX() {
        return this.localX * -798221223;
    }

    public Model2 resolveModel() {
        Definition renderable = this.getRenderable();
        if (renderable == null) {
            return null;
        } else if ((Object) renderable instanceof Model2) {
            return (Model2)(Object)renderable;
        } else {
            return renderable.getModel();
        }
    }

    @Override
    public LocalPoint getLocalLocation() {
        return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
    }

    void setConfigRaw(int value) {
        this.configValue = value * 1421681257;
    }

    public static void assignSlot(FriendsChatMemberImpl cleanup) {
        if (cleanup == null) {
            cleanup.refreshPrimary();
        }

        cleanup.statusPrimary = MenuRenderer.socialManager.ignoreList.hasKeyOrName(cleanup.name, (short)-16620) ? JsonFloats.YES : JsonFloats.NO;
    }

    @Override
    public long getHash() {
        return this.hash * -105676657920894535L;
    }

    /**
     * The id is hash bits 20–51, a 32-bit field just below the world-view bits.
     */
    @Override
    public int getId() {
        return (int)(this.getHash() >>> 20 & 4294967295L);
    }

    SceneObject() {
    }

    /**
     * Returns null when no ops table exists, and otherwise the table's name for that op.
     */
    @Override
    @Nullable
    public String getOpOverride(int opIndex) {
        long hash = this.getHash();
        StringTable mask = this.getWorldView().lookupOps(hash);
        if (mask == null) {
            return null;
        } else {
            return mask.getName(opIndex);
        }
    }

    @Override
    public int getConfig() {
        return this.configValue * 917147097;
    }

    void setConfigPlain(int value) {
        this.configValue = value * 1421681257;
    }

    public void setRenderable(Definition definition) {
        this.renderable = definition;
    }

    @Override
    public int getPlane() {
        return this.plane;
    }

    static final boolean isClientReady(byte dummy) {
        try {
            return client.ready;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "en.ej()");
        }
    }

    /**
     * May return null, unlike getWorldLocation, which falls back to the active scene.
     */
    @Override
    public Scene getWorldView() {
        return Scene.forId(this.getWorldViewId());
    }

    public void setHash(long hash) {
        this.hash = hash * -8657459776731538295L;
    }

    /**
     * Builds a holder with flags 0 and adds it to the queue under the queue's own lock. Under the
     * separate worker lock, it starts a daemon worker thread when the active count reads zero. In
     * that case priority must be 1, and the thread's priority is set after it starts.
     */
    static void queueRequest(int hash, byte[] data, Archive owner, byte priority) {
        try {
            ComponentHolder node = new ComponentHolder();
            node.flags = 0;
            node.hash = hash;
            node.data = data;
            node.owner = owner;
            synchronized(RequestWorker.queue) {
                RequestWorker.queue.add(node);
            }

            synchronized(RequestWorker.lock) {
                // Start the worker thread if none is running yet.
                if (RequestWorker.activeCount * 812075201 == 0) {
                    if (priority != 1) {
                        throw new IllegalStateException();
                    }
                    RequestWorker.workerThread = new Thread(new RequestWorker());
                    client.registerThread(-1);
                    RequestWorker.workerThread.setDaemon(true);
                    RequestWorker.workerThread.start();
                    RequestWorker.workerThread.setPriority(5);
                }

                RequestWorker.activeCount = -1254162344;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "en.ae()");
        }
    }
}
