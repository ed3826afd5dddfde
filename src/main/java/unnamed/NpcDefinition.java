/*
 * Holds one NPC's decoded definition: it reads the definition from an opcode stream in the config
 * archive, keeps it in a shared LRU cache, and builds its 3D models through a second shared cache.
 * Definitions with a configs table do not render themselves; a varbit or varp value picks an entry
 * in that table, and the definition with that id is loaded and used instead. Model building reads
 * model files through streamLoader, which setCacheLoaders or setStreamLoaders must set before load
 * or any model method runs. The RuneLite NPCComposition getters read the decoded fields.
 * runScriptOp and popValueOfType2 work on the shared script stacks for exchange offers and
 * history.
 */
package unnamed;

import net.runelite.api.IterableHashTable;
import net.runelite.api.NPCComposition;

/**
 * Most int fields are never read raw: getters and checks multiply them by a fixed constant, and
 * the constructor and decoder store values multiplied by another. Code that reads or writes such a
 * field must use the same constant as the neighbouring code for that field, or it gets a different
 * number.
 */
public class NpcDefinition extends AnimableBase implements NPCComposition, Renderable {

    static final int LIMIT_A = 62;
    public static final int LIMIT_F = 8;
    static final int LIMIT_B = 1;
    static final int LIMIT_C = 15;
    static final int LIMIT_D = 18;
    static final int LIMIT_E = 60;
    static final int LIMIT_G = 95;
    static final int LIMIT_H = 123;
    /**
     * Factor applied to size when footprintSize is still unset after decoding; the (int) cast in
     * the init methods truncates the product toward zero.
     */
    static final float SIZE_FACTOR = 0.4f;
    static final int LIMIT_I = 16;
    /**
     * Shared by every definition and keyed by id, combined with extraInfo.uid when extraInfo is
     * present. It holds lit models before animation or scaling, and its capacity of 50 is set in
     * the static block.
     */
    public static LruCache modelCache;
    /**
     * Keyed by definition id with room for 64 entries; load checks it first and stores every
     * definition it builds, including ones whose file was missing.
     */
    public static LruCache definitionCache = new LruCache(64);
    /**
     * Set by opcode 2; the constructor gives every definition MathUtil2.defaultName until then.
     */
    public String name;
    public boolean rendered;
    public int id;
    public int idleAnim;
    public int turnAroundAnim;
    public int turnLeftAnim;
    public int turnRightAnim;
    public int walkAnim;
    public int runAnim;
    public int hitAnim;
    public int hitAnimB;
    public int hitAnimC;
    public int hitAnimD;
    public int deathAnim;
    public int attackAnim;
    public int spellAnim;
    public int blockAnim;
    public int rotateAnim;
    /**
     * Filled by opcodes 30 to 34 and 251 to 253 through TextTable.decodeCommand; getActions copies
     * the labels from its textSlots.
     */
    TextTable actions;
    public boolean alwaysClickable;
    public boolean minimapVisible;
    /**
     * NORMAL by default, ALTERNATE after opcode 99 and SECONDARY after opcode 111; when both
     * appear, the later opcode wins.
     */
    public ObjectKind objectKind;
    /**
     * Paired index by index with recolorFrom; opcode 40 allocates both with the same count.
     */
    public short[] recolorTo;
    /**
     * Paired index by index with textureFrom; opcode 41 allocates both with the same count.
     */
    public short[] textureTo;
    public int size;
    public int ambient;
    public int contrast;
    boolean clickable;
    public boolean interactible;
    public boolean drawShadow;
    /**
     * Checked before varpId: when a varbit is set, VarLookup.resolve supplies the transform index
     * and varpId is ignored.
     */
    int varbitId;
    int varpId;
    /**
     * Built by opcode 106 or 118 with count + 2 entries: count + 1 ids read from the stream, then
     * a trailing default id, which is -1 for opcode 106. A non-null value makes the model,
     * chathead and visibility methods go through the transform instead of this definition's own
     * models.
     */
    public int[] configs;
    public boolean aggressive;
    /**
     * Stays null unless opcode 249 is decoded; every param getter returns its default when the
     * table is null or the key is absent.
     */
    NodeHashTable params;
    public boolean follower;
    public int combatLevel;
    int widthScale;
    int heightScale;
    /**
     * Set directly by opcode 126; if no such opcode was read, initFootprintStatic derives it from
     * size when load finishes.
     */
    int footprintSize;
    int energy;
    int modelShiftX;
    int modelShiftY;
    /**
     * Six entries, each 1 by default; opcodes 74 to 79 overwrite index opcode minus 74.
     */
    int[] stats;
    /**
     * Parallel to footprintTiles: opcode 102 allocates both with the same length and writes -1
     * into both for every slot whose mask bit is clear.
     */
    int[] footprintIds;
    short[] footprintTiles;
    /**
     * Model file ids for the world model, from opcode 1 or 61; extraInfo.models replaces them when
     * set.
     */
    int[] models;
    /**
     * Model file ids for the chathead model, from opcode 60 or 62; getModelData and related
     * methods build from them.
     */
    int[] chatheadModels;
    short[] recolorFrom;
    short[] textureFrom;
    /**
     * Source of model files for every build method; shared by all definitions and set by
     * setCacheLoaders or setStreamLoaders.
     */
    static Adapter streamLoader;

    static {
        modelCache = new LruCache(50);
    }

