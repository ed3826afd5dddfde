/*
 * Loads object definitions from group 13 of a shared archive and turns them into lit, animated,
 * scaled and rotated models. On a defCache miss, a getter reads the file, decodes its opcode
 * stream into a fresh definition and caches it, even when the file is absent. Model builders first
 * get a lit base model through loadBaseModel or its twins, which cache it in modelCache. They then
 * apply an animation frame, scaling and quarter-turn rotations to a copy. Numeric fields are
 * stored multiplied by one constant and read back through another. setLoaders must run before any
 * load.
 */
package unnamed;

public class ObjectDef extends LinkedNode
{
    /**
     * Read through -669628625 as a scale and compared with 128. The constructor's default is
     * stored in the same scaled form.
     */
    int sizeX;
    static final int TYPE_MODEL_ID = 3;
    static final int TYPE_TEXTURE_ID = 4;
    /**
     * Read through -1035908167 to pick the raw model loaded from ModelArchive.cache.
     */
    int modelId;
    static final int TYPE_SIZE_X = 6;
    static final int TYPE_SIZE_Y = 7;
    static final int TYPE_COUNT = 41;
    /**
     * Created with 64 and keyed by the raw object id passed to the getters. A hit returns what the
     * cache holds without touching the archive.
     */
    public static LruCache defCache = new LruCache(64);
    /**
     * Created with 30 and keyed by objectId read through -30915829. Every model build for one
     * definition therefore starts from the same lit base model while it stays cached.
     */
    public static LruCache modelCache = new LruCache(30);
    /**
     * The getters store the id times -1972768605. It is read through -30915829 to form the model
     * cache key.
     */
    int objectId;
    short[] recolorTo;
    /**
     * When this reads as -1 through -64478907, no animation frame is applied. Otherwise it selects
     * the ByteHolderAlt entry whose frame is applied.
     */
    public int animationId;
    /**
     * Entry i here and entry i of recolorTo form the pair passed to builder.recolor. Both arrays
     * come from opcode 40 with the same length and stay null when that opcode is absent, which the
     * builders check before looping.
     */
    short[] recolorFrom;
    short[] retextureTo;
    /**
     * Pairs with retextureTo in the same way for builder.retexture. Both arrays are filled by
     * opcode 41.
     */
    short[] retextureFrom;
    /**
     * Read through -1293712347 and added to 64 to give the first light argument.
     */
    int mapIcon;
    static final int TYPE_FLAG = 2;
    int sizeY;
    /**
     * Read through -1801104817. The model builders test it for 0, 90, 180 and 270.
     */
    int rotation;
    static final int TYPE_ROTATION = 5;
    /**
     * Read through -839699975 and added to 850 to give the second light argument.
     */
    int lightLevel;

