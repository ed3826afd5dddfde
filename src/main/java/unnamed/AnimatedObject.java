/*
 * Models a scene graphics object that plays its object definition's animation at a fixed local
 * position, and draws minimap markers for one tile through a static helper. The constructor stores
 * position, level, id and start cycle, starts the definition's animation in a Location3 state, and
 * posts a GraphicsObjectCreated event through the client callbacks. On each tick, one of the
 * render methods advances that state between begin and end calls on CacheManager.sharedIndex, and
 * stops it when the advance result has bit 0 set. The sequence and model queries read the same
 * state: sequence values fall to 0 once it stops animating. The static renderTile writes boundary,
 * object and decoration markers into the minimap pixel array.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class AnimatedObject extends ByteHolderAlt implements GraphicsObject {

    /**
     * Stored multiplied by -1985136899 and read back in getY by multiplying by -524347819. The
     * constructor, setY and getY must keep to this same pair of factors, or the stored coordinate
     * reads back wrong.
     */
    int y;
    static final int MAX_FRAMES = 29;
    /**
     * Passed to sharedIndex.begin on every advance and used by getLocation, so it ties both the
     * animation updates and the reported position to one scene.
     */
    Scene worldView;
    static final int DEFAULT_HEIGHT = 39;
    int x;
    int z;
    /**
     * Stored as id * 1575880635. Every definition lookup multiplies it back by 1448453491 before
     * calling ObjectDefinitions.get.
     */
    int objectId;
    /**
     * Holds the animation playback that all frame, sequence and model queries read. Only the
     * eight-argument constructor creates it.
     */
    Location3 animState;
    static final float SCALE = 0.5F;
    /**
     * Set only by the constructor, from frame + offset. For example, frame 100 and offset 5 store
     * 105 * -862441237, which getStartCycle reads back by multiplying by -1163855933.
     */
    int startCycle;
    static String label;
    static final int DEFAULT_SIZE = 100;
    int level;

    /**
     * Only true is accepted, and it marks the animation state finished. Passing false throws
     * UnsupportedOperationException instead of resuming playback.
     */
    @Override
    public void setFinished(boolean done) {
        if (!done) {
            throw new UnsupportedOperationException();
        } else {
            this.animState.markFinished();
        }
    }

    /**
     * Reads the raw frame counter of animState through its read factor. This is not the same value
     * as frameIndex(), which the model builders use.
     */
    @Override
    public int getAnimationFrame() {
        return -132010451 * this.animState.frame;
    }

    @Override
    public RunLayout getAnimation() {
        return this.animState.animation;
    }

    /**
     * Returns 0 while animState is not animating. Otherwise it scales the flagsInt of the state's
     * current animation.
     */
    @Override
    protected int getSequenceLength() {
        return this.animState.isAnimating(67640307) ? 849790235 * Location3.animationOf(this.animState, (byte) 11).flagsInt : 0;
    }

    /**
     * Ignores flags and forwards to renderAt, so it follows exactly the same advance-and-stop
     * rules.
     */
    final void renderAtPriority(int cycles, byte flags) {
        this.renderAt(cycles);
    }

    /**
     * Advances the animation by cycles only while it is still playing, so a stopped object costs
     * nothing per tick.
     */
    final void drawObject(int cycles) {
        if (!this.isDone(-766167439)) {
            // The begin call with this object's scene and x/y must come before advance and the end
            // call after it. The index is shared by every object, so a skipped end would leave it
            // set up for this object.
            CacheManager.sharedIndex.begin(this.worldView, this.x * 2035906455, this.y * -524347819, false, -1147311104);
            int result = LoadingState.advance(this.animState, cycles, CacheManager.sharedIndex, -1468979848);
            CacheManager.sharedIndex.end((byte) -46);
            // Bit 0 of the advance result ends playback. Once stop runs, isDone turns true and
            // later ticks skip the advance entirely.
            if (0 != (result & 1)) {
                this.animState.stop(1756192045);
            }
        }
    }

    /**
     * Ignores the requested frame, because loadModel always builds from animState's own current
     * frame index.
     */
    @Override
    protected final Model2 getModelForFrame(int frame) {
        return this.loadModel();
    }

    /**
     * Returns null when flag 30 is set on animState, or when the definition cannot build a model.
     * Otherwise it returns the definition's model posed at the current frame index.
     */
    public Model2 loadModel() {
        AnimatedObject self = this;
        int guard = -1098105585;
        try {
            Model2 result;
            // While this flag is set, no model is produced at all, whatever the definition holds.
            if (Location3.hasFlag(self.animState, 30, 1395945296)) {
                if (guard != -1098105585) {
                    throw new IllegalStateException();
                }

                result = null;
            } else {
                // Looks up the definition on every call rather than caching it, so the model
                // always matches the current frame.
                Model2 model = ObjectDefinitions.get(self.objectId * 1448453491, (byte) 2).buildModelSafe(self.animState.frameIndex(-753938152), 161794138);
                if (null == model) {
                    if (guard != -1098105585) {
                        throw new IllegalStateException();
                    }
                    result = null;
                } else {
                    result = model;
                }
            }
            return result;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ExceptionWrapper with a tag naming this
            // method, so the wrapped exception shows where it came from.
            throw ExceptionWrapper.wrap(e, "bx.ae(" + ')');
        }
    }

    /**
     * Returns true exactly when animState is no longer animating. The render methods use this to
     * skip the advance.
     */
    boolean isDone(int check) {
        try {
            boolean done;
            if (!this.animState.isAnimating(67640307)) {
                if (check == 64007715) {
                    throw new IllegalStateException();
                }
                done = true;
            } else {
                done = false;
            }
            return done;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bx.aq(" + ')');
        }
    }

    @Override
    public int getZ() {
        return 732632235 * this.z;
    }

    /**
     * Follows the same rule as the other sequence getters: 0 when idle, otherwise the current
     * animation's flagsInt scaled by a fixed factor.
     */
    @Override
    protected int getSequenceFrame() {
        return this.animState.isAnimating(67640307) ? 849790235 * Location3.animationOf(this.animState, (byte) -16).flagsInt : 0;
    }

    @Override
    public int getLevel() {
        return level * 1517548277;
    }

    @Override
    public int getId() {
        return 1448453491 * this.objectId;
    }

    boolean isNotActive() {
        return !this.animState.isAnimating(67640307);
    }

    public int getX() {
        return this.x * 2035906455;
    }

    /**
     * Tests only whether an animation is assigned. A state that has stopped animating but still
     * holds its animation reports false here.
     */
    @Override
    public boolean finished() {
        return this.animState.animation == null;
    }

    boolean isNotActiveAlt() {
        return !this.animState.isAnimating(67640307);
    }

    /**
     * Same steps as drawObject: advance between begin and end on the shared index, then stop when
     * result bit 0 is set.
     */
    final void drawObjectAlt(int cycles) {
        if (!this.isDone(569947303)) {
            CacheManager.sharedIndex.begin(this.worldView, this.x * 2035906455, this.y * -524347819, false, -1147311104);
            int result = LoadingState.advance(this.animState, cycles, CacheManager.sharedIndex, -1468979848);
            CacheManager.sharedIndex.end((byte) -32);
            if (0 != (result & 1)) {
                this.animState.stop(1719056684);
            }
        }
    }

    public int getY() {
        return y * -524347819;
    }

    /**
     * Uses its own multiplier on flagsInt, unlike length, frame and offset, and is 0 when not
     * animating.
     */
    @Override
    protected int getSequenceDelay() {
        return this.animState.isAnimating(67640307) ? -999977276 * Location3.animationOf(this.animState, (byte) -49).flagsInt : 0;
    }

    /**
     * Builds the model the same way as loadModel: null under flag 30 or when the definition gives
     * no model.
     */
    @Override
    protected final Model2 loadModelAlt() {
        if (Location3.hasFlag(this.animState, 30, 1395945296)) {
            return null;
        } else {
            Model2 model = ObjectDefinitions.get(this.objectId * 1448453491, (byte) 2).buildModelSafe(this.animState.frameIndex(-753938152), 1265903587);
            return null == model ? null : model;
        }
    }

    /**
     * Another copy of the model build. A change to the flag-30 rule has to be made in loadModel,
     * loadModelAlt and this method alike.
     */
    @Override
    protected final Model2 loadModelB() {
        if (Location3.hasFlag(this.animState, 30, 1395945296)) {
            return null;
        } else {
            Model2 model = ObjectDefinitions.get(this.objectId * 1448453491, (byte) 2).buildModelSafe(this.animState.frameIndex(-753938152), 1539641326);
            return null == model ? null : model;
        }
    }

    @Override
    public Scene getWorldView() {
        return this.worldView;
    }

    /**
     * Reports true as soon as the animation has data for the current frame. Otherwise it falls
     * back to checking that the definition's base model exists and has data.
     */
    @Override
    protected boolean hasModel() {
        // Both parts must hold: playback is active, and the animation's frame table contains the
        // current frame index.
        if (this.animState.isAnimating(67640307) && RunLayout.hasFrame(Location3.animationOf(this.animState, (byte) -121), this.animState.frameIndex(-753938152), (short) 6202)) {
            return true;
        } else {
            // The fallback requires model.data as well as the model itself, so an empty shell
            // model counts as absent.
            Model2 model = ObjectDef.loadBaseModel(ObjectDefinitions.get(1448453491 * this.objectId, (byte) 2), 1210557701);
            return null != model && model.data != null;
        }
    }

    /**
     * Stores the value with the constructor's y factor, so getY returns the same number that was
     * passed in.
     */
    public void setY(int value) {
        this.y = value * -1985136899;
    }

    /**
     * Same two-step test as hasModel: the current animation frame first, then base model data.
     */
    @Override
    protected boolean hasWornModel() {
        if (this.animState.isAnimating(67640307) && RunLayout.hasFrame(Location3.animationOf(this.animState, (byte) -33), this.animState.frameIndex(-753938152), (short) 21366)) {
            return true;
        } else {
            Model2 model = ObjectDef.loadBaseModel(ObjectDefinitions.get(1448453491 * this.objectId, (byte) 2), 58978350);
            return null != model && model.data != null;
        }
    }

    /**
     * Same two-step test as hasModel. Only the argument passed to hasFrame differs.
     */
    @Override
    protected boolean hasHeadModel() {
        if (this.animState.isAnimating(67640307) && RunLayout.hasFrame(Location3.animationOf(this.animState, (byte) -61), this.animState.frameIndex(-753938152), (short) -2088)) {
            return true;
        } else {
            Model2 model = ObjectDef.loadBaseModel(ObjectDefinitions.get(1448453491 * this.objectId, (byte) 2), 1699072710);
            return null != model && model.data != null;
        }
    }

    /**
     * Same two-step test as hasModel: an active frame, or a base model carrying data.
     */
    @Override
    protected boolean hasBodyModel() {
        if (this.animState.isAnimating(67640307) && RunLayout.hasFrame(Location3.animationOf(this.animState, (byte) -36), this.animState.frameIndex(-753938152), (short) -20405)) {
            return true;
        } else {
            Model2 model = ObjectDef.loadBaseModel(ObjectDefinitions.get(1448453491 * this.objectId, (byte) 2), 1973541376);
            return null != model && model.data != null;
        }
    }

    @Override
    public int getStartCycle() {
        return startCycle * -1163855933;
    }

    /**
     * Builds a new LocalPoint on every call from the read-back x and y and the owning scene.
     */
    @Override
    public LocalPoint getLocation() {
        return new LocalPoint(this.getX(), this.getY(), this.worldView);
    }

    /**
     * Hands this object to the client's callback bus as a GraphicsObjectCreated event.
     */
    public void postCreatedEvent() {
        GraphicsObjectCreated created = new GraphicsObjectCreated(this);
        WorldPosition.activeClient.getCallbacks().post(created);
    }

    /**
     * Returns 0 when idle. Otherwise it scales the animation's flagsInt by a speed-specific
     * multiplier.
     */
    @Override
    protected int getSequenceSpeed() {
        return this.animState.isAnimating(67640307) ? -1930461152 * Location3.animationOf(this.animState, (byte) -30).flagsInt : 0;
    }

    /**
     * Main tick entry point: when still animating, advances animState by cycles inside a begin/end
     * pair and stops it on result bit 0.
     */
    public void renderAt(int cycles) {
        int guard = -103;
        AnimatedObject self = this;

        try {
            // Because guard is fixed at -103, the guard >= -76 test never fires, so a finished
            // object simply falls through without work.
            if (self.isDone(1961657657)) {
                if (guard >= -76) {
                    throw new IllegalStateException();
                }
            } else {
                CacheManager.sharedIndex.begin(self.worldView, self.x * 2035906455, self.y * -524347819, false, -1147311104);
                int result = LoadingState.advance(self.animState, cycles, CacheManager.sharedIndex, -1468979848);
                CacheManager.sharedIndex.end((byte) 45);
                // guard < -76 always holds here, so the stop depends only on bit 0 of the advance
                // result.
                if (0 != (result & 1) && guard < -76) {
                    self.animState.stop(1516047950);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bx.ah(" + ')');
        }
    }

    /**
     * Sets every scaled field before starting the animation, because the animation lookup reads
     * objectId back through its factor.
     */
    AnimatedObject(Scene worldView, int id, int level, int x, int y, int z, int frame, int offset) {
        this.animState = new Location3();
        this.worldView = worldView;
        this.objectId = id * 1575880635;
        this.level = -362174115 * level;
        this.x = -248481753 * x;
        this.y = -1985136899 * y;
        this.z = z * 805848579;
        // frame and offset are added before scaling, so only their sum is kept. For example, 10 +
        // 3 and 12 + 1 store the same start cycle.
        this.startCycle = -862441237 * (frame + offset);
        // Starts playback with the animationId of the object's own definition, so every instance
        // of one id plays the same sequence.
        this.animState.setAnimation(ObjectDefinitions.get(this.objectId * 1448453491, (byte) 2).animationId * -64478907, -1347908618);
        // The event is posted last, so listeners receive an object whose position, id and
        // animation are already set.
        this.postCreatedEvent();
    }

    // Draws the markers of a tile's boundary, object and decoration into the minimap pixels.
    static final void renderTile(int plane, int tileX, int tileY, int color, int interactiveColor, int check) {
        // Each drawing branch returns early or throws unless check is below -963702199, so callers
        // must pass such a value for any marker to be drawn.
        try {
            Context context = ElementType2.activeHandler.context;
            // A zero tag means the tile has no boundary. In that case the wall section is skipped
            // and the object section still runs.
            long boundaryTag = Context.boundaryTag(context, plane, tileX, tileY);
            if (0L != boundaryTag) {
                if (check >= -963702199) {
                    return;
                }

                // The config packs rotation in bits 6-7 and type in bits 0-4. For example, config
                // 69 gives rotation (69 >> 6) & 3 = 1 and type 69 & 31 = 5.
                int config = context.tagConfig(plane, tileX, tileY, boundaryTag);
                int rotation = config >> 6 & 3;
                int type = config & 31;
                int wallColor = color;
                // Interactive boundaries are drawn with interactiveColor, all others with color.
                if (Camera2.isInteractive(boundaryTag)) {
                    if (check >= -963702199) {
                        throw new IllegalStateException();
                    }

                    wallColor = interactiveColor;
                }

                int[] pixels = RenderHelper.minimap.pixels;
                // The minimap is 512 pixels wide, each tile is a 4x4 block, and the origin sits 48
                // pixels in on both axes, with y flipped. For example, tileX 1 and tileY 102 give
                // 4 + 24624 + 2048 = 26676, which is row 52, column 52.
                int offset = 4 * tileX + 24624 + 2048 * (103 - tileY);
                ItemRef definition = DefinitionLoader.load(Scene.idFromTag(boundaryTag), (byte) 68);
                // A spriteIndex of -1 means the definition has no sprite. With a sprite present,
                // the sprite replaces the wall lines for this tile.
                if (744330805 * definition.spriteIndex != -1) {
                    if (check >= -963702199) {
                        throw new IllegalStateException();
                    }

                    Config3 layout = SpriteTable.sprites[definition.spriteIndex * 744330805];
                    if (layout != null) {
                        if (check >= -963702199) {
                            return;
                        }

                        // Centers the sprite horizontally over the footprint derived from sizeX.
                        // The y value counts from the top of the footprint, because tile rows run
                        // upward while pixel rows run downward.
                        int drawX = 4 * tileX + 48 + (1309880036 * definition.sizeX - layout.width) / 2;
                        int drawY = 4 * (104 - tileY - 2120153051 * definition.sizeY) + 48 + (-109322388 * definition.sizeY - layout.height) / 2;
                        layout.draw(drawX, drawY);
                    }
                } else {
                    // Types 0 and 2 draw one 4-pixel edge chosen by rotation: 0 is the left
                    // column, 1 the top row, 2 the right column and 3 the bottom row. Each +512
                    // step moves down one pixel row.
                    walls:
                    {
                        // Any type other than 0 or 2 leaves this block without drawing an edge,
                        // then reaches the corner and second-edge checks below.
                        if (type != 0) {
                            if (check >= -963702199) {
                                return;
                            }

                            if (2 != type) {
                                break walls;
                            }

                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }
                        }

                        if (rotation == 0) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset] = wallColor;
                            pixels[offset + 512] = wallColor;
                            pixels[offset + 1024] = wallColor;
                            pixels[offset + 1536] = wallColor;
                        } else if (1 == rotation) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset] = wallColor;
                            pixels[1 + offset] = wallColor;
                            pixels[2 + offset] = wallColor;
                            pixels[3 + offset] = wallColor;
                        } else if (2 == rotation) {
                            if (check >= -963702199) {
                                return;
                            }

                            pixels[3 + offset] = wallColor;
                            pixels[offset + 3 + 512] = wallColor;
                            pixels[offset + 3 + 1024] = wallColor;
                            pixels[3 + offset + 1536] = wallColor;
                        } else if (3 == rotation) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 1536] = wallColor;
                            pixels[offset + 1536 + 1] = wallColor;
                            pixels[offset + 1536 + 2] = wallColor;
                            pixels[offset + 1536 + 3] = wallColor;
                        }
                    }
                    // Type 3 marks a single corner pixel: rotation 0 is top-left, 1 top-right, 2
                    // bottom-right and 3 bottom-left.
                    if (type == 3) {
                        if (check >= -963702199) {
                            return;
                        }

                        if (0 == rotation) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset] = wallColor;
                        } else if (rotation == 1) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 3] = wallColor;
                        } else if (2 == rotation) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 3 + 1536] = wallColor;
                        } else if (3 == rotation) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 1536] = wallColor;
                        }
                    }

                    // Type 2 adds the next edge clockwise, so together with the edge drawn above
                    // it forms an L. For example, rotation 0 draws the left column there and the
                    // top row here.
                    if (type == 2) {
                        if (check >= -963702199) {
                            throw new IllegalStateException();
                        }

                        if (rotation == 3) {
                            if (check >= -963702199) {
                                return;
                            }

                            pixels[offset] = wallColor;
                            pixels[offset + 512] = wallColor;
                            pixels[offset + 1024] = wallColor;
                            pixels[offset + 1536] = wallColor;
                        } else if (rotation == 0) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            pixels[offset] = wallColor;
                            pixels[offset + 1] = wallColor;
                            pixels[offset + 2] = wallColor;
                            pixels[offset + 3] = wallColor;
                        } else if (1 == rotation) {
                            pixels[offset + 3] = wallColor;
                            pixels[offset + 3 + 512] = wallColor;
                            pixels[offset + 3 + 1024] = wallColor;
                            pixels[offset + 3 + 1536] = wallColor;
                        } else if (2 == rotation) {
                            pixels[1536 + offset] = wallColor;
                            pixels[offset + 1536 + 1] = wallColor;
                            pixels[offset + 1536 + 2] = wallColor;
                            pixels[offset + 1536 + 3] = wallColor;
                        }
                    }
                }
            }

            // Object markers are checked even when the tile also has a boundary, so one tile can
            // receive both.
            long objectTag = Context.objectTag(context, plane, tileX, tileY);
            diagonal:
            {
                if (0L != objectTag) {
                    if (check >= -963702199) {
                        throw new IllegalStateException();
                    }

                    int config = context.tagConfig(plane, tileX, tileY, objectTag);
                    int rotation = config >> 6 & 3;
                    int type = config & 31;
                    ItemRef definition = DefinitionLoader.load(Scene.idFromTag(objectTag), (byte) 3);
                    // A sprite, when the definition has one, is centered over the footprint like
                    // the boundary sprite. Without one, only type 9 gets a drawn line.
                    if (-1 != definition.spriteIndex * 744330805) {
                        Config3 sprite = SpriteTable.sprites[definition.spriteIndex * 744330805];
                        if (sprite != null) {
                            if (check >= -963702199) {
                                return;
                            }

                            int centerX = (1309880036 * definition.sizeX - sprite.width) / 2;
                            int centerY = (definition.sizeY * -109322388 - sprite.height) / 2;
                            sprite.draw(4 * tileX + 48 + centerX, 4 * (104 - tileY - 2120153051 * definition.sizeY) + 48 + centerY);
                        }
                    } else if (type == 9) {
                        if (check >= -963702199) {
                            throw new IllegalStateException();
                        }

                        int lineColor = 15658734;
                        if (Camera2.isInteractive(objectTag)) {
                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }

                            lineColor = 15597568;
                        }

                        int[] pixels = RenderHelper.minimap.pixels;
                        int offset = 4 * tileX + 24624 + 2048 * (103 - tileY);
                        // Rotations 1 and 3 draw from the top-left to the bottom-right pixel, then
                        // leave the block through the label.
                        if (rotation != 0) {
                            if (check >= -963702199) {
                                return;
                            }

                            if (rotation != 2) {
                                pixels[offset] = lineColor;
                                pixels[1 + offset + 512] = lineColor;
                                pixels[2 + offset + 1024] = lineColor;
                                pixels[3 + offset + 1536] = lineColor;
                                break diagonal;
                            }

                            if (check >= -963702199) {
                                throw new IllegalStateException();
                            }
                        }

                        // Rotations 0 and 2 draw the other diagonal, from the bottom-left to the
                        // top-right pixel.
                        pixels[offset + 1536] = lineColor;
                        pixels[offset + 1 + 1024] = lineColor;
                        pixels[offset + 2 + 512] = lineColor;
                        pixels[offset + 3] = lineColor;
                    }
                }
            }

            // Decorations get only a sprite marker. A decoration without a sprite draws nothing.
            long decorationTag = context.decorationTag(plane, tileX, tileY);
            if (0L != decorationTag) {
                ItemRef definition = DefinitionLoader.load(Scene.idFromTag(decorationTag), (byte) 7);
                if (-1 != 744330805 * definition.spriteIndex) {
                    if (check >= -963702199) {
                        throw new IllegalStateException();
                    }

                    Config3 sprite = SpriteTable.sprites[744330805 * definition.spriteIndex];
                    if (sprite != null) {
                        if (check >= -963702199) {
                            throw new IllegalStateException();
                        }

                        int centerX = (1309880036 * definition.sizeX - sprite.width) / 2;
                        int centerY = (-109322388 * definition.sizeY - sprite.height) / 2;
                        sprite.draw(4 * tileX + 48 + centerX, 4 * (104 - tileY - 2120153051 * definition.sizeY) + 48 + centerY);
                    }
                }
            }

        } catch (RuntimeException e) {
            // Failures anywhere in the three sections are rethrown wrapped with this method's tag.
            throw ExceptionWrapper.wrap(e, "bx.am(" + ')');
        }
    }

    /**
     * Returns 0 when idle. When animating, it throws unless check is 16711935, and otherwise
     * returns the scaled flagsInt.
     */
    @Override
    protected int getSequenceOffset(int check) {
        try {
            int offset;
            if (this.animState.isAnimating(67640307)) {
                if (check != 16711935) {
                    throw new IllegalStateException();
                }

                offset = 849790235 * Location3.animationOf(this.animState, (byte) -102).flagsInt;
            } else {
                offset = 0;
            }

            return offset;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bx.aj(" + ')');
        }
    }

    /**
     * Reads the plane of the given CurveCache through its read factor.
     */
    public static int getPlaneFrom(CurveCache spotAnimationSound) {
        return 2107634301 * spotAnimationSound.plane;
    }

    /**
     * Same test as hasModel. Both checks against -839238054 sit on the success path, so that value
     * makes a found base model throw.
     */
    @Override
    protected boolean hasAnimatedModel(int check) {
        try {
            if (this.animState.isAnimating(67640307) && RunLayout.hasFrame(Location3.animationOf(this.animState, (byte) -73), this.animState.frameIndex(-753938152), (short) -7319)) {
                return true;
            } else {
                Model2 model = ObjectDef.loadBaseModel(ObjectDefinitions.get(1448453491 * this.objectId, (byte) 2), -366398647);
                if (null != model) {
                    if (check == -839238054) {
                        throw new IllegalStateException();
                    }

                    if (model.data != null) {
                        if (check == -839238054) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bx.az(" + ')');
        }
    }

    /**
     * Stores the value with the same factor the constructor uses, so that getX reads it back
     * unchanged.
     */
    public void setX(int value) {
        this.x = value * -248481753;
    }

    /**
     * Leaves every field at its default, animState included, so animState must be assigned before
     * any animation-based method is called.
     */
    public AnimatedObject() {
    }
}