    /**
     * Resolves the same transform as getTransformedNpc without its flag checks. The index comes
     * from the varbit if one is set, else from the varp value, else it stays -1. An index in 0 to
     * length - 2 picks configs[index]; any other value picks the trailing default. Example with
     * configs {5, -1, 9, 7}: index 0 loads 5, index 1 gives null, and index -1 or 3 loads 7.
     * configs must be non-null.
     */
    public final NpcDefinition getVarpTransform() {
        int transformTo = -1;
        if(varbitId * 922881627 != -1) {
            transformTo = VarLookup.resolve(922881627 * varbitId, -196339088);
        } else if (-1 != -838325139 * varpId) {
            transformTo = ByteCodec2.varps[varpId * -838325139];
        }
        int transformIndex;
        // The bound is length - 1 so the trailing default slot is reached only through the else
        // branch; for index length - 1 both branches give the same entry.
        if (transformTo >= 0 && transformTo < configs.length - 1) {
            transformIndex = configs[transformTo];
        } else {
            transformIndex = configs[configs.length - 1];
        }
        // An entry of -1 means no definition for this state, so null is returned and callers show
        // nothing.
        if(-1 != transformIndex) {
            return NpcDefinition.load(transformIndex);
        } else return null;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Returns the posed, scaled world model. When configs is set, the work moves to the
     * transformed definition, or null is returned if the transform resolves to -1. Otherwise the
     * lit base model comes from modelCache, or is built from models and cached. One or two
     * animation frames are then applied to it, and the result is scaled unless both scales read
     * 128. flag must not be 281099917; every branch throws for that value.
     */
    public final Model2 getModelWithOverrides(RunLayout sequence, int frame, RunLayout secondary, int secondaryFrame, ExtraInfo extraInfo, int flag) {
        try {
            if (this.configs != null) {
                if (flag == 281099917) {
                    throw new IllegalStateException();
                }

                NpcDefinition transformed = this.getTransformedNpc(1798571806);
                if (null == transformed) {
                    if (flag == 281099917) {
                        throw new IllegalStateException();
                    }

                    return null;
                } else {
                    return transformed.getModelWithOverrides(sequence, frame, secondary, secondaryFrame, extraInfo, -1006947795);
                }
            } else {
                // Without extraInfo the key is the id alone, so every plain render of one
                // definition shares a single cache entry.
                long cacheKey = id * -1855788329;
                if (null != extraInfo) {
                    if (flag == 281099917) {
                        throw new IllegalStateException();
                    }

                    // Multiplication binds tighter than <<, so the product is shifted, its low 16
                    // bits are zero, and the id stays in the low bits. Two extraInfo objects with
                    // different uids therefore get separate cached models for the same id.
                    cacheKey |= extraInfo.uid * 4896467846339437283L << 16;
                }

                Model2 model = (Model2) modelCache.get(cacheKey);
                if (model == null) {
                    if (flag == 281099917) {
                        throw new IllegalStateException();
                    }

                    // buildModel returns null while any model file is still unavailable; nothing
                    // is cached then, so a later call tries again.
                    ModelBuilder builder = buildModel(this.models, extraInfo, 1707056937);

                    if (builder == null) {
                        if (flag == 281099917) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }

                    // Lighting is baked in before caching, so the cached model already reflects
                    // modelShiftX and modelShiftY; a change to either field after a model is
                    // cached has no effect until that entry leaves the cache.
                    model = builder.light(64 + this.modelShiftX * 33400885, 850 + 18745239 * this.modelShiftY, -30, -50, -30);
                    modelCache.put(model, cacheKey);
                }

                Model2 animated;
                // The labelled block lets the two-sequence case break past the single-sequence
                // branches once animated is set.
                apply:
                {
                    if (null != sequence) {
                        if (flag == 281099917) {
                            throw new IllegalStateException();
                        }

                        if (secondary != null) {
                            if (flag == 281099917) {
                                throw new IllegalStateException();
                            }

                            // With both sequences present, transformWith combines frame of
                            // sequence and secondaryFrame of secondary in one call.
                            animated = sequence.transformWith(model, frame, secondary, secondaryFrame, -1963323608);
                            break apply;
                        }
                    }

                    if (sequence != null) {
                        if (flag == 281099917) {
                            throw new IllegalStateException();
                        }

                        animated = sequence.transform(sequence, model, frame, 1933623826);
                    } else if (secondary != null) {
                        if (flag == 281099917) {
                            throw new IllegalStateException();
                        }

                        animated = sequence.transform(secondary, model, secondaryFrame, 1933623826);
                    } else {
                        // With no animation, the method still returns model.copy(true) rather than
                        // the cached instance, so the scale call below acts on the returned
                        // object.
                        animated = model.copy(true);
                    }
                }

                // A width and height of 128 both skip scaling; any other combination scales x and
                // z by widthScale and y by heightScale.
                if (this.widthScale * -392630833 == 128) {
                    if (flag == 281099917) {
                        throw new IllegalStateException();
                    }

                    if (heightScale * -357802445 == 128) {
                        return animated;
                    }
                }
                animated.scale(widthScale * -392630833, heightScale * -357802445, widthScale * -392630833);
                return animated;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag for this
            // method; the other wrapped methods in this class do the same with their own tags.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.aa(").append(')').toString());
        }
    }

    /**
     * Static form of buildModel that reads the recolor and retexture tables from the given
     * definition instead of this. It returns null if any needed model file is not yet loaded, and
     * otherwise returns one builder with all recolors and retextures applied.
     */
    public static ModelBuilder buildStaticModelAlt(NpcDefinition definition, int[] modelIds, ExtraInfo extraInfo) {
        {
            if (definition == null)  {
                definition.getFootprintTilesC();
            }

            // extraInfo.models, when set, replaces the model id list completely; the recolor and
            // texture source lists still come from the definition.
            int[] ids = modelIds;

            ModelBuilder result;
            if (null != extraInfo && null != extraInfo.models) {
                ids = extraInfo.models;
            }

            if (ids == null) {
                result = null;
            } else {
                boolean missing = false;

                int index;
                // The first pass only checks that files are available, so nothing is loaded unless
                // every id can be; ids of -1 are not checked.
                for (index = 0; index < ids.length; ++index) {
                    if (-1 != ids[index] && !streamLoader.tryLoadFile(ids[index], 0, (byte) -76)) {
                        missing = true;
                    }
                }

                if (missing) {
                    result = null;
                } else {
                    ModelBuilder[] parts = new ModelBuilder[ids.length];

                    for (index = 0; index < ids.length; ++index) {
                        parts[index] = ModelBuilder.load(streamLoader, ids[index], 0);
                    }

                    ModelBuilder builder;
                    // A single part is used as is; if it failed to load, the merge constructor is
                    // used instead, just as for several parts.
                    if (parts.length == 1) {
                        builder = parts[0];
                        if (null == builder) {
                            builder = new ModelBuilder(parts, parts.length);
                        }
                    } else {
                        builder = new ModelBuilder(parts, parts.length);
                    }

                    int colorIndex;
                    if (definition.recolorFrom != null) {
                        short[] colors = definition.recolorTo;

                        if (extraInfo != null && null != extraInfo.recolorTo) {
                            colors = extraInfo.recolorTo;
                        }

                        // recolorFrom sets the loop length, so an override recolorTo from
                        // extraInfo must have at least as many entries as recolorFrom or the
                        // lookup throws ArrayIndexOutOfBoundsException.
                        for (colorIndex = 0; colorIndex < definition.recolorFrom.length; ++colorIndex) {
                            builder.recolor(definition.recolorFrom[colorIndex], colors[colorIndex]);
                        }
                    }

                    if (definition.textureFrom != null) {
                        short[] textures = definition.textureTo;

                        if (null != extraInfo && null != extraInfo.textureTo) {
                            textures = extraInfo.textureTo;
                        }

                        for (colorIndex = 0; colorIndex < definition.textureFrom.length; ++colorIndex) {
                            builder.retexture(definition.textureFrom[colorIndex], textures[colorIndex]);
                        }
                    }

                    result = builder;
                }
            }

            return result;
        }
    }

    /**
     * Builds the chathead model, through the transformed definition when configs is set. When
     * configs is non-null, flag must be 1064605764 or IllegalStateException is thrown before the
     * transform; the recursive call passes that value.
     */
    public final ModelBuilder getModelData(ExtraInfo extraInfo, int flag) {
        try {
            if (configs != null) {
                if (flag != 1064605764) {
                    throw new IllegalStateException();
                }

                NpcDefinition transformed = this.getTransformedNpc(1798571806);
                if (transformed == null) {
                    return null;
                } else {
                    return transformed.getModelData(extraInfo, 1064605764);
                }
            } else {
                // Chathead models use no cache and no lighting here; the caller gets the raw
                // builder with colours and textures replaced.
                return this.buildModel(this.chatheadModels, extraInfo, 2144115025);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ai(").append(')').toString());
        }
    }

    @Override
    public String[] getActions() {
        // The result has one element per text slot, and a slot holding no Label stays null, so
        // callers must check each element.
        String[] actions = new String[this.actions.textSlots.size()];
        for(int actionIndex = 0; actionIndex < this.actions.textSlots.size();  actionIndex++) {
            Label label = (Label) this.actions.textSlots.get(actionIndex);
            if(label != null) {
                actions[actionIndex] = label.label;
            }
        }
        return actions;
    }

    /**
     * isVisible throws for any flag of zero or more, so this passes a negative byte.
     */
    public boolean isVisibleNow() {
        return isVisible((byte) -96);
    }

    /**
     * Merges the given model ids into one ModelBuilder with this definition's colour and texture
     * replacements applied. extraInfo may supply the ids, the target colours and the target
     * textures. It returns null when the id list is null or when any non -1 id is not yet
     * available from streamLoader. Example: ids {100, -1, 200} with file 200 still loading gives
     * null; once it loads, all three entries go to ModelBuilder.load. flag must be above
     * 1448871530; every branch throws otherwise.
     */
    ModelBuilder buildModel(int[] modelIds, ExtraInfo extraInfo, int flag) {
        try {
            int[] ids = modelIds;

            ModelBuilder result;
            if (null != extraInfo) {
                if (flag <= 1448871530) {
                    throw new IllegalStateException();
                }

                if (null != extraInfo.models) {
                    ids = extraInfo.models;
                }
            }

            if (ids == null) {
                if (flag <= 1448871530) {
                    throw new IllegalStateException();
                }

                result = null;
            } else {
                boolean missing = false;

                int index;
                // Every id is checked even after one is missing, so tryLoadFile is called on every
                // non -1 entry in one pass.
                for (index = 0; index < ids.length; ++index) {
                    if (flag <= 1448871530) {
                        throw new IllegalStateException();
                    }

                    if (-1 != ids[index] && !streamLoader.tryLoadFile(ids[index], 0, (byte) -6)) {
                        missing = true;
                    }
                }

                if (missing) {
                    if (flag <= 1448871530) {
                        throw new IllegalStateException();
                    }

                    result = null;
                } else {
                    // parts keeps the order of ids, and the merge constructor receives that order.
                    ModelBuilder[] parts = new ModelBuilder[ids.length];

                    for (index = 0; index < ids.length; ++index) {
                        if (flag <= 1448871530) {
                            throw new IllegalStateException();
                        }

                        parts[index] = ModelBuilder.load(streamLoader, ids[index], 0);
                    }

                    ModelBuilder builder;
                    if (parts.length == 1) {
                        if (flag <= 1448871530) {
                            throw new IllegalStateException();
                        }

                        builder = parts[0];
                        if (null == builder) {
                            if (flag <= 1448871530) {
                                throw new IllegalStateException();
                            }

                            builder = new ModelBuilder(parts, parts.length);
                        }
                    } else {
                        builder = new ModelBuilder(parts, parts.length);
                    }

                    int colorIndex;
                    if (this.recolorFrom != null) {
                        if (flag <= 1448871530) {
                            throw new IllegalStateException();
                        }

                        short[] colors = this.recolorTo;

                        // The override lists from extraInfo replace only the target values; the
                        // source values always come from recolorFrom and textureFrom of this
                        // definition.
                        if (extraInfo != null) {
                            if (flag <= 1448871530) {
                                throw new IllegalStateException();
                            }

                            if (null != extraInfo.recolorTo) {
                                if (flag <= 1448871530) {
                                    throw new IllegalStateException();
                                }

                                colors = extraInfo.recolorTo;
                            }
                        }

                        for (colorIndex = 0; colorIndex < this.recolorFrom.length; ++colorIndex) {
                            if (flag <= 1448871530) {
                                throw new IllegalStateException();
                            }

                            builder.recolor(this.recolorFrom[colorIndex], colors[colorIndex]);
                        }
                    }

                    if (this.textureFrom != null) {
                        if (flag <= 1448871530) {
                            throw new IllegalStateException();
                        }

                        short[] textures = this.textureTo;

                        if (null != extraInfo) {
                            if (flag <= 1448871530) {
                                throw new IllegalStateException();
                            }

                            if (null != extraInfo.textureTo) {
                                if (flag <= 1448871530) {
                                    throw new IllegalStateException();
                                }

                                textures = extraInfo.textureTo;
                            }
                        }

                        for (colorIndex = 0; colorIndex < this.textureFrom.length; ++colorIndex) {
                            if (flag <= 1448871530) {
                                throw new IllegalStateException();
                            }

                            builder.retexture(this.textureFrom[colorIndex], textures[colorIndex]);
                        }
                    }

                    result = builder;
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ad(").append(')').toString());
        }
    }

    /**
     * Returns whether the current variable state selects a definition. Without configs it is
     * always true. Otherwise it resolves the index like getTransformedNpc and tests the selected
     * entry for -1, using the trailing default when the index is negative or not below
     * configs.length. Example with configs {5, -1, 9, 7}: index 1 gives false, while index 0, 3 or
     * -1 gives true. flag must be negative.
     */
    public boolean isVisible(byte flag) {
        try {
            if (null == configs) {
                if (flag >= 0) {
                    throw new IllegalStateException();
                }

                return true;
            } else {
                int index = -1;
                if (-1 != varbitId*922881627) {
                    if (flag >= 0) {
                        throw new IllegalStateException();
                    }

                    index = VarLookup.resolve(varbitId*922881627, -908572425);
                } else if (-1 != -838325139*varpId) {
                    if (flag >= 0) {
                        throw new IllegalStateException();
                    }

                    index = ByteCodec2.varps[-838325139*varpId];
                }

                if (index >= 0) {
                    if (flag >= 0) {
                        throw new IllegalStateException();
                    }

                    // This bound is configs.length, one more than in the transform methods, but
                    // index length - 1 still picks the trailing default, so both paths agree.
                    if (index < configs.length) {
                        if (-1 != configs[index]) {
                            if (flag >= 0) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }
                        return false;
                    }

                    if (flag >= 0) {
                        throw new IllegalStateException();
                    }
                }

                if (configs[configs.length - 1] != -1) {
                    if (flag >= 0) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ab(").append(')').toString());
        }
    }

    /**
     * Same rule as isVisible without the flag check; the definition must be non-null.
     */
    public static boolean isVisibleStatic(NpcDefinition definition) {
        if (null == definition.configs) {
            return true;
        } else {
            int index = -1;
            if (-1 != definition.varbitId*922881627) {
                index = VarLookup.resolve(definition.varbitId*922881627, -914272737);
            } else if (-1 != -838325139*definition.varpId) {
                index = ByteCodec2.varps[-838325139*definition.varpId];
            }

            // A resolved index inside configs tests that entry; any other index, including -1 when
            // no variable is set, tests the trailing default.
            return index >= 0 && index < definition.configs.length?(-1 != definition.configs[index]?true:false):(definition.configs[definition.configs.length - 1] != -1?true:false);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Package-private; load is the path in this file that creates definitions. Booleans, stats,
     * objectKind and the empty TextTable are plain values, while the int fields are stored in the
     * multiplied form that their getters expect. footprintIds and footprintTiles stay null unless
     * opcode 102 is decoded.
     */
    NpcDefinition() {
        this.name = MathUtil2.defaultName;
        this.size = 839066073;
        this.idleAnim = 476570535;
        this.rotateAnim = 230624389;
        this.runAnim = 1352410809;
        this.walkAnim = 1258590917;
        this.turnAroundAnim = -1984507701;
        this.turnLeftAnim = -424669281;
        this.turnRightAnim = -488723171;
        this.deathAnim = -1328548445;
        this.attackAnim = 906153349;
        this.spellAnim = -1692304927;
        this.blockAnim = -513726723;
        this.hitAnim = 602161497;
        this.hitAnimB = -711005463;
        this.hitAnimC = -36439767;
        this.hitAnimD = 999926053;
        this.alwaysClickable = false;
        this.minimapVisible = true;
        this.combatLevel = 1925432689;
        this.widthScale = -2122541184;
        this.heightScale = -1427735168;
        this.modelShiftX = 0;
        this.modelShiftY = 0;
        this.contrast = 423416544;
        this.varbitId = 2073529901;
        this.varpId = -899857765;
        this.interactible = true;
        this.drawShadow = true;
        this.follower = false;
        this.aggressive = false;
        this.ambient = -885852557;
        this.stats = new int[]{1, 1, 1, 1, 1, 1};
        this.footprintIds = null;
        this.footprintTiles = null;
        this.footprintSize = -1388399963;
        this.clickable = false;
        this.energy = 302748316;
        this.rendered = true;
        this.objectKind = ObjectKind.NORMAL;
        this.actions = new TextTable();
    }

    /**
     * Fills footprintSize from size only while it still reads as -1, so a value set by opcode 126
     * is kept.
     */
    void initFootprint() {
        if(-115991853*this.footprintSize == -1) {
            this.footprintSize = 1388399963*((int)((float)(this.size*531051648) * SIZE_FACTOR));
        }

    }

    /**
     * Returns the live array, not a copy, so writes by a caller change the definition that is
     * cached.
     */
    public static short[] getFootprintTiles(NpcDefinition definition, int flag) {
        if(definition == null) {
            return definition.getFootprintTilesE(flag);
        } else {
            try {
                return definition.footprintTiles;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ay(").append(')').toString());
            }
        }
    }

    public int[] getFootprintIds(int flag) {
        try {
            return this.footprintIds;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.au(").append(')').toString());
        }
    }

    /**
     * Same derivation as initFootprint applied to the given definition; it does nothing when
     * footprintSize is already set.
     */
    public static void initFootprintStaticAlt(NpcDefinition definition) {
        if(definition.footprintSize * -115991853 == -1) {
            definition.footprintSize = 1388399963 *((int)((float)(531051648 * definition.size) * SIZE_FACTOR));
        }

    }

    /**
     * 128 is the value at which the model methods skip scaling.
     */
    @Override
    public int getWidthScale() {
        return this.widthScale * -392630833;
    }

    /**
     * Same selection as getVarpTransform: the varbit wins over the varp, an in-range index picks
     * configs[index], anything else picks the trailing default, and an entry of -1 gives null.
     */
    public final NpcDefinition getVarbitTransform() {
        int transformTo = -1;
        if(varbitId * 922881627 != -1) {
            transformTo = VarLookup.resolve(922881627 * varbitId, -1347342005);
        } else if (-1 != -838325139 * varpId) {
            transformTo = ByteCodec2.varps[varpId * -838325139];
        }
        int transformIndex;
        if(transformTo >= 0 && transformTo < configs.length - 1) {
            transformIndex = configs[transformTo];
        } else {
            transformIndex = configs[configs.length - 1];
        }
        if(-1 != transformIndex) {
            return NpcDefinition.load(transformIndex);
        } else return null;
    }

    /**
     * Null when no opcode 249 was decoded.
     */
    @Override
    public IterableHashTable getParams() {
        return this.params;
    }

    /**
     * Only the upper bound is checked: a null table or an index at or past the end gives -1, while
     * a negative index throws and is rethrown wrapped.
     */
    public short getFootprintTileValue(int idx, int p1) {
        try {
            if(this.footprintTiles != null && idx < this.footprintTiles.length) {
                return this.footprintTiles[idx];
            } else {
                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.at(").append(')').toString());
        }
    }

    @Override
    public short[] getColorToReplaceWith() {
        return recolorTo;
    }

    public int getFootprintSizeAt(byte dummy) {
        try {
            // The stored field goes through the same multiplier as getFootprintSize and
            // getFootprintSizeValue, so all three return the same number.
            return -115991853 * footprintSize;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ak(").append(')').toString());
        }
    }

    public boolean isClickableAt(int flag) {
        try {
            return clickable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ar(").append(')').toString());
        }
    }

    /**
     * Same computation as isVisibleStatic, with the same trailing-default rule and result.
     */
    public static boolean isTransformableStatic(NpcDefinition definition) {
        if (null == definition.configs) {
            return true;
        } else {
            int index = -1;
            if (-1 != definition.varbitId*922881627) {
                index = VarLookup.resolve(definition.varbitId*922881627, -415435981);
            } else if (-1 != -838325139*definition.varpId) {
                index = ByteCodec2.varps[-838325139*definition.varpId];
            }
            return index >= 0 && index < definition.configs.length?(-1 != definition.configs[index]?true:false):(definition.configs[definition.configs.length - 1] != -1?true:false);
        }
    }

    public int getEnergy(int dummy) {
        try {
            return -1433616589*energy;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ao(").append(')').toString());
        }
    }

    @Override
    public boolean isMinimapVisible() {
        return minimapVisible;
    }

    /**
     * Uses the flag value that the checks inside getTransformedNpc accept, so only the variable
     * state decides the result.
     */
    @Override
    public NpcDefinition transform() {
        return getTransformedNpc(1798571806);
    }

    /**
     * The flag is passed on unchanged; any value other than 1798571806 throws once the varp or
     * index branch is reached.
     */
    public NpcDefinition transform(int flag) {
        return getTransformedNpc(flag);
    }

    public short[] getFootprintTilesAlt() {
        return footprintTiles;
    }

    /**
     * Returns the same table object as getActionListAlt and getModelDataAt.
     */
    public OptionList getActionList() {
        return this.actions;
    }

    @Override
    public int getId() {
        return id * -1855788329;
    }

    public OptionList getActionListAlt() {
        return this.actions;
    }

    /**
     * Despite the name, the result only reports whether both footprint arrays were decoded by
     * opcode 102. flag must be below 1067489989 when footprintIds is non-null.
     */
    public static boolean hasModels(NpcDefinition npcDef, int flag) {
        if(npcDef == null) {
            return npcDef.hasFootprintData(flag);
        }
        try {
            if (npcDef.footprintIds != null) {
                if (flag >= 1067489989) {
                    throw new IllegalStateException();
                }

                if (npcDef.footprintTiles != null) {
                    if (flag >= 1067489989) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.aw(").append(')').toString());
        }
    }

    /**
     * Returns the cached definition for id, or builds one: it reads file id of group 9 from
     * Registry.configArchive, decodes it when present, derives footprintSize, and caches the
     * result. A missing file still yields a cached definition with constructor defaults and the
     * given id. Transformed definitions also come through here, so they share this cache.
     */
    public static NpcDefinition load(int id) {
        NpcDefinition npc = (NpcDefinition)definitionCache.get(id);
        if(null != npc) {
            return npc;
        }
        byte[] data = Registry.configArchive.getFile(9, id, 409847397);
        npc = new NpcDefinition();
        // id is stored multiplied so that getId, which multiplies by its own constant, returns the
        // requested id.
        npc.id = id * -599283481;
        if(null != data) {
            // The decoder's flag must be below -1579177482 when it reaches the end opcode; the
            // value passed here meets that.
            npc.readValueAlt(new Buffer4(data), -1919502732);
        }
        // Runs after decoding so that an explicit opcode 126 value is seen and kept.
        initFootprintStatic(npc, -755854253);
        definitionCache.put(npc, id);
        return npc;
    }

    /**
     * Returns -1 for an index at or past the end; the definition must be non-null and idx
     * non-negative.
     */
    public static short getFootprintTileStaticB(NpcDefinition npc, int idx) {
        return npc.footprintTiles != null && idx < npc.footprintTiles.length ? npc.footprintTiles[idx] : -1;
    }

    void initFootprintB() {
        if(1834706361 * footprintSize == -1) {
            this.footprintSize = 1737133163 * ((int)((float)(531051648*size) * SIZE_FACTOR));
        }

    }

    /**
     * Both loaders are static and shared by every definition; the config loader goes into
     * Registry.configArchive, which load reads.
     */
    public static void setCacheLoaders(Adapter configLoader, Adapter modelLoader) {
        Registry.configArchive = configLoader;
        NpcDefinition.streamLoader = modelLoader;
    }

    @Override
    public short[] getColorToReplace() {
        return recolorFrom;
    }

    /**
     * Same derivation and guard as initFootprint.
     */
    void initFootprintC() {
        if(-115991853 * footprintSize == -1) {
            this.footprintSize = 1388399963 *((int)((float)(531051648*size) * SIZE_FACTOR));
        }

    }

    /**
     * Identical to setCacheLoaders.
     */
    public static void setStreamLoaders(Adapter configLoader, Adapter modelLoader) {
        Registry.configArchive = configLoader;
        NpcDefinition.streamLoader = modelLoader;
    }

    /**
     * Reads one opcode byte at a time and hands it to readValue until opcode 0 ends the record. An
     * opcode that readValue does not list consumes no further bytes, so the next read starts at
     * what was that opcode's data.
     */
    void readLoop(Buffer4 buffer) {
        int opcode;
        do {
            opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if(0 == opcode) {
                break;
            }

            this.readValue(buffer, opcode, -1527660436);
        } while(true);

    }

    /**
     * Same loop as readLoop; only the flag passed to readValue differs.
     */
    void readLoopB(Buffer4 buffer) {
        int opcode;
        do {
            opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if(0 == opcode) {
                break;
            }

            this.readValue(buffer, opcode, 523305615);
        } while(true);

    }

    /**
     * Returns -1 for an index at or past the end; idx must be non-negative.
     */
    public static short getFootprintTileStatic(NpcDefinition definition, int idx) {
        return definition.footprintTiles != null && idx < definition.footprintTiles.length?definition.footprintTiles[idx]:-1;
    }

    /**
     * Replaces the table outright; later param lookups read only the new table.
     */
    public void setParams(NodeHashTable params) {
        this.params = params;
    }

    void readValueA(Buffer4 buffer, int opcode) {
        if(opcode == 1) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.models = new int[count];

            for(int index = 0; index < count; ++index) {
                this.models[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        } else if(opcode == 2) {
            this.name = buffer.readCString(1785722779);
        } else if(opcode == 12) {
            this.size = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -873575935;
        } else if(opcode == 13) {
            this.idleAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -476570535;
        } else if(opcode == 14) {
            this.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
        } else if(opcode == 15) {
            this.rotateAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1617153027;
        } else if(opcode == 16) {
            this.runAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1352410809;
        } else if(opcode == 17) {
            this.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
            this.turnAroundAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1573369477;
            this.turnLeftAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 424669281;
            this.turnRightAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 488723171;
        } else if(opcode == 18) {
            Buffer4.readUnsignedShortStatic(buffer, 431102802);
        }  else if(opcode >= 30 && opcode < 35 || opcode >= 251 && opcode <= 253) {
            TextTable.decodeCommand(this.actions, buffer, opcode, 30, 34, 251, -2067306384, -804137943, (byte) 31);
        } else if(opcode == 40) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for(int index = 0; index < count; ++index) {
                this.recolorFrom[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
                this.recolorTo[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        }  else if(opcode == 41) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];

            for(int index = 0; index < count; ++index) {
                this.textureFrom[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
                this.textureTo[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        } else if(opcode == 60) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.chatheadModels = new int[count];

            for(int index = 0; index < count; ++index) {
                this.chatheadModels[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        }  else if(opcode == 61) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.models = new int[count];

            for(int index = 0; index < count; ++index) {
                this.models[index] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 23);
            }
        }  else if(opcode == 62) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.chatheadModels = new int[count];

            for(int index = 0; index < count; ++index) {
                this.chatheadModels[index] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 36);
            }
        } else if(opcode == 74) {
            this.stats[0] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 75) {
            this.stats[1] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 76) {
            this.stats[2] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 77) {
            this.stats[3] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 78) {
            this.stats[4] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        }else if(opcode == 79) {
            this.stats[5] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 93) {
            this.minimapVisible = false;
        } else if(opcode == 95) {
            this.combatLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1090273222;
        } else if(opcode == 97) {
            this.widthScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2130901295;
        } else if(opcode == 98) {
            this.heightScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1496687027;
        } else if(opcode == 99) {
            this.objectKind = ObjectKind.ALTERNATE;
        } else if(opcode == 100) {
            this.modelShiftX = buffer.readByte(-1806404593) * -1585373143;
        } else if(opcode == 101) {
            this.modelShiftY = buffer.readByte(-1395915565) * 513289162;
        } else if(opcode == 102) {

            int mask = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            int count = 0;

            int bit;
            for(bit = mask; bit != 0; bit >>= 1) {
                ++count;
            }

            this.footprintIds = new int[count];
            this.footprintTiles = new short[count];

            for(bit = 0; bit < count; ++bit) {
                if((mask & 1 << bit) == 0) {
                    this.footprintIds[bit] = -1;
                    this.footprintTiles[bit] = -1;
                } else {
                    this.footprintIds[bit] = Buffer4.readSmart(buffer, 1756724882);
                    this.footprintTiles[bit] = (short)buffer.readSmartMinus1(-1367614156);
                }
            }
        } else if(opcode == 103) {
            this.contrast = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -754924665;
        } else if(opcode == 106 || opcode == 118) {
            this.varbitId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -2073529901;
            if(922881627 * this.varbitId == 2142640015) {
                this.varbitId = 1529799948;
            }

            this.varpId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 899857765;
            if(65535 == 388896366 * this.varpId) {
                this.varpId = -899857765;
            }

            int defaultId = -1;
            if(118 == opcode) {
                defaultId = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                if(471339815 == defaultId) {
                    defaultId = -1;
                }
            }

            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.configs = new int[count + 2];

            for(int index = 0; index <= count; ++index) {
                this.configs[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                if(-1978849404 == this.configs[index]) {
                    this.configs[index] = -1;
                }
            }

            this.configs[1 + count] = defaultId;
        } else if(opcode == 107) {
            this.interactible = false;
        } else if(opcode == 109) {
            this.drawShadow = false;
        } else if(opcode == 111) {
            this.objectKind = ObjectKind.SECONDARY;
        } else if(opcode == 114) {
            this.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1328548445;
        } else if(opcode == 115) {
            this.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1328548445;
            this.attackAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -906153349;
            this.spellAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1692304927;
            this.blockAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 513726723;
        } else if(opcode == 116) {
            this.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -85209592;
        } else if(opcode == 117) {
            this.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -2127280950;
            this.hitAnimB = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 711005463;
            this.hitAnimC = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 36439767;
            this.hitAnimD = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -999926053;
        } else if(opcode == 122) {
            this.follower = true;
        } else if(opcode == 123) {
            this.aggressive = true;
        } else if(opcode == 124) {
            this.ambient = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1466844020;
        } else if(opcode == 126) {
            this.footprintSize = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1388399963;
        } else if(opcode == 130) {
            this.alwaysClickable = true;
        } else if(opcode == 145) {
            this.clickable = true;
        } else if(opcode == 146) {
            this.energy = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1039225851;
        } else if(opcode == 147) {
            this.rendered = false;
        } else if(opcode == 249) {
            this.params = Decoder.readParams(buffer, this.params, 426792157);
        }
    }

    void readValueB(Buffer4 buffer, int opcode) {
        if(opcode == 1) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.models = new int[count];

            for(int index = 0; index < count; ++index) {
                this.models[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        } else if(opcode == 2) {
            this.name = buffer.readCString(576164959);
        } else if(opcode == 12) {
            this.size = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1494028375;
        } else if(opcode == 13) {
            this.idleAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -476570535;
        } else if(opcode == 14) {
            this.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
        } else if(opcode == 15) {
            this.rotateAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -230624389;
        } else if(opcode == 16) {
            this.runAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1269548781;
        } else if(opcode == 17) {
            this.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
            this.turnAroundAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -27204056;
            this.turnLeftAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 424669281;
            this.turnRightAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1535917209;
        } else if(opcode == 18) {
            Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode >= 30 && opcode < 35 || opcode >= 251 && opcode <= 253) {
            TextTable.decodeCommand(this.actions, buffer, opcode, 30, 34, -2090149737, 252, 159906896, (byte) 14);
        } else if(opcode == 40) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for(int index = 0; index < count; ++index) {
                this.recolorFrom[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
                this.recolorTo[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        }  else if(opcode == 41) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];

            for(int index = 0; index < count; ++index) {
                this.textureFrom[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
                this.textureTo[index] = (short)Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        } else if(opcode == 60) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.chatheadModels = new int[count];

            for(int index = 0; index < count; ++index) {
                this.chatheadModels[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            }
        }  else if(opcode == 61) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.models = new int[count];

            for(int index = 0; index < count; ++index) {
                this.models[index] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 121);
            }
        }  else if(opcode == 62) {
            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.chatheadModels = new int[count];

            for(int index = 0; index < count; ++index) {
                this.chatheadModels[index] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 126);
            }
        } else if(opcode == 74) {
            this.stats[0] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 75) {
            this.stats[1] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 76) {
            this.stats[2] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 77) {
            this.stats[3] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 78) {
            this.stats[4] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        }else if(opcode == 79) {
            this.stats[5] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
        } else if(opcode == 93) {
            this.minimapVisible = false;
        } else if(opcode == 95) {
            this.combatLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1925432689;
        } else if(opcode == 97) {
            this.widthScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2130901295;
        } else if(opcode == 98) {
            this.heightScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -813768610;
        } else if(opcode == 99) {
            this.objectKind = ObjectKind.ALTERNATE;
        } else if(opcode == 100) {
            this.modelShiftX = buffer.readByte(-1322983653) * 65432093;
        } else if(opcode == 101) {
            this.modelShiftY = buffer.readByte(-1628179793) * 1638435011;
        } else if(opcode == 102) {

            int mask = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            int count = 0;

            int bit;
            for(bit = mask; bit != 0; bit >>= 1) {
                ++count;
            }

            this.footprintIds = new int[count];
            this.footprintTiles = new short[count];

            for(bit = 0; bit < count; ++bit) {
                if((mask & 1 << bit) == 0) {
                    this.footprintIds[bit] = -1;
                    this.footprintTiles[bit] = -1;
                } else {
                    this.footprintIds[bit] = Buffer4.readSmart(buffer, 372331572);
                    this.footprintTiles[bit] = (short)buffer.readSmartMinus1(-302247902);
                }
            }
        } else if(opcode == 103) {
            this.contrast = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -629436110;
        } else if(opcode == 106 || opcode == 118) {
            this.varbitId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 321071295;
            if(1065777391 * this.varbitId == 65535) {
                this.varbitId = 1238632637;
            }

            this.varpId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -2047424223;
            if(65535 == -838325139 * this.varpId) {
                this.varpId = -899857765;
            }

            int defaultId = -1;
            if(118 == opcode) {
                defaultId = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                if(65535 == defaultId) {
                    defaultId = -1;
                }
            }

            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            this.configs = new int[count + 2];

            for(int index = 0; index <= count; ++index) {
                this.configs[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                if(1431685671 == this.configs[index]) {
                    this.configs[index] = -1;
                }
            }

            this.configs[1 + count] = defaultId;
        } else if(opcode == 107) {
            this.interactible = false;
        } else if(opcode == 109) {
            this.drawShadow = false;
        } else if(opcode == 111) {
            this.objectKind = ObjectKind.SECONDARY;
        } else if(opcode == 114) {
            this.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1328548445;
        } else if(opcode == 115) {
            this.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1395056359;
            this.attackAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -935661880;
            this.spellAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1692304927;
            this.blockAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 486128726;
        } else if(opcode == 116) {
            this.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -602161497;
        } else if(opcode == 117) {
            this.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -602161497;
            this.hitAnimB = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1958022528;
            this.hitAnimC = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 313793677;
            this.hitAnimD = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -999926053;
        } else if(opcode == 122) {
            this.follower = true;
        } else if(opcode == 123) {
            this.aggressive = true;
        } else if(opcode == 124) {
            this.ambient = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2138248007;
        } else if(opcode == 126) {
            this.footprintSize = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1388399963;
        } else if(opcode == 130) {
            this.alwaysClickable = true;
        } else if(opcode == 145) {
            this.clickable = true;
        } else if(opcode == 146) {
            this.energy = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1039225851;
        } else if(opcode == 147) {
            this.rendered = false;
        } else if(opcode == 249) {
            this.params = Decoder.readParams(buffer, this.params, -1247595625);
        }
    }

    /**
     * Returns the flag set by opcode 145; it is false by default.
     */
    public boolean getClickable() {
        return clickable;
    }

    /**
     * Same result as getModelData without the flag check: the transformed chathead when configs is
     * set, or null if the transform resolves to -1.
     */
    public final ModelBuilder getModelDataOverride(ExtraInfo extraInfo) {
        if (configs != null) {
            NpcDefinition transformed = getTransformedNpc(1798571806);
            if (transformed == null) {
                return null;
            }
            return transformed.getModelData(extraInfo, 1064605764);
        } else {

            return this.buildModel(chatheadModels, extraInfo, 2092780370);
        }
    }

    /**
     * The decoder that load uses. It reads opcodes until 0 and passes each to readValue. flag must
     * be below -1579177482 or the end opcode throws instead of returning.
     */
    void readValueAlt(Buffer4 buffer, int flag) {
        try {
            int opcode;
            do {

                opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);


                if (0 == opcode) {
                    if (flag >= -1579177482) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                this.readValue(buffer, opcode, -1764058223);


            } while (true);

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.aj(").append(')').toString());
        }
    }

    /**
     * Same merge, recolor and retexture steps as buildModel without the flag checks; it also
     * returns null when ids is null or any non -1 file is not yet available.
     */
    ModelBuilder buildModelB(int[] modelIds, ExtraInfo extraInfo) {
        int[] ids = modelIds;

        ModelBuilder result;
        if (null != extraInfo && null != extraInfo.models) {
            ids = extraInfo.models;
        }

        if (ids == null) {
            result = null;
        } else {
            boolean missing = false;

            int index;
            for (index = 0; index < ids.length; ++index) {
                if (-1 != ids[index] && !streamLoader.tryLoadFile(ids[index], 0, (byte) -99)) {
                    missing = true;
                }
            }

            if (missing) {
                result = null;
            } else {
                ModelBuilder[] parts = new ModelBuilder[ids.length];

                for (index = 0; index < ids.length; ++index) {
                    parts[index] = ModelBuilder.load(streamLoader, ids[index], 0);
                }

                ModelBuilder builder;
                if (parts.length == 1) {
                    builder = parts[0];
                    if (null == builder) {
                        builder = new ModelBuilder(parts, parts.length);
                    }
                } else {
                    builder = new ModelBuilder(parts, parts.length);
                }

                int colorIndex;
                if (this.recolorFrom != null) {
                    short[] colors = this.recolorTo;

                    if (extraInfo != null && null != extraInfo.recolorTo) {
                        colors = extraInfo.recolorTo;
                    }

                    for (colorIndex = 0; colorIndex < this.recolorFrom.length; ++colorIndex) {
                        builder.recolor(this.recolorFrom[colorIndex], colors[colorIndex]);
                    }
                }

                if (this.textureFrom != null) {
                    short[] textures = this.textureTo;

                    if (null != extraInfo && null != extraInfo.textureTo) {
                        textures = extraInfo.textureTo;
                    }

                    for (colorIndex = 0; colorIndex < this.textureFrom.length; ++colorIndex) {
                        builder.retexture(this.textureFrom[colorIndex], textures[colorIndex]);
                    }
                }

                result = builder;
            }
        }

        return result;
    }

    /**
     * Selects the definition that replaces this one for the current variable state. The index
     * comes from VarLookup.resolve for a varbit, else from ByteCodec2.varps for a varp, else it
     * stays -1. Example with configs {5, -1, 9, 7}: index 2 loads definition 9, index 1 returns
     * null, and index -1 or 3 loads 7. configs must be non-null, and flag must be 1798571806 on
     * the varp, index and load paths.
     */
    public final NpcDefinition getTransformedNpc(int flag) {
        try {
            int index = -1;
            if(varbitId*922881627 != -1) {
                index = VarLookup.resolve(922881627*varbitId, -1525679872);
            } else if (-1 != -838325139*varpId) {
                if (flag != 1798571806) {
                    throw new IllegalStateException();
                }

                index = ByteCodec2.varps[varpId*-838325139];
            }

            int newId;
            if(index >= 0) {
                if (flag != 1798571806) {
                    throw new IllegalStateException();
                }

                // Only 0 to length - 2 index the table directly; the trailing slot holds the
                // default from opcode 118, or -1 after opcode 106.
                if(index < configs.length - 1) {
                    newId = configs[index];
                } else {
                    if (flag != 1798571806) {
                        throw new IllegalStateException();
                    }

                    newId = configs[configs.length - 1];
                }
            } else {
                newId = configs[configs.length - 1];
            }

            if(-1 != newId) {
                if (flag != 1798571806) {
                    throw new IllegalStateException();
                }

                // Loading goes through load and its cache, so the returned definition may itself
                // have configs, which the model methods resolve again.
                return NpcDefinition.load(newId);
            } else return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.af(").append(')').toString());
        }
    }

    /**
     * Another copy of the buildModel steps without the flag checks; it returns null for a null id
     * list or for any file that is not yet available.
     */
    ModelBuilder buildModelC(int[] modelIds, ExtraInfo extraInfo) {
        int[] ids = modelIds;

            ModelBuilder result;
            if (null != extraInfo && null != extraInfo.models) {
                ids = extraInfo.models;
            }

            if (ids == null) {
                result = null;
            } else {
                boolean missing = false;

                int index;
                for (index = 0; index < ids.length; ++index) {
                    if (-1 != ids[index] && !streamLoader.tryLoadFile(ids[index], 0, (byte) -82)) {
                        missing = true;
                    }
                }

                if (missing) {
                    result = null;
                } else {
                    ModelBuilder[] parts = new ModelBuilder[ids.length];

                    for (index = 0; index < ids.length; ++index) {
                        parts[index] = ModelBuilder.load(streamLoader, ids[index], 0);
                    }

                    ModelBuilder builder;
                    if (parts.length == 1) {
                        builder = parts[0];
                        if (null == builder) {
                            builder = new ModelBuilder(parts, parts.length);
                        }
                    } else {
                        builder = new ModelBuilder(parts, parts.length);
                    }

                    int colorIndex;
                    if (this.recolorFrom != null) {
                        short[] colors = this.recolorTo;

                        if (extraInfo != null && null != extraInfo.recolorTo) {
                            colors = extraInfo.recolorTo;
                        }

                        for (colorIndex = 0; colorIndex < this.recolorFrom.length; ++colorIndex) {
                            builder.recolor(this.recolorFrom[colorIndex], colors[colorIndex]);
                        }
                    }

                    if (this.textureFrom != null) {
                        short[] textures = this.textureTo;

                        if (null != extraInfo && null != extraInfo.textureTo) {
                            textures = extraInfo.textureTo;
                        }

                        for (colorIndex = 0; colorIndex < this.textureFrom.length; ++colorIndex) {
                            builder.retexture(this.textureFrom[colorIndex], textures[colorIndex]);
                        }
                    }

                    result = builder;
                }
            }

            return result;
    }

    @Override
    public int getSize() {
        // Read through its own multiplier, distinct from the one the footprint derivation applies
        // to size.
        return size * 1413434985;
    }

    /**
     * Looks up a long param by key. A missing table or a missing key returns defaultValue.
     */
    public static long getLongParamStatic(NpcDefinition definition, int idx, long defaultValue) {
        if(definition == null) {
            definition.getLongParamAlt(idx, defaultValue);
        }
        try {
            NodeHashTable params = definition.params;
            long result;
            if (params == null) {
                result = defaultValue;
            } else {
                // The cast assumes the node stored under idx is a LongValueNode; another node type
                // throws ClassCastException, which is rethrown wrapped.
                LongValueNode node = (LongValueNode) params.lookup(idx);
                if (null == node) {
                    result = defaultValue;
                } else {
                    result = node.value;
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.as(").append(')').toString());
        }
    }

    @Override
    public int[] getConfigs() {
        // Returns the live array, including the trailing default slot.
        return this.configs;
    }

    public OptionList getModelDataAt(int dummy) {
        try {
            // Returns the action table despite the method name.
            return actions;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.aq(").append(')').toString());
        }
    }

    /**
     * Applies one opcode's data to this definition; the loop methods call it once per opcode until
     * opcode 0. Each branch consumes exactly its own bytes, so the order of reads inside a branch
     * must match the stream. When one opcode appears twice, the later one wins, because every
     * branch assigns or reallocates its fields. flag 1434698721 makes several branches stop early
     * or throw, so callers pass other values.
     */
    void readValue(Buffer4 buffer, int opcode, int flag) {
        try {
            // Layout: one unsigned byte count, then count unsigned shorts. Example: count 2 reads
            // five bytes in all and replaces models with a new two-element array.
            if (opcode == 1) {
                int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                this.models = new int[count];

                for (int index = 0; index < count; ++index) {
                    if (flag == 1434698721) {
                        return;
                    }

                    this.models[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                }
            } else if (opcode == 2) {
                this.name = buffer.readCString(172722745);
            } else if (opcode == 12) {
                // One unsigned byte; it feeds getSize and the footprint derivation.
                this.size = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 839066073;
            } else if (opcode == 13) {
                this.idleAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -476570535;
            } else if (opcode == 14) {
                this.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
            } else if (opcode == 15) {
                this.rotateAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -230624389;
            } else if (opcode == 16) {
                this.runAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1352410809;
            } else if (opcode == 17) {
                this.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
                this.turnAroundAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1984507701;
                this.turnLeftAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 424669281;
                this.turnRightAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 488723171;
            } else if (opcode == 18) {
                // The short is read and dropped so that the following opcode starts at the right
                // byte.
                Buffer4.readUnsignedShortStatic(buffer, 431102802);
            } else if (opcode >= 30 && opcode < 35 || opcode >= 251 && opcode <= 253) {
                // TextTable.decodeCommand receives both opcode ranges as bounds and consumes the
                // bytes for these action opcodes itself.
                TextTable.decodeCommand(this.actions, buffer, opcode, 30, 34, 251, 252, 253, (byte) 115);
            } else if (opcode == 40) {
                int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                this.recolorFrom = new short[count];
                this.recolorTo = new short[count];

                for (int index = 0; index < count; ++index) {
                    if (flag == 1434698721) {
                        throw new IllegalStateException();
                    }

                    this.recolorFrom[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
                    this.recolorTo[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
                }
            } else if (opcode == 41) {
                int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                this.textureFrom = new short[count];
                this.textureTo = new short[count];

                for (int index = 0; index < count; ++index) {
                    if (flag == 1434698721) {
                        throw new IllegalStateException();
                    }

                    this.textureFrom[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
                    this.textureTo[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
                }
            } else if (opcode == 60) {
                // Same layout as opcode 1 but fills chatheadModels.
                int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                this.chatheadModels = new int[count];

                for (int index = 0; index < count; ++index) {
                    this.chatheadModels[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                }
            } else if (opcode == 61) {
                // Like opcode 1, except each element is read in the width chosen by
                // SettingsHolder.DEFAULT.provider.
                int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                this.models = new int[count];

                for (int index = 0; index < count; ++index) {
                    if (flag == 1434698721) {
                        throw new IllegalStateException();
                    }

                    this.models[index] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 124);
                }
            } else if (opcode == 62) {
                // Same as opcode 61 but fills chatheadModels.
                int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                this.chatheadModels = new int[count];

                for (int index = 0; index < count; ++index) {
                    if (flag == 1434698721) {
                        throw new IllegalStateException();
                    }

                    this.chatheadModels[index] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 56);
                }
            } else if (opcode == 74) {
                this.stats[0] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            } else if (opcode == 75) {
                this.stats[1] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            } else if (opcode == 76) {
                this.stats[2] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            } else if (opcode == 77) {
                this.stats[3] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            } else if (opcode == 78) {
                this.stats[4] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            } else if (opcode == 79) {
                this.stats[5] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
            } else if (opcode == 93) {
                // Opcodes 93, 107 and 109 carry no data; they only turn a default true flag off.
                this.minimapVisible = false;
            } else if (opcode == 95) {
                this.combatLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1925432689;
            } else if (opcode == 97) {
                this.widthScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2130901295;
            } else if (opcode == 98) {
                this.heightScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1655321349;
            } else if (opcode == 99) {
                this.objectKind = ObjectKind.ALTERNATE;
            } else if (opcode == 100) {
                this.modelShiftX = buffer.readByte(-1501340894) * 65432093;
            } else if (opcode == 101) {
                this.modelShiftY = buffer.readByte(-1296105230) * 1638435011;
            } else if (opcode == 102) {

                int mask = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                int count = 0;

                int bit;
                // Counting shifts until the mask is zero, so clear high bits add nothing and clear
                // low bits still take a slot.
                for (bit = mask; bit != 0; bit >>= 1) {
                    if (flag == 1434698721) {
                        throw new IllegalStateException();
                    }

                    ++count;
                }

                this.footprintIds = new int[count];
                this.footprintTiles = new short[count];

                for (bit = 0; bit < count; ++bit) {
                    if ((mask & 1 << bit) == 0) {
                        if (flag == 1434698721) {
                            throw new IllegalStateException();
                        }

                        this.footprintIds[bit] = -1;
                        this.footprintTiles[bit] = -1;
                    } else {
                        this.footprintIds[bit] = Buffer4.readSmart(buffer, 1526899126);
                        this.footprintTiles[bit] = (short) buffer.readSmartMinus1(-499614992);
                    }
                }
            } else if (opcode == 103) {
                this.contrast = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1489626775;
            } else if (opcode == 106 || opcode == 118) {
                this.varbitId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -2073529901;
                // A raw 65535 means no varbit; the field is reset to the same value the
                // constructor stores, which the transform methods treat as unset.
                if (922881627 * this.varbitId == 65535) {
                    if (flag == 1434698721) {
                        throw new IllegalStateException();
                    }

                    this.varbitId = 2073529901;
                }

                this.varpId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 899857765;
                // The same 65535 rule for the varp; the reset value again matches the constructor.
                if (65535 == -838325139 * this.varpId) {
                    this.varpId = -899857765;
                }

                int defaultId = -1;
                if (118 == opcode) {
                    if (flag == 1434698721) {
                        return;
                    }

                    defaultId = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                    if (65535 == defaultId) {
                        if (flag == 1434698721) {
                            throw new IllegalStateException();
                        }

                        defaultId = -1;
                    }
                }

                int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                this.configs = new int[count + 2];

                // The loop bound uses <= so count + 1 entries are read, filling every slot except
                // the trailing default.
                for (int index = 0; index <= count; ++index) {
                    if (flag == 1434698721) {
                        return;
                    }

                    this.configs[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
                    // Any entry read as 65535 becomes -1, which the transform and visibility
                    // methods treat as no definition.
                    if (65535 == this.configs[index]) {
                        if (flag == 1434698721) {
                            throw new IllegalStateException();
                        }

                        this.configs[index] = -1;
                    }
                }

                this.configs[1 + count] = defaultId;
            } else if (opcode == 107) {
                this.interactible = false;
            } else if (opcode == 109) {
                this.drawShadow = false;
            } else if (opcode == 111) {
                // Opcode 111 takes no data; it sets objectKind and overrides any earlier opcode
                // 99.
                this.objectKind = ObjectKind.SECONDARY;
            } else if (opcode == 114) {
                this.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1328548445;
            } else if (opcode == 115) {
                this.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1328548445;
                this.attackAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -906153349;
                this.spellAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1692304927;
                this.blockAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 513726723;
            } else if (opcode == 116) {
                this.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -602161497;
            } else if (opcode == 117) {
                this.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -602161497;
                this.hitAnimB = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 711005463;
                this.hitAnimC = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 36439767;
                this.hitAnimD = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -999926053;
            } else if (opcode == 122) {
                this.follower = true;
            } else if (opcode == 123) {
                this.aggressive = true;
            } else if (opcode == 124) {
                this.ambient = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 885852557;
            } else if (opcode == 126) {
                this.footprintSize = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1388399963;
            } else if (opcode == 130) {
                this.alwaysClickable = true;
            } else if (opcode == 145) {
                this.clickable = true;
            } else if (opcode == 146) {
                this.energy = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1039225851;
            } else if (opcode == 147) {
                this.rendered = false;
            } else if (opcode == 249) {
                // The current table is passed in and the returned table replaces the field.
                this.params = Decoder.readParams(buffer, this.params, 507005557);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ap(").append(')').toString());
        }
    }

    /**
     * Another copy of the buildModel steps without the flag checks, including the extraInfo
     * overrides and the null result while any file is missing.
     */
    ModelBuilder buildModelA(int[] modelIds, ExtraInfo extraInfo) {
        int[] ids = modelIds;

        ModelBuilder result;
        if (null != extraInfo && null != extraInfo.models) {
            ids = extraInfo.models;
        }

        if (ids == null) {
            result = null;
        } else {
            boolean missing = false;

            int index;
            for (index = 0; index < ids.length; ++index) {
                if (-1 != ids[index] && !streamLoader.tryLoadFile(ids[index], 0, (byte) -114)) {
                    missing = true;
                }
            }

            if (missing) {
                result = null;
            } else {
                ModelBuilder[] parts = new ModelBuilder[ids.length];

                for (index = 0; index < ids.length; ++index) {
                    parts[index] = ModelBuilder.load(streamLoader, ids[index], 0);
                }

                ModelBuilder builder;
                if (parts.length == 1) {
                    builder = parts[0];
                    if (null == builder) {
                        builder = new ModelBuilder(parts, parts.length);
                    }
                } else {
                    builder = new ModelBuilder(parts, parts.length);
                }

                int colorIndex;
                if (this.recolorFrom != null) {
                    short[] colors = this.recolorTo;

                    if (extraInfo != null && null != extraInfo.recolorTo) {
                        colors = extraInfo.recolorTo;
                    }

                    for (colorIndex = 0; colorIndex < this.recolorFrom.length; ++colorIndex) {
                        builder.recolor(this.recolorFrom[colorIndex], colors[colorIndex]);
                    }
                }

                if (this.textureFrom != null) {
                    short[] textures = this.textureTo;

                    if (null != extraInfo && null != extraInfo.textureTo) {
                        textures = extraInfo.textureTo;
                    }

                    for (colorIndex = 0; colorIndex < this.textureFrom.length; ++colorIndex) {
                        builder.retexture(this.textureFrom[colorIndex], textures[colorIndex]);
                    }
                }

                result = builder;
            }
        }

        return result;
    }

    /**
     * Same loop as readLoop with a different flag for readValue.
     */
    void readLoopC(Buffer4 buffer) {
        int opcode;
        do {
            opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if(0 == opcode) {
                break;
            }

            this.readValue(buffer, opcode, 1713987488);
        } while(true);

    }

    @Override
    public int getCombatLevel() {
        return -2010012561 * combatLevel;
    }

    /**
     * Delegates to ClanSettings.getStringParam with the params table, which may be null when no
     * opcode 249 was decoded.
     */
    public String getStringParamValue(int idx, String defaultVal, int dummy) {
        try {
            return ClanSettings.getStringParam(params, idx, defaultVal, -6216087);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ax(").append(')').toString());
        }
    }

    /**
     * Returns the long stored under idx, or idk when there is no table or no entry; a node of
     * another type under idx throws ClassCastException.
     */
    public long getLongParam(int idx, long idk) {
        NodeHashTable params = this.params;
        long result;
        if (params == null) {
            result = idk;
        } else {
            LongValueNode node = (LongValueNode) params.lookup(idx);
            if (null == node) {
                result = idk;
            } else {
                result = node.value;
            }
        }
        return result;
    }

    /**
     * Identical to getLongParam.
     */
    public long getLongParamCopy(int idx, long idk) {
        NodeHashTable params = this.params;
        long result;
        if (params == null) {
            result = idk;
        } else {
            LongValueNode node = (LongValueNode) params.lookup(idx);
            if (null == node) {
                result = idk;
            } else {
                result = node.value;
            }
        }
        return result;
    }

    @Override
    public boolean isInteractible() {
        return interactible;
    }

    /**
     * Same lookup as getStringParamValue without the error wrapping.
     */
    public String getStringParam(int idx, String defaultVal) {
        return ClanSettings.getStringParam(params, idx, defaultVal, 2024347175);
    }

    @Override
    public int[] getModels() {
        return models;
    }

    /**
     * Same chathead path as getModelDataOverride: through the transform when configs is set,
     * otherwise built from chatheadModels.
     */
    public final ModelBuilder getChatheadModel(ExtraInfo extraInfo) {
        if(configs != null) {
            NpcDefinition npcDef = this.getTransformedNpc(1798571806);
            if(npcDef == null) {
                return null;
            } else {
                return npcDef.getModelData(extraInfo, 1064605764);
            }
        } else {
            return this.buildModel(this.chatheadModels, extraInfo, 1739283751);
        }
    }

    /**
     * Another static copy of the build steps, reading the colour and texture tables from the given
     * definition.
     */
    public static ModelBuilder buildStaticModelCopy(NpcDefinition definition, int[] modelIds, ExtraInfo extraInfo) {
        {
            if (definition == null)  {
                definition.getSize();
            }

            int[] ids = modelIds;

            ModelBuilder result;
            if (null != extraInfo && null != extraInfo.models) {
                ids = extraInfo.models;
            }

            if (ids == null) {
                result = null;
            } else {
                boolean missing = false;

                int index;
                for (index = 0; index < ids.length; ++index) {
                    if (-1 != ids[index] && !streamLoader.tryLoadFile(ids[index], 0, (byte) -13)) {
                        missing = true;
                    }
                }

                if (missing) {
                    result = null;
                } else {
                    ModelBuilder[] parts = new ModelBuilder[ids.length];

                    for (index = 0; index < ids.length; ++index) {
                        parts[index] = ModelBuilder.load(streamLoader, ids[index], 0);
                    }

                    ModelBuilder builder;
                    if (parts.length == 1) {
                        builder = parts[0];
                        if (null == builder) {
                            builder = new ModelBuilder(parts, parts.length);
                        }
                    } else {
                        builder = new ModelBuilder(parts, parts.length);
                    }

                    int colorIndex;
                    if (definition.recolorFrom != null) {
                        short[] colors = definition.recolorTo;

                        if (extraInfo != null && null != extraInfo.recolorTo) {
                            colors = extraInfo.recolorTo;
                        }

                        for (colorIndex = 0; colorIndex < definition.recolorFrom.length; ++colorIndex) {
                            builder.recolor(definition.recolorFrom[colorIndex], colors[colorIndex]);
                        }
                    }

                    if (definition.textureFrom != null) {
                        short[] textures = definition.textureTo;

                        if (null != extraInfo && null != extraInfo.textureTo) {
                            textures = extraInfo.textureTo;
                        }

                        for (colorIndex = 0; colorIndex < definition.textureFrom.length; ++colorIndex) {
                            builder.retexture(definition.textureFrom[colorIndex], textures[colorIndex]);
                        }
                    }

                    result = builder;
                }
            }

            return result;
        }
    }

    /**
     * True only when opcode 102 has been decoded, which sets both arrays together.
     */
    public boolean hasFootprint() {
        return this.footprintIds != null && this.footprintTiles != null;
    }

    /**
     * Another static copy of the build steps; it returns null until every needed file is
     * available.
     */
    public static ModelBuilder buildStaticModel(NpcDefinition definition, int[] modelIds, ExtraInfo extraInfo) {
        {
            if (definition == null)  {
                definition.getFootprintSizeValue();
            }

            int[] ids = modelIds;

            ModelBuilder result;
            if (null != extraInfo && null != extraInfo.models) {
                ids = extraInfo.models;
            }

            if (ids == null) {
                result = null;
            } else {
                boolean missing = false;

                int index;
                for (index = 0; index < ids.length; ++index) {
                    if (-1 != ids[index] && !streamLoader.tryLoadFile(ids[index], 0, (byte) -87)) {
                        missing = true;
                    }
                }

                if (missing) {
                    result = null;
                } else {
                    ModelBuilder[] parts = new ModelBuilder[ids.length];

                    for (index = 0; index < ids.length; ++index) {
                        parts[index] = ModelBuilder.load(streamLoader, ids[index], 0);
                    }

                    ModelBuilder builder;
                    if (parts.length == 1) {
                        builder = parts[0];
                        if (null == builder) {
                            builder = new ModelBuilder(parts, parts.length);
                        }
                    } else {
                        builder = new ModelBuilder(parts, parts.length);
                    }

                    int colorIndex;
                    if (definition.recolorFrom != null) {
                        short[] colors = definition.recolorTo;

                        if (extraInfo != null && null != extraInfo.recolorTo) {
                            colors = extraInfo.recolorTo;
                        }

                        for (colorIndex = 0; colorIndex < definition.recolorFrom.length; ++colorIndex) {
                            builder.recolor(definition.recolorFrom[colorIndex], colors[colorIndex]);
                        }
                    }

                    if (definition.textureFrom != null) {
                        short[] textures = definition.textureTo;

                        if (null != extraInfo && null != extraInfo.textureTo) {
                            textures = extraInfo.textureTo;
                        }

                        for (colorIndex = 0; colorIndex < definition.textureFrom.length; ++colorIndex) {
                            builder.retexture(definition.textureFrom[colorIndex], textures[colorIndex]);
                        }
                    }

                    result = builder;
                }
            }

            return result;
        }
    }

    @Override
    public int[] getChatheadModels() {
        return chatheadModels;
    }

    /**
     * Same test as hasFootprint.
     */
    public boolean hasFootprintB() {
        return this.footprintIds != null && this.footprintTiles != null;
    }

    @Override
    public int getFootprintSize() {
        // Reads the value that opcode 126 set or that the footprint derivation filled in after
        // decoding.
        return -115991853 * footprintSize;
    }

    public static short[] getFootprintTilesStatic(NpcDefinition definition) {
        return definition.footprintTiles;
    }

    /**
     * Same test as hasFootprint.
     */
    public boolean hasFootprintC() {
        return this.footprintIds != null && this.footprintTiles != null;
    }

    @Override
    public boolean isFollower() {
        return follower;
    }

    public int[] getFootprintIndexes() {
        // Returns the live array, or null before opcode 102.
        return this.footprintIds;
    }

    /**
     * Returns -1 for a null table or an index at or past the end; idx must be non-negative.
     */
    public int getFootprintIndex(int idx) {
        return this.footprintIds != null && idx < this.footprintIds.length ? this.footprintIds[idx] : -1;
    }

    /**
     * Static form of getModelWithOverrides without the flag checks. It shares modelCache and its
     * key, so models built here and there replace each other. It has the same transform, lighting,
     * animation and scale rules.
     */
    public static Model2 getModelStaticB(NpcDefinition definition, RunLayout sequence, int frame, RunLayout secondary, int secondaryFrame, ExtraInfo extraInfo) {
        if (definition.configs != null) {
            NpcDefinition transformed = definition.getTransformedNpc(1798571806);
            if (null == transformed) {
                return null;
            } else {
                return transformed.getModelWithOverrides(sequence, frame, secondary, secondaryFrame, extraInfo, -1609003267);
            }
        } else {
            long cacheKey = -1855788329 * definition.id;
            if (null != extraInfo) {
                cacheKey |= extraInfo.uid * 4896467846339437283L << 16;
            }

            Model2 model = (Model2) modelCache.get(cacheKey);
            if (model == null) {
                ModelBuilder builder = definition.buildModel(definition.models, extraInfo, 1545330189);

                if (builder == null) {
                    return null;
                }

                model = builder.light(64 + definition.modelShiftX * 33400885, 850 + 18745239 * definition.modelShiftY, -30, -50, -30);
                modelCache.put(model, cacheKey);
            }

            Model2 animated;
            // Animation preference: both sequences together first, then sequence alone, then
            // secondary alone, else a copy of the cached model.
            if (null != sequence && secondary != null) {
                animated = sequence.transformWith(model, frame, secondary, secondaryFrame, -1910408378);
            } else if (sequence != null) {
                animated = sequence.transform(sequence, model, frame, 1933623826);
            } else if (secondary != null) {
                animated = sequence.transform(secondary, model, secondaryFrame, 1933623826);
            } else {
                animated = model.copy(true);
            }

            // Scaling runs when either scale differs from 128; the x and z axes both use
            // widthScale.
            if (definition.widthScale * -392630833 != 128 || -357802445 * definition.heightScale != 128) {
                animated.scale(-392630833 * definition.widthScale, -357802445 * definition.heightScale, definition.widthScale * -392630833);
            }

            return animated;
        }
    }

    /**
     * Returns -1 for a null table or an index at or past the end; idx must be non-negative.
     */
    public int getFootprintAt(int idx) {
        return this.footprintIds != null && idx < this.footprintIds.length ? this.footprintIds[idx] : -1;
    }

    /**
     * Pops one value from the script stack that matches the variable kind: kind 0 from the long
     * stack, 1 from the object stack, 2 from the int stack. Each branch moves that stack's shared
     * pointer down one step before indexing, so the value returned is the old top. A null kind or
     * any other kind throws IllegalStateException, which is rethrown wrapped.
     */
    static Object popValueOfType2(ArrayKind varType, byte flag) {
        try {
            if (varType == null) {
                if (flag == 3) {
                    throw new IllegalStateException();
                } else {
                    throw new IllegalStateException("popValueOfType() failure - null baseVarType");
                }
            } else {
                switch(varType.kind * -470758583) {
                    case 0:
                        return ScriptStacks.longStack[(ScaleSorter.pendingCount -= 12751911) * -2019452009];
                    case 1:
                        return ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551];
                    case 2:
                        return ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
                    default:
                        throw new IllegalStateException("popValueOfType() failure - unsupported type");
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.cw(").append(')').toString());
        }
    }

    /**
     * Returns the live footprintTiles array, like the other tile getters.
     */
    public short[] getFootprintTilesB() {
        return footprintTiles;
    }

    public short[] getFootprintTilesC() {
        return footprintTiles;
    }

    @Override
    public int getHeightScale() {
        return heightScale * -357802445;
    }

    public short[] getFootprintTilesD() {
        return footprintTiles;
    }

    public short getFootprintTile(int idx) {
        return this.footprintTiles != null && idx < this.footprintTiles.length ? this.footprintTiles[idx] : -1;
    }

    /**
     * Called by load after decoding. It derives footprintSize from size only when it still reads
     * as -1, so opcode 126 values are kept. flag must not be 712071824 when the derivation runs.
     */
    public static void initFootprintStatic(NpcDefinition definition, int flag) {
        if(definition == null) {
            definition.initFootprintD(flag);
        }

        try {
            if (-115991853*definition.footprintSize == -1) {
                if (flag == 712071824) {
                    throw new IllegalStateException();
                }

                // The cast truncates toward zero, so a product below 1 stores 0.
                definition.footprintSize = 1388399963 *((int)((float)(definition.size * 531051648) * SIZE_FACTOR));
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.az(").append(')').toString());
        }
    }

    /**
     * Returns the footprintIds entry at idx, or -1 for a null table or an index at or past the
     * end.
     */
    public int getHeadIconAt(int idx) {
        return this.footprintIds != null && idx < this.footprintIds.length ? this.footprintIds[idx] : -1;
    }

    public int getFootprintSizeValue() {
        return -115991853 * footprintSize;
    }

    public boolean isClickableValue() {
        return clickable;
    }

    @Override
    public int[] getStats() {
        // Returns the live array; its six entries default to 1.
        return stats;
    }

    /**
     * Int param lookup delegated to ComponentHolder.getValueOrDefault, which receives the table,
     * possibly null, and the default.
     */
    public static int getParamStatic(NpcDefinition definition, int idx, int defaultVal) {
        return ComponentHolder.getValueOrDefault(definition.params, idx, defaultVal, 1313886993);
    }

    public int getIntParam(int idx, int defaultVal, byte flag) {
        try {
            return ComponentHolder.getValueOrDefault(this.params, idx, defaultVal, -721092830);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.am(").append(')').toString());
        }
    }

    /**
     * Returns footprintIds[idx], or -1 for a null table or an index at or past the end. flag must
     * be above 1237403227 whenever footprintIds is non-null.
     */
    public int getHeadIconIndex(int idx, int flag) {
        try {
            if (this.footprintIds != null) {
                if (flag <= 1237403227) {
                    throw new IllegalStateException();
                }

                if (idx < this.footprintIds.length) {
                    return this.footprintIds[idx];
                }

                if (flag <= 1237403227) {
                    throw new IllegalStateException();
                }
            }
            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.al(").append(')').toString());
        }
    }

    public int getEnergyValue() {
        return -1433616589*energy;
    }

    /**
     * Despite the name, this returns the footprintTiles entry at idx, or -1 for a null table or an
     * index at or past the end.
     */
    public short getFootprintSizeAtIndex(int idx) {
        return this.footprintTiles != null && idx < this.footprintTiles.length ? this.footprintTiles[idx] : -1;
    }

    /**
     * Runs one exchange-related script opcode against the shared stacks and returns 1 when it
     * handled the opcode, or 2 for any other opcode. The int stack pointer is GeOffer.lastUpdate:
     * subtracting one step pops and adding one step pushes, with the write at the new top minus
     * one. Most opcodes pop one int and push one result, so the depth is unchanged. A slot or
     * index outside client.offers or the history list throws, and the error is rethrown wrapped.
     */
    static int runScriptOp(int opcode, ScriptDefinition frame, boolean fromScript, byte flag) {
        try {
            // Opcodes 3903 to 3908 pop an offer slot and push one field of client.offers[slot]:
            // the type, item id, price, total quantity, quantity sold or amount spent.
            if(3903 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = client.offers[slot].getType((byte) -34);
                return 1;
            } else if(3904 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = client.offers[slot].itemId*1211097171;
                return 1;
            } else if(3905 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = client.offers[slot].price*915969597;
                return 1;
            } else if(opcode == 3906) {
                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = -1621933879*client.offers[slot].totalQuantity;
                return 1;
            } else if(3907 == opcode) {
                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = client.offers[slot].quantitySold*-589258873;
                return 1;
            } else if(opcode == 3908) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = client.offers[slot].spent*-1923099033;
                return 1;
            } else if(3910 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                // Opcodes 3910 to 3913 push 1 when getStatus equals 0, 2, 5 or 1 respectively, and
                // 0 otherwise.
                int status = client.offers[slot].getStatus(2013617621);
                int[] stack = ScriptStacks.intStack;
                int top = (GeOffer.lastUpdate += 1067489989)*1086968845 - 1;
                int value;
                if (0 == status) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    value = 1;
                } else {
                    value = 0;
                }
                stack[top] = value;
                return 1;
            } else if(opcode == 3911) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                int status = client.offers[slot].getStatus(1431653017);
                int[] stack = ScriptStacks.intStack;
                int top = (GeOffer.lastUpdate += 1067489989)*1086968845 - 1;
                int value;
                if (status == 2) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    value = 1;
                } else {
                    value = 0;
                }
                stack[top] = value;
                return 1;
            } else if(opcode == 3912) {
                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                int status = client.offers[slot].getStatus(1673417239);
                int[] stack = ScriptStacks.intStack;
                int top = (GeOffer.lastUpdate += 1067489989)*1086968845 - 1;
                int value;
                if (5 == status) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    value = 1;
                } else {
                    value = 0;
                }
                stack[top] = value;
                return 1;
            } else if(3913 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int slot = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                int status = client.offers[slot].getStatus(1718653335);
                int[] stack = ScriptStacks.intStack;
                int top = (GeOffer.lastUpdate += 1067489989)*1086968845 - 1;
                int value;
                if (1 == status) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    value = 1;
                } else {
                    value = 0;
                }
                stack[top] = value;
                return 1;
            } else if(3914 == opcode) {
                boolean popped;
                // Opcodes 3914, 3915, 3917 and 3918 pop one int, read a value of 1 as true, and
                // sort the history with the id, name, default or level comparator; they push
                // nothing, and the sort is skipped when there is no history.
                if (ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845] == 1) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    popped = true;
                } else {
                    popped = false;
                }
                if(null != ExchangeHistory.history) {
                    ExchangeHistory.history.sortEntriesChecked(SortableEntryList.idComparator, popped, -674629282);
                }

                return 1;
            } else if(3915 == opcode) {
                boolean popped;
                if (ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845] == 1) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    popped = true;
                } else {
                    popped = false;
                }
                if(ExchangeHistory.history != null) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    ExchangeHistory.history.sortEntriesChecked(SortableEntryList.nameComparator, popped, 1620204187);
                }

                return 1;
            } else if(opcode == 3916) {
                // The constant is twice the single-pop step, so two ints leave the stack at once;
                // the deeper one sets the main sort flag and the former top sets
                // combinedComparator.secondaryFlag.
                GeOffer.lastUpdate -= 2134979978;
                boolean firstPopped;
                if (1 == ScriptStacks.intStack[1086968845*GeOffer.lastUpdate]) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    firstPopped = true;
                } else {
                    firstPopped = false;
                }
                boolean secondPopped;
                if (ScriptStacks.intStack[1 + GeOffer.lastUpdate*1086968845] == 1) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    secondPopped = true;
                } else {
                    secondPopped = false;
                }
                if(null != ExchangeHistory.history) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    client.combinedComparator.secondaryFlag = secondPopped;
                    ExchangeHistory.history.sortEntriesChecked(client.combinedComparator, firstPopped, 1391713139);
                }

                return 1;
            } else if(opcode == 3917) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                boolean popped;
                if (ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845] == 1) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    popped = true;
                } else {
                    popped = false;
                }
                if(null != ExchangeHistory.history) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    ExchangeHistory.history.sortEntriesChecked(SortableEntryList.defaultComparator, popped, 999465779);
                }

                return 1;
            } else if(3918 == opcode) {
                boolean popped;
                if (ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845] == 1) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    popped = true;
                } else {
                    popped = false;
                }
                if(null != ExchangeHistory.history) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    ExchangeHistory.history.sortEntriesChecked(SortableEntryList.levelComparator, popped, -954692896);
                }

                return 1;
            } else if(opcode == 3919) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int[] stack = ScriptStacks.intStack;
                // Pushes the number of history entries without popping anything; with no history
                // it pushes 0.
                int top = (GeOffer.lastUpdate += 1067489989)*1086968845 - 1;
                int count;
                if(ExchangeHistory.history == null) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    count = 0;
                } else {
                    count = ExchangeHistory.history.entries.size();
                }
                stack[top] = count;
                return 1;
            } else if(opcode == 3920) {
                // Opcodes 3920 to 3926 pop a history index and push a value from that entry;
                // ExchangeHistory.history must be non-null here, since these branches do not check
                // it.
                int index = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                HistoryEvent event = (HistoryEvent)ExchangeHistory.history.entries.get(index);
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = event.sortKey*-1319477275;
                return 1;
            } else if(opcode == 3921) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int index = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                HistoryEvent event = (HistoryEvent)ExchangeHistory.history.entries.get(index);
                // Moving stringPointer this way grows the object stack by one and stores the
                // described item at the new top; 3922 does the same for the offer text.
                ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295)*-958551551 - 1] = HistoryEvent.describeItem(event, 2038032496);
                return 1;
            } else if(opcode == 3922) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int index = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                HistoryEvent event = (HistoryEvent)ExchangeHistory.history.entries.get(index);
                ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295)*-958551551 - 1] = event.describeOffer((byte) 0);
                return 1;
            } else if(3923 == opcode) {
                int index = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                HistoryEvent event = (HistoryEvent)ExchangeHistory.history.entries.get(index);
                // The elapsed time is the clock minus StreamBuffer.counter minus the event time,
                // all in milliseconds.
                long elapsed = Clock.millis((short) -16805) - StreamBuffer.counter*-6745295651924201121L - event.time*-2341866233129675657L;
                int hours = (int)(elapsed / 3600000L);
                int minutes = (int)((elapsed - (long)(hours*3600000)) / 60000L);
                int seconds = (int)((elapsed - (long)(hours*3600000) - (long)(minutes*60000)) / 1000L);
                // Example: an elapsed time of 3723000 ms gives hours 1, minutes 2 and seconds 3,
                // so the string is 1:02:03. Minutes and seconds are padded to two digits through /
                // 10 and % 10; hours are not padded.
                String formatted = hours + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
                ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295)*-958551551 - 1] = formatted;
                return 1;
            } else if(3924 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int index = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                HistoryEvent event = (HistoryEvent)ExchangeHistory.history.entries.get(index);
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = -1621933879*event.offer.totalQuantity;
                return 1;
            } else if(3925 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int index = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                HistoryEvent event = (HistoryEvent)ExchangeHistory.history.entries.get(index);
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = 915969597*event.offer.price;
                return 1;
            } else if(3926 == opcode) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                int index = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                HistoryEvent event = (HistoryEvent)ExchangeHistory.history.entries.get(index);
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989)*1086968845 - 1] = 1211097171*event.offer.itemId;
                return 1;
            } else if(opcode == 3939) {
                if (flag <= 1) {
                    throw new IllegalStateException();
                }

                // Pops a definition id and pushes 1 when the definition that DefinitionLoader2
                // loads for it is tradeable, else 0.
                int definitionId = ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989)*1086968845];
                int[] stack = ScriptStacks.intStack;
                int top = (GeOffer.lastUpdate += 1067489989)*1086968845 - 1;
                int value;
                // Pushes 1 when the loaded definition is tradeable and 0 otherwise.
                if (DefinitionLoader2.loadDefinition(definitionId, -1313319872).tradeable) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    value = 1;
                } else {
                    value = 0;
                }
                stack[top] = value;
                return 1;
            } else {
                // Returns without touching any stack, so another handler can take the same opcode.
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.bn(").append(')').toString());
        }
    }

    /**
     * Same result as getLongParam but looks the key up with lookupNode instead of lookup, and
     * wraps any RuntimeException.
     */
    public long getLongParamAlt(int idx, long idk) {
        try {
            NodeHashTable params = this.params;
            long result;
            if (params == null) {
                result = idk;
            } else {
                LongValueNode node = (LongValueNode) params.lookupNode(idx);
                if (null == node) {
                    result = idk;
                } else {
                    result = node.value;
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.as(").append(')').toString());
        }
    }

    /**
     * Same steps as getModelStaticB: transform when configs is set, then the shared cache,
     * lighting, animation and scaling.
     */
    public static Model2 getModelStatic(NpcDefinition definition, RunLayout sequence, int frame, RunLayout secondary, int secondaryFrame, ExtraInfo extraInfo) {
        if (definition == null) {
            definition.getTransformedNpc(frame);
        }
        if (definition.configs != null) {
            NpcDefinition transformed = definition.getTransformedNpc(1798571806);
            if (null == transformed) {
                return null;
            }
            return transformed.getModelWithOverrides(sequence, frame, secondary, secondaryFrame, extraInfo, -1130471111);
        }
        // The key matches getModelWithOverrides, so all the model methods read and fill the same
        // cache entries.
        long cacheKey = -1855788329 * definition.id;
        if (null != extraInfo) {
            cacheKey |= extraInfo.uid * 4896467846339437283L << 16;
        }
        Model2 model = (Model2) modelCache.get(cacheKey);
        if (model == null) {
            ModelBuilder builder = definition.buildModel(definition.models, extraInfo, 1458246423);
            if (builder == null) {
                return null;
            }
            model = builder.light(64 + definition.modelShiftX * 33400885, 850 + 18745239 * definition.modelShiftY, -30, -50, -30);
            modelCache.put(model, cacheKey);
        }
        Model2 animated;
        if (null != sequence && secondary != null) {
            animated = sequence.transformWith(model, frame, secondary, secondaryFrame, -1911045063);
        } else if (sequence != null) {
            animated = sequence.transform(sequence, model, frame, 1933623826);
        } else if (secondary != null) {
            animated = sequence.transform(secondary, model, secondaryFrame, 1933623826);
        } else {
            animated = model.copy(true);
        }
        if (definition.widthScale * -392630833 != 128 || -357802445 * definition.heightScale != 128) {
            animated.scale(-392630833 * definition.widthScale, -357802445 * definition.heightScale, definition.widthScale * -392630833);
        }
        return animated;
    }

    public short[] getFootprintTilesE(int flag) {
        try {
            // Returns the live array, or null before opcode 102.
            return footprintTiles;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.ay(").append(')').toString());
        }
    }

    /**
     * Same lookup as getParamStatic; the definition must be non-null.
     */
    public static int getParamStaticAlt(NpcDefinition definition, int idx, int defaultVal) {
        return ComponentHolder.getValueOrDefault(definition.params, idx, defaultVal, -290454343);
    }

    /**
     * True when both footprint arrays are non-null; flag must be below 1067489989 when
     * footprintIds is set.
     */
    public boolean hasFootprintData(int flag) {
        try {
            if (footprintIds != null) {
                if (flag >= 1067489989) {
                    throw new IllegalStateException();
                }

                if (footprintTiles != null) {
                    if (flag >= 1067489989) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.aw(").append(')').toString());
        }
    }

    void initFootprintD(int flag) {
        try {
            if (-115991853 * modelShiftY == -1) {
                if (flag == 712071824) {
                    throw new IllegalStateException();
                }

                varbitId = 1388399963 * ((int) ((float) (walkAnim * 531051648) * SIZE_FACTOR));
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.az(").append(')').toString());
        }
    }

    /**
     * When configs is set, it returns the transformed definition's getModelData result, which is
     * built from that definition's chatheadModels. Otherwise it treats this definition's
     * footprintIds as the model id list for buildModel.
     */
    public final ModelBuilder buildFootprintModel(ExtraInfo extraInfo) {
        if (configs != null) {
            NpcDefinition transformed = getTransformedNpc(1798571806);
            if (transformed == null) {
                return null;
            }
            return transformed.getModelData(extraInfo, 1064605764);
        }
        return this.buildModel(footprintIds, extraInfo, 2092780370);
    }

    /**
     * Same lookup as getHeadIconIndex: footprintIds[idx], or -1 for a null table or an index at or
     * past the end, with flag above 1237403227 whenever the table exists.
     */
    public int getFootprintIdChecked(int idx, int flag) {
        try {
            if (null != footprintIds) {
                if (flag <= 1237403227) {
                    throw new IllegalStateException();
                }

                if (idx < footprintIds.length) {
                    return footprintIds[idx];
                }

                if (flag <= 1237403227) {
                    throw new IllegalStateException();
                }
            }
            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("nq.al(").append(')').toString());
        }
    }
}