    /**
     * On a miss, reads file objectId of group 13, builds a definition and caches it even when the
     * file is missing. A missing id therefore yields a definition holding only constructor
     * defaults, and the archive is not asked again while it stays cached. Guard -79 is not 1, so
     * decoding ends normally at opcode 0.
     */
    public static ObjectDef getDef(final int objectId) {
        final ObjectDef cached = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (cached != null) {
            return cached;
        }
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        final ObjectDef definition = new ObjectDef();
        definition.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(definition, new PacketBuffer2(data), (byte)(-79));
        }
        // The put comes after decoding. A decode failure throws before this line, so nothing is
        // cached for the id.
        ObjectDef.defCache.put(definition, objectId);
        return definition;
    }
    
     /**
      * The defaults are written already multiplied, in the same form the decoders store, so they
      * are read through the same constants as decoded values. modelId, objectId and the arrays
      * keep Java's defaults of 0 and null.
      */
     ObjectDef() {
        this.animationId = 422229619;
        this.sizeX = -2026903680;
        this.sizeY = 341668480;
        this.rotation = 0;
        this.mapIcon = 0;
        this.lightLevel = 0;
    }
    
    // Reads opcodes until the terminating zero opcode.
    void decodeBody(final PacketBuffer2 packetBuffer, final byte guard) {
        // The stream is a run of opcodes, each followed by its own payload, ending with opcode 0.
        // A guard of 1 throws at the terminator instead of returning.
        try {
            while (true) {
                final int opcode = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                if (opcode == 0) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                // readOpcode's default case reads nothing, so an unrecognised opcode consumes only
                // its own byte before the next opcode is read.
                readOpcode(this, packetBuffer, opcode, -247286124);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.ae(" + ')');
        }
    }
    
    /**
     * Same loop as decodeBody, but with no guard and no wrapping, so an exception from a read
     * leaves this method unchanged.
     */
    void decode(final PacketBuffer2 packetBuffer) {
        while (true) {
            final int opcode = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
            if (opcode == 0) {
                return;
            }
            readOpcode(this, packetBuffer, opcode, -1940094118);
        }
    }
    
    /**
     * Decodes into an existing definition. Any guard other than 1 returns normally at opcode 0, and
     * the getters pass values such as -79, -85, 40 and -12.
     */
    public static void decodeInto(final ObjectDef objectDefinition, final PacketBuffer2 packetBuffer, final byte guard) {
        if (objectDefinition == null) {
            objectDefinition.decodeBody(packetBuffer, guard);
            return;
        }
        // Same loop as decodeBody, applied to the given definition instead of this.
        try {
            while (true) {
                final int opcode = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                if (opcode == 0) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                readOpcode(objectDefinition, packetBuffer, opcode, -247286124);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.ae(" + ')');
        }
    }
    
    // Reads the value of a single opcode into the definition's fields.
    public static void readOpcode(final ObjectDef objectDefinition, final PacketBuffer2 packetBuffer, final int opcode, final int guard) {
        if (objectDefinition == null) {
            objectDefinition.readOpcodeSafe(packetBuffer, opcode, opcode);
            return;
        }
        try {
            // Each case reads exactly its opcode's payload width: two bytes for 1, 2, 4, 5 and 6,
            // one byte for 7 and 8, a provider-dependent width for 3, and for 40 and 41 a count
            // byte followed by count pairs of two-byte values. A wrong width would misalign every
            // later opcode.
            switch (opcode) {
                case 1: {
                    // Opcodes 1 and 3 both set modelId, so when both appear, the later one in the
                    // stream wins.
                    objectDefinition.modelId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -2013050231;
                    break;
                }
                case 2: {
                    objectDefinition.animationId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -422229619;
                    break;
                }
                case 3: {
                    // The width of this read is decided by SettingsHolder.DEFAULT.provider, not by this
                    // switch.
                    objectDefinition.modelId = packetBuffer.readDataType(SettingsHolder.DEFAULT.provider, (byte)126) * -2013050231;
                    break;
                }
                case 4: {
                    objectDefinition.sizeX = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 1930321871;
                    break;
                }
                case 5: {
                    objectDefinition.sizeY = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 1747499749;
                    break;
                }
                case 6: {
                    objectDefinition.rotation = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 733250735;
                    break;
                }
                case 7: {
                    objectDefinition.mapIcon = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -859768915;
                    break;
                }
                case 8: {
                    objectDefinition.lightLevel = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -326320055;
                    break;
                }
                case 40: {
                    // The count is one unsigned byte, so there are at most 255 pairs. A count of 2
                    // consumes 1 + 2 * 4 = 9 bytes. A count of 0 leaves empty, non-null arrays,
                    // and the builders' loops then do nothing.
                    final int recolorCount = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    objectDefinition.recolorFrom = new short[recolorCount];
                    objectDefinition.recolorTo = new short[recolorCount];
                    for (int j = 0; j < recolorCount; ++j) {
                        // Casting an unsigned short to short wraps values above 32767: 40000
                        // becomes 40000 - 65536 = -25536.
                        objectDefinition.recolorFrom[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                        objectDefinition.recolorTo[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    }
                    break;
                }
                case 41: {
                    // Same layout as opcode 40, but it fills the retexture pair arrays.
                    final int retextureCount = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    objectDefinition.retextureFrom = new short[retextureCount];
                    objectDefinition.retextureTo = new short[retextureCount];
                    for (int k = 0; k < retextureCount; ++k) {
                        objectDefinition.retextureFrom[k] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                        objectDefinition.retextureTo[k] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            return;
        }
        catch (RuntimeException ex) {
            // Any RuntimeException from the reads is rethrown through ExceptionWrapper with the
            // tag nx.az(.
            throw ExceptionWrapper.wrap(ex, "nx.az(" + ')');
        }
    }
    
    void readOpcodeSafe(final PacketBuffer2 packetBuffer, final int opcode, final int guard) {
        try {
            // Consumes the same payload width per opcode as readOpcode, so the stream stays
            // aligned whichever of the two reads it.
            switch (opcode) {
                case 1: {
                    this.sizeY = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -2013050231;
                    break;
                }
                case 2: {
                    this.animationId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -422229619;
                    break;
                }
                case 3: {
                    this.mapIcon = packetBuffer.readDataType(SettingsHolder.DEFAULT.provider, (byte)126) * -2013050231;
                    break;
                }
                case 4: {
                    this.sizeY = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 1930321871;
                    break;
                }
                case 5: {
                    this.modelId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 1747499749;
                    break;
                }
                case 6: {
                    this.mapIcon = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 733250735;
                    break;
                }
                case 7: {
                    this.sizeY = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -859768915;
                    break;
                }
                case 8: {
                    this.objectId = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -326320055;
                    break;
                }
                case 40: {
                    final int count = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    this.retextureTo = new short[count];
                    this.retextureFrom = new short[count];
                    for (int i = 0; i < count; ++i) {
                        this.recolorFrom[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                        this.recolorTo[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    }
                    break;
                }
                case 41: {
                    final int count = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    this.recolorFrom = new short[count];
                    this.retextureFrom = new short[count];
                    for (int j = 0; j < count; ++j) {
                        this.recolorFrom[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                        this.recolorTo[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            return;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.az(" + ')');
        }
    }
    
    public final Model2 getBaseModel() {
        // Looks up the lit model by this definition's key. On a miss, it loads the raw model for
        // modelId, applies every recolor pair and then every retexture pair, lights the result and
        // caches it.
        Model2 model = (Model2)ObjectDef.modelCache.get(-30915829 * this.objectId);
        if (model == null) {
            final ModelBuilder builder = ModelBuilder.load(ModelArchive.cache, -1035908167 * this.modelId, 0);
            if (null == builder) {
                // A missing raw model returns null without caching anything, so the next call
                // tries the load again.
                return null;
            }
            if (this.recolorFrom != null) {
                for (int i = 0; i < this.recolorFrom.length; ++i) {
                    builder.recolor(this.recolorFrom[i], this.recolorTo[i]);
                }
            }
            if (this.retextureFrom != null) {
                for (int j = 0; j < this.retextureFrom.length; ++j) {
                    builder.retexture(this.retextureFrom[j], this.retextureTo[j]);
                }
            }
            // With mapIcon and lightLevel both reading 0, this call is light(64, 850, -30, -50,
            // -30).
            model = builder.light(64 + -1293712347 * this.mapIcon, -839699975 * this.lightLevel + 850, -30, -50, -30);
            // The model is stored under the same key used for the lookup, so later calls for this
            // definition skip the build.
            ObjectDef.modelCache.put(model, this.objectId * -30915829);
        }
        return model;
    }
    
    /**
     * Runs the same steps as getBaseModel and shares modelCache with it, so whichever runs first
     * builds the entry the other then returns.
     */
    public final Model2 getCachedModel() {
        Model2 model = (Model2)ObjectDef.modelCache.get(-30915829 * this.objectId);
        if (model == null) {
            final ModelBuilder builder = ModelBuilder.load(ModelArchive.cache, -1035908167 * this.modelId, 0);
            if (null == builder) {
                return null;
            }
            if (this.recolorFrom != null) {
                for (int i = 0; i < this.recolorFrom.length; ++i) {
                    builder.recolor(this.recolorFrom[i], this.recolorTo[i]);
                }
            }
            if (this.retextureFrom != null) {
                for (int j = 0; j < this.retextureFrom.length; ++j) {
                    builder.retexture(this.retextureFrom[j], this.retextureTo[j]);
                }
            }
            model = builder.light(64 + -1293712347 * this.mapIcon, -839699975 * this.lightLevel + 850, -30, -50, -30);
            ObjectDef.modelCache.put(model, this.objectId * -30915829);
        }
        return model;
    }
    
    public final Model2 buildModelRotated(final int frameId) {
        // A null base model returns null before any transform is attempted.
        final Model2 baseModel = loadBaseModel(this, 445563704);
        if (baseModel == null) {
            return null;
        }
        Model2 model;
        // A frame is applied only when animationId reads other than -1 and frameId is not -1.
        // Otherwise the base goes through duplicate(true), and the later transforms act on that
        // result instead of the base itself.
        if (-1 != this.animationId * -64478907 && -1 != frameId) {
            model = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(baseModel, frameId, 990097721);
        }
        else {
            model = baseModel.duplicate(true);
        }
        if (this.modelId * -669628625 != 128 || this.sizeY * 1690137325 != 128) {
            model.resize(this.sizeY * -669628625, 1690137325 * this.sizeY, this.mapIcon * -669628625);
        }
        if (0 != this.sizeX * -1801104817) {
            if (90 == this.modelId * -1801104817) {
                model.calculateBoundsCylinder();
            }
            if (180 == this.objectId * -1801104817) {
                model.rotateHalf();
                model.rotateQuarter();
            }
            if (270 == -1801104817 * this.rotation) {
                model.rotateQuarter();
                model.rotateBack();
                model.finishRotation();
            }
        }
        return model;
    }
    
    public final Model2 buildTransformedModel(final int frameId) {
        // The frame, scale and rotation steps act on the model returned by applySpotFrame or
        // copy(true), never by calling those transforms on the cached base model itself.
        final Model2 baseModel = loadBaseModel(this, -353934356);
        if (baseModel == null) {
            return null;
        }
        Model2 model;
        if (-1 != this.animationId * -64478907 && -1 != frameId) {
            model = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(baseModel, frameId, 310015662);
        }
        else {
            model = baseModel.copy(true);
        }
        // Scaling is skipped only when both reads equal 128. sizeX is passed for both the first
        // and third axes, so sizeX 64 with sizeY 128 gives scale(64, 128, 64).
        if (this.sizeX * -669628625 != 128 || this.sizeY * 1690137325 != 128) {
            model.scale(this.sizeX * -669628625, 1690137325 * this.sizeY, this.sizeX * -669628625);
        }
        // Rotation is applied as whole quarter turns: 90 gives one, 180 two, 270 three. Only these
        // exact values are tested, so 0 and any other value, such as 45, leave the model
        // unrotated.
        if (0 != this.rotation * -1801104817) {
            if (90 == this.rotation * -1801104817) {
                model.rotateQuarter();
            }
            if (180 == this.rotation * -1801104817) {
                model.rotateQuarter();
                model.rotateQuarter();
            }
            if (270 == -1801104817 * this.rotation) {
                model.rotateQuarter();
                model.rotateQuarter();
                model.rotateQuarter();
            }
        }
        return model;
    }
    
    /**
     * Forwards its seven arguments to GameUtils.sendRequest, adding false and 0. guard is unused,
     * and failures are wrapped with the tag nx.fr(.
     */
    static final int fetchWithStrings(final String text, final String path, final int x, final int y, final int width, final int height, final int flags, final byte guard) {
        try {
            return GameUtils.sendRequest(text, path, x, y, width, height, flags, false, 0, -1151427448);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.fr(" + ')');
        }
    }
    
    /**
     * Same opcode handling as readOpcode, applied to this definition, but without exception
     * wrapping, so read failures propagate unchanged.
     */
    void readValue(final PacketBuffer2 packetBuffer, final int opcode) {
        switch (opcode) {
            case 1: {
                this.modelId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -2013050231;
                break;
            }
            case 2: {
                this.animationId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -422229619;
                break;
            }
            case 3: {
                this.modelId = packetBuffer.readDataType(SettingsHolder.DEFAULT.provider, (byte)112) * -2013050231;
                break;
            }
            case 4: {
                this.sizeX = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 1930321871;
                break;
            }
            case 5: {
                this.sizeY = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 1747499749;
                break;
            }
            case 6: {
                this.rotation = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 733250735;
                break;
            }
            case 7: {
                this.mapIcon = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -859768915;
                break;
            }
            case 8: {
                this.lightLevel = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -326320055;
                break;
            }
            case 40: {
                final int recolorCount = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                this.recolorFrom = new short[recolorCount];
                this.recolorTo = new short[recolorCount];
                for (int i = 0; i < recolorCount; ++i) {
                    this.recolorFrom[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    this.recolorTo[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                }
                break;
            }
            case 41: {
                final int retextureCount = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                this.retextureFrom = new short[retextureCount];
                this.retextureTo = new short[retextureCount];
                for (int j = 0; j < retextureCount; ++j) {
                    this.retextureFrom[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    this.retextureTo[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    void readProperty(final PacketBuffer2 packetBuffer, final int opcode) {
        // Reads the same payload width per opcode as readValue, which keeps the stream aligned.
        switch (opcode) {
            case 1: {
                this.modelId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -1368830206;
                break;
            }
            case 2: {
                this.animationId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -422229619;
                break;
            }
            case 3: {
                this.modelId = packetBuffer.readDataType(SettingsHolder.DEFAULT.provider, (byte)33) * -1659100526;
                break;
            }
            case 4: {
                this.sizeX = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * -1069266882;
                break;
            }
            case 5: {
                this.sizeY = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 1249949728;
                break;
            }
            case 6: {
                this.rotation = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 733250735;
                break;
            }
            case 7: {
                this.mapIcon = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * 423144934;
                break;
            }
            case 8: {
                this.lightLevel = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * 412460416;
                break;
            }
            case 40: {
                final int count = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                this.recolorFrom = new short[count];
                this.recolorTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.recolorFrom[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    this.recolorTo[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                }
                break;
            }
            case 41: {
                final int retextureCount = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                this.retextureFrom = new short[retextureCount];
                this.retextureTo = new short[retextureCount];
                for (int j = 0; j < retextureCount; ++j) {
                    this.retextureFrom[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    this.retextureTo[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    public static Model2 buildModelStatic(final ObjectDef objectDefinition, final int frameId) {
        if (objectDefinition == null) {
            return objectDefinition.buildModelRotated(frameId);
        }
        // Runs buildTransformedModel's steps on the given definition, getting its base model with
        // guard 445563704.
        final Model2 baseModel = loadBaseModel(objectDefinition, 445563704);
        if (baseModel == null) {
            return null;
        }
        Model2 model;
        if (-1 != objectDefinition.animationId * -64478907 && -1 != frameId) {
            model = ByteHolderAlt.get(objectDefinition.animationId * -64478907, -68207368).applySpotFrame(baseModel, frameId, 990097721);
        }
        else {
            model = baseModel.copy(true);
        }
        if (objectDefinition.sizeX * -669628625 != 128 || objectDefinition.sizeY * 1690137325 != 128) {
            model.scale(objectDefinition.sizeX * -669628625, 1690137325 * objectDefinition.sizeY, objectDefinition.sizeX * -669628625);
        }
        if (0 != objectDefinition.rotation * -1801104817) {
            if (90 == objectDefinition.rotation * -1801104817) {
                model.rotateQuarter();
            }
            if (180 == objectDefinition.rotation * -1801104817) {
                model.rotateQuarter();
                model.rotateQuarter();
            }
            if (270 == -1801104817 * objectDefinition.rotation) {
                model.rotateQuarter();
                model.rotateQuarter();
                model.rotateQuarter();
            }
        }
        return model;
    }
    
    /**
     * Same steps as buildTransformedModel. Passing -1652457218 as guard throws IllegalStateException
     * at the first branch reached, and that exception is wrapped like any other runtime failure.
     */
    public final Model2 buildModelSafe(final int frameId, final int guard) {
        try {
            final Model2 baseModel = loadBaseModel(this, 1623239334);
            if (baseModel == null) {
                if (guard == -1652457218) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Model2 model;
            // A frame is applied only when both animationId and frameId differ from -1. Every
            // other path copies the base model.
            if (-1 != this.animationId * -64478907) {
                if (guard == -1652457218) {
                    throw new IllegalStateException();
                }
                if (-1 != frameId) {
                    if (guard == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(baseModel, frameId, 729014836);
                }
                else {
                    model = baseModel.copy(true);
                }
            }
            else {
                model = baseModel.copy(true);
            }
            // These nested checks scale in the same cases as the single OR test used elsewhere.
            // With sizeX at 128, it scales only when sizeY is not 128, and with any other sizeX it
            // always scales.
            if (this.sizeX * -669628625 == 128) {
                if (guard == -1652457218) {
                    throw new IllegalStateException();
                }
                if (this.sizeY * 1690137325 != 128) {
                    if (guard == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model.scale(this.sizeX * -669628625, 1690137325 * this.sizeY, this.sizeX * -669628625);
                }
            }
            else {
                model.scale(this.sizeX * -669628625, 1690137325 * this.sizeY, this.sizeX * -669628625);
            }
            if (0 != this.rotation * -1801104817) {
                if (90 == this.rotation * -1801104817) {
                    if (guard == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model.rotateQuarter();
                }
                if (180 == this.rotation * -1801104817) {
                    if (guard == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model.rotateQuarter();
                    model.rotateQuarter();
                }
                if (270 == -1801104817 * this.rotation) {
                    if (guard == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model.rotateQuarter();
                    model.rotateQuarter();
                    model.rotateQuarter();
                }
            }
            return model;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.aj(" + ')');
        }
    }
    
    /**
     * The first archive supplies definition files (group 13) to the getters. The second supplies
     * raw models to the model builders. Both statics must be set before the first getter call or
     * model build.
     */
    public static void setLoaders(final Archive2 sharedArchive, final Archive2 cache) {
        CharScanResult.sharedCache = sharedArchive;
        ModelArchive.cache = cache;
    }
    
    /**
     * Same steps as getDef and shares defCache with it, but decodes with guard -85. Whichever
     * getter misses first creates the entry the other getters then return.
     */
    public static ObjectDef getDefFast(final int objectId) {
        final ObjectDef cached = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (cached != null) {
            return cached;
        }
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        final ObjectDef definition = new ObjectDef();
        definition.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(definition, new PacketBuffer2(data), (byte)(-85));
        }
        ObjectDef.defCache.put(definition, objectId);
        return definition;
    }
    
    public final Model2 buildModel(final int frameId) {
        // Uses guard -1896152280 for the base model and returns null when that model is missing.
        final Model2 baseModel = loadBaseModel(this, -1896152280);
        if (baseModel == null) {
            return null;
        }
        Model2 model;
        if (-1 != this.animationId * 475287092 && -1 != frameId) {
            model = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(baseModel, frameId, 2077193447);
        }
        else {
            model = baseModel.copy(true);
        }
        if (this.sizeX * -2107663585 != 128 || this.sizeY * 588785436 != 748379873) {
            model.scale(this.sizeX * -1702099764, 226025593 * this.sizeY, this.sizeX * -180075974);
        }
        if (0 != this.rotation * -798985580) {
            if (-2105880459 == this.rotation * 746202899) {
                model.rotateQuarter();
            }
            if (-926591131 == this.rotation * 1793496835) {
                model.rotateQuarter();
                model.rotateQuarter();
            }
            if (1820343919 == 1215059414 * this.rotation) {
                model.rotateQuarter();
                model.rotateQuarter();
                model.rotateQuarter();
            }
        }
        return model;
    }
    
    // Builds the lit model for this definition, caching it by definition id.
    public static Model2 loadBaseModel(final ObjectDef objectDefinition, final int guard) {
        if (objectDefinition == null) {
            objectDefinition.buildModelRotated(guard);
        }
        try {
            // The cache is checked before the guard test, so a cached model is returned even with
            // guard -258790664.
            Model2 model = (Model2)ObjectDef.modelCache.get(-30915829 * objectDefinition.objectId);
            if (model == null) {
                // Passing -258790664 as guard makes every build branch throw instead of loading.
                if (guard == -258790664) {
                    throw new IllegalStateException();
                }
                // Any guard other than -258790664 has no effect. The build then matches
                // getBaseModel: load, recolor pairs, retexture pairs, light, cache.
                final ModelBuilder builder = ModelBuilder.load(ModelArchive.cache, -1035908167 * objectDefinition.modelId, 0);
                if (null == builder) {
                    // A missing raw model returns null uncached, so the load is retried on the
                    // next call.
                    return null;
                }
                if (objectDefinition.recolorFrom != null) {
                    if (guard == -258790664) {
                        throw new IllegalStateException();
                    }
                    for (int i = 0; i < objectDefinition.recolorFrom.length; ++i) {
                        if (guard == -258790664) {
                            throw new IllegalStateException();
                        }
                        builder.recolor(objectDefinition.recolorFrom[i], objectDefinition.recolorTo[i]);
                    }
                }
                if (objectDefinition.retextureFrom != null) {
                    if (guard == -258790664) {
                        throw new IllegalStateException();
                    }
                    for (int j = 0; j < objectDefinition.retextureFrom.length; ++j) {
                        if (guard == -258790664) {
                            throw new IllegalStateException();
                        }
                        builder.retexture(objectDefinition.retextureFrom[j], objectDefinition.retextureTo[j]);
                    }
                }
                model = builder.light(64 + -1293712347 * objectDefinition.mapIcon, -839699975 * objectDefinition.lightLevel + 850, -30, -50, -30);
                ObjectDef.modelCache.put(model, objectDefinition.objectId * -30915829);
            }
            return model;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.ap(" + ')');
        }
    }
    
    /**
     * Masks the angle to its low 11 bits, so the index always lies from 0 to 2047 and angles wrap:
     * 2048 reads entry 0, 2049 reads entry 1 and -1 reads entry 2047. guard is unused.
     */
    public static int lookupAngle(final int angle, final int guard) {
        try {
            return AngleTable.values[angle & 0x7ff];
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.ae(" + ')');
        }
    }

    /**
     * Delegates directly, so it shares lookupAngle's masking and error wrapping.
     */
    public static int lookupTable(final int angle, final int guard) {
        return lookupAngle(angle, guard);
    }
    
    public static int getOwnerId(final ChangeTracker changeTracker) {
        if (changeTracker == null) {
            return changeTracker.getRowCursor();
        }
        // rowMarker is stored scaled and is multiplied by -746783207 on read.
        return -746783207 * changeTracker.rowMarker;
    }
    
    /**
     * A hit returns the cached entry, as in getDef. Only the decode guard, 40, differs.
     */
    public static ObjectDef getDefCopy(final int objectId) {
        final ObjectDef cached = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (cached != null) {
            return cached;
        }
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        final ObjectDef definition = new ObjectDef();
        definition.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(definition, new PacketBuffer2(data), (byte)40);
        }
        ObjectDef.defCache.put(definition, objectId);
        return definition;
    }
    
    /**
     * Same steps as getDef, with decode guard -12. Like the other getters, it caches a
     * defaults-only definition when the file is missing.
     */
    public static ObjectDef getDefRaw(final int objectId) {
        final ObjectDef cached = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (cached != null) {
            return cached;
        }
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        final ObjectDef definition = new ObjectDef();
        definition.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(definition, new PacketBuffer2(data), (byte)(-12));
        }
        ObjectDef.defCache.put(definition, objectId);
        return definition;
    }
}
