package unnamed;

/**
 * Definition of one object, decoded from an opcode stream and cached in defCache under its id; the
 * model built from it is cached separately in modelCache.
 */
public class ObjectDef extends LinkedNode
{
    int sizeX;
    static final int TYPE_MODEL_ID = 3;
    static final int TYPE_TEXTURE_ID = 4;
    int modelId;
    static final int TYPE_SIZE_X = 6;
    static final int TYPE_SIZE_Y = 7;
    static final int TYPE_COUNT = 41;
    /**
     * Holds up to 64 decoded definitions, keyed by the plain id passed to getDef.
     */
    public static LruCache defCache = new LruCache(64);
    /**
     * Holds up to 30 lit base models, keyed by the definition's id after the -30915829 multiplier
     * is applied.
     */
    public static LruCache modelCache = new LruCache(30);
    int objectId;
    short[] recolorTo;
    public int animationId;
    short[] recolorFrom;
    short[] retextureTo;
    short[] retextureFrom;
    int mapIcon;
    static final int TYPE_FLAG = 2;
    int sizeY;
    int rotation;
    static final int TYPE_ROTATION = 5;
    int lightLevel;

    /**
     * Returns the cached definition if present, otherwise decodes it from group 13 of the shared
     * archive.
     */
    public static ObjectDef getDef(final int objectId) {
        final ObjectDef objectDefinition = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (objectDefinition != null) {
            return objectDefinition;
        }
        // The archive must have been set through setLoaders before the first call, since this
        // reads CharScanResult.sharedCache.
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        // A definition is built and cached even when the archive has no data for this id, so a
        // missing id gets default fields and is not fetched again while it stays cached.
        final ObjectDef objectDefinition2 = new ObjectDef();
        // The id is stored multiplied by a constant; every reader multiplies it by another
        // constant before use, so a writer and its readers must change together.
        objectDefinition2.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(objectDefinition2, new PacketBuffer2(data), (byte)(-79));
        }
        ObjectDef.defCache.put(objectDefinition2, objectId);
        return objectDefinition2;
    }
    
     ObjectDef() {
        // Defaults are written in the same scaled form as decoded values. rotation, mapIcon and
        // lightLevel start at 0, and 0 stays 0 under any multiplier.
        this.animationId = 422229619;
        this.sizeX = -2026903680;
        this.sizeY = 341668480;
        this.rotation = 0;
        this.mapIcon = 0;
        this.lightLevel = 0;
    }
    
    // Reads opcodes until the terminating zero opcode.
    void decodeBody(final PacketBuffer2 packetBuffer, final byte b) {
        // The stream is a run of opcodes, each followed by its own payload, ending with opcode 0.
        // A guard value of 1 in b throws at the terminator instead of returning.
        try {
            while (true) {
                final int opcode = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                if (opcode == 0) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                readOpcode(this, packetBuffer, opcode, -247286124);
            }
        }
        catch (RuntimeException ex) {
            // Runtime failures during decoding are rethrown wrapped with a fixed tag naming this
            // method.
            throw ExceptionWrapper.wrap(ex, "nx.ae(" + ')');
        }
    }
    
    /**
     * Same opcode loop without the guard byte or the exception wrapping; a stream with no 0
     * terminator reads until the buffer throws.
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
     * Decodes into an existing definition. Any b other than 1 returns normally at opcode 0, and
     * the getters pass values such as -79, -85, 40 and -12.
     */
    public static void decodeInto(final ObjectDef objectDefinition, final PacketBuffer2 packetBuffer, final byte b) {
        if (objectDefinition == null) {
            objectDefinition.decodeBody(packetBuffer, b);
            return;
        }
        try {
            while (true) {
                final int opcode = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                if (opcode == 0) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                // Fields are applied in stream order, so an opcode that appears twice keeps the
                // later value.
                readOpcode(objectDefinition, packetBuffer, opcode, -247286124);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.ae(" + ')');
        }
    }
    
    // Reads the value of a single opcode into the definition's fields.
    public static void readOpcode(final ObjectDef objectDefinition, final PacketBuffer2 packetBuffer, final int n, final int n2) {
        if (objectDefinition == null) {
            objectDefinition.readOpcodeSafe(packetBuffer, n, n);
            return;
        }
        try {
            // Unknown opcodes fall through to default and read no payload. A stream that carries
            // an unknown opcode with data therefore misreads every byte that follows.
            switch (n) {
                case 1: {
                    // Opcodes 1 and 3 both set modelId with different read widths; whichever comes
                    // later in the stream wins.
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
                    // Sizes are read as unsigned shorts, 0 to 65535, and compared against 128 when
                    // the model is built.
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
                    // Opcodes 7 and 8 read one unsigned byte, 0 to 255, which later offsets the
                    // ambient and contrast arguments passed to light.
                    objectDefinition.mapIcon = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -859768915;
                    break;
                }
                case 8: {
                    objectDefinition.lightLevel = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663) * -326320055;
                    break;
                }
                case 40: {
                    // The pair count is one unsigned byte, so at most 255 pairs; a count of 0
                    // leaves non-null empty arrays, and model building then applies nothing.
                    final int n3 = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    // Both arrays are replaced together with the same length, which the model
                    // builders depend on when they index recolorTo by recolorFrom's length.
                    objectDefinition.recolorFrom = new short[n3];
                    objectDefinition.recolorTo = new short[n3];
                    for (int j = 0; j < n3; ++j) {
                        // Each value is read unsigned and cast to short, so values above 32767 are
                        // stored as negatives.
                        objectDefinition.recolorFrom[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                        objectDefinition.recolorTo[j] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    }
                    break;
                }
                case 41: {
                    final int n6 = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    // Same layout as opcode 40: a byte count, then that many from/to pairs of
                    // unsigned shorts.
                    objectDefinition.retextureFrom = new short[n6];
                    objectDefinition.retextureTo = new short[n6];
                    for (int k = 0; k < n6; ++k) {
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
            throw ExceptionWrapper.wrap(ex, "nx.az(" + ')');
        }
    }
    
    void readOpcodeSafe(final PacketBuffer2 packetBuffer, final int n, final int n2) {
        try {
            switch (n) {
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
                    final int n5 = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    this.retextureTo = new short[n5];
                    this.retextureFrom = new short[n5];
                    for (int i = 0; i < n5; ++i) {
                        this.recolorFrom[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                        this.recolorTo[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    }
                    break;
                }
                case 41: {
                    final int n9 = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                    this.recolorFrom = new short[n9];
                    this.retextureFrom = new short[n9];
                    for (int j = 0; j < n9; ++j) {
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
    
    /**
     * Returns the lit base model from modelCache, building and caching it on a miss. The cached
     * instance is shared by every caller.
     */
    public final Model2 getBaseModel() {
        Model2 model3 = (Model2)ObjectDef.modelCache.get(-30915829 * this.objectId);
        if (model3 == null) {
            final ModelBuilder builder = ModelBuilder.load(ModelArchive.cache, -1035908167 * this.modelId, 0);
            // When the model file cannot be loaded, null is returned and nothing is cached, so a
            // later call tries again.
            if (null == builder) {
                return null;
            }
            if (this.recolorFrom != null) {
                for (int i = 0; i < this.recolorFrom.length; ++i) {
                    // Recolors are applied before retextures, each as a from/to pair at the same
                    // index.
                    builder.recolor(this.recolorFrom[i], this.recolorTo[i]);
                }
            }
            if (this.retextureFrom != null) {
                for (int j = 0; j < this.retextureFrom.length; ++j) {
                    builder.retexture(this.retextureFrom[j], this.retextureTo[j]);
                }
            }
            // Ambient is 64 plus mapIcon and contrast is 850 plus lightLevel; with both at their
            // default 0 this is light(64, 850, -30, -50, -30).
            model3 = builder.light(64 + -1293712347 * this.mapIcon, -839699975 * this.lightLevel + 850, -30, -50, -30);
            ObjectDef.modelCache.put(model3, this.objectId * -30915829);
        }
        return model3;
    }
    
    /**
     * Same steps and same cache key as getBaseModel.
     */
    public final Model2 getCachedModel() {
        Model2 model3 = (Model2)ObjectDef.modelCache.get(-30915829 * this.objectId);
        if (model3 == null) {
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
            model3 = builder.light(64 + -1293712347 * this.mapIcon, -839699975 * this.lightLevel + 850, -30, -50, -30);
            ObjectDef.modelCache.put(model3, this.objectId * -30915829);
        }
        return model3;
    }
    
    public final Model2 buildModelRotated(final int n) {
        final Model2 loadBaseModel = loadBaseModel(this, 445563704);
        if (loadBaseModel == null) {
            return null;
        }
        Model2 model3;
        if (-1 != this.animationId * -64478907 && -1 != n) {
            model3 = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(loadBaseModel, n, 990097721);
        }
        else {
            model3 = loadBaseModel.duplicate(true);
        }
        if (this.modelId * -669628625 != 128 || this.sizeY * 1690137325 != 128) {
            model3.resize(this.sizeY * -669628625, 1690137325 * this.sizeY, this.mapIcon * -669628625);
        }
        if (0 != this.sizeX * -1801104817) {
            if (90 == this.modelId * -1801104817) {
                model3.calculateBoundsCylinder();
            }
            if (180 == this.objectId * -1801104817) {
                model3.rotateHalf();
                model3.rotateQuarter();
            }
            if (270 == -1801104817 * this.rotation) {
                model3.rotateQuarter();
                model3.rotateBack();
                model3.finishRotation();
            }
        }
        return model3;
    }
    
    /**
     * Builds a posed, scaled and rotated model from the shared base model. Returns null when the
     * base model cannot be loaded.
     */
    public final Model2 buildTransformedModel(final int frameId) {
        final Model2 loadBaseModel = loadBaseModel(this, -353934356);
        if (loadBaseModel == null) {
            return null;
        }
        Model2 model3;
        // Animation is applied only when both the animation id and frameId differ from -1;
        // otherwise a copy of the base is taken, and that result is what gets scaled and rotated.
        if (-1 != this.animationId * -64478907 && -1 != frameId) {
            model3 = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(loadBaseModel, frameId, 310015662);
        }
        else {
            model3 = loadBaseModel.copy(true);
        }
        // A size of 128 on both axes skips scaling. Otherwise sizeX is passed for both the first
        // and third scale arguments and sizeY for the second.
        if (this.sizeX * -669628625 != 128 || this.sizeY * 1690137325 != 128) {
            model3.scale(this.sizeX * -669628625, 1690137325 * this.sizeY, this.sizeX * -669628625);
        }
        // Only 90, 180 and 270 rotate, by one, two and three quarter turns; any other non-zero
        // value leaves the model unrotated.
        if (0 != this.rotation * -1801104817) {
            if (90 == this.rotation * -1801104817) {
                model3.rotateQuarter();
            }
            if (180 == this.rotation * -1801104817) {
                model3.rotateQuarter();
                model3.rotateQuarter();
            }
            if (270 == -1801104817 * this.rotation) {
                model3.rotateQuarter();
                model3.rotateQuarter();
                model3.rotateQuarter();
            }
        }
        return model3;
    }
    
    /**
     * Forwards to GameUtils.sendRequest with false and 0 for the two extra arguments; runtime
     * failures are rethrown wrapped with this method's tag.
     */
    static final int fetchWithStrings(final String text, final String s, final int x, final int y, final int width, final int height, final int flags, final byte b) {
        try {
            return GameUtils.sendRequest(text, s, x, y, width, height, flags, false, 0, -1151427448);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.fr(" + ')');
        }
    }
    
    /**
     * Instance form of readOpcode without exception wrapping; the opcode table, read widths and
     * multipliers are the same.
     */
    void readValue(final PacketBuffer2 packetBuffer, final int n) {
        switch (n) {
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
                final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                this.recolorFrom = new short[unsignedByteStatic];
                this.recolorTo = new short[unsignedByteStatic];
                for (int i = 0; i < unsignedByteStatic; ++i) {
                    this.recolorFrom[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                    this.recolorTo[i] = (short)PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802);
                }
                break;
            }
            case 41: {
                final int unsignedByteStatic2 = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                this.retextureFrom = new short[unsignedByteStatic2];
                this.retextureTo = new short[unsignedByteStatic2];
                for (int j = 0; j < unsignedByteStatic2; ++j) {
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
    
    void readProperty(final PacketBuffer2 packetBuffer, final int n) {
        switch (n) {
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
                final int count2 = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
                this.retextureFrom = new short[count2];
                this.retextureTo = new short[count2];
                for (int j = 0; j < count2; ++j) {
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
    
    /**
     * Static form of buildTransformedModel: same animation condition, same 128 scale test and same
     * quarter-turn rotation.
     */
    public static Model2 buildModelStatic(final ObjectDef objectDefinition, final int n) {
        if (objectDefinition == null) {
            return objectDefinition.buildModelRotated(n);
        }
        final Model2 loadBaseModel = loadBaseModel(objectDefinition, 445563704);
        if (loadBaseModel == null) {
            return null;
        }
        Model2 model3;
        if (-1 != objectDefinition.animationId * -64478907 && -1 != n) {
            model3 = ByteHolderAlt.get(objectDefinition.animationId * -64478907, -68207368).applySpotFrame(loadBaseModel, n, 990097721);
        }
        else {
            model3 = loadBaseModel.copy(true);
        }
        if (objectDefinition.sizeX * -669628625 != 128 || objectDefinition.sizeY * 1690137325 != 128) {
            model3.scale(objectDefinition.sizeX * -669628625, 1690137325 * objectDefinition.sizeY, objectDefinition.sizeX * -669628625);
        }
        if (0 != objectDefinition.rotation * -1801104817) {
            if (90 == objectDefinition.rotation * -1801104817) {
                model3.rotateQuarter();
            }
            if (180 == objectDefinition.rotation * -1801104817) {
                model3.rotateQuarter();
                model3.rotateQuarter();
            }
            if (270 == -1801104817 * objectDefinition.rotation) {
                model3.rotateQuarter();
                model3.rotateQuarter();
                model3.rotateQuarter();
            }
        }
        return model3;
    }
    
    /**
     * Same steps as buildTransformedModel. Passing -1652457218 as n throws IllegalStateException
     * at the first branch reached, and that exception is wrapped like any other runtime failure.
     */
    public final Model2 buildModelSafe(final int frameId, final int n) {
        try {
            final Model2 loadBaseModel = loadBaseModel(this, 1623239334);
            if (loadBaseModel == null) {
                if (n == -1652457218) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Model2 model3;
            if (-1 != this.animationId * -64478907) {
                if (n == -1652457218) {
                    throw new IllegalStateException();
                }
                if (-1 != frameId) {
                    if (n == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model3 = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(loadBaseModel, frameId, 729014836);
                }
                else {
                    model3 = loadBaseModel.copy(true);
                }
            }
            else {
                model3 = loadBaseModel.copy(true);
            }
            // Scaling is skipped only when both sizeX and sizeY are 128, matching the
            // single-condition test in buildTransformedModel.
            if (this.sizeX * -669628625 == 128) {
                if (n == -1652457218) {
                    throw new IllegalStateException();
                }
                if (this.sizeY * 1690137325 != 128) {
                    if (n == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model3.scale(this.sizeX * -669628625, 1690137325 * this.sizeY, this.sizeX * -669628625);
                }
            }
            else {
                model3.scale(this.sizeX * -669628625, 1690137325 * this.sizeY, this.sizeX * -669628625);
            }
            if (0 != this.rotation * -1801104817) {
                if (90 == this.rotation * -1801104817) {
                    if (n == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model3.rotateQuarter();
                }
                if (180 == this.rotation * -1801104817) {
                    if (n == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model3.rotateQuarter();
                    model3.rotateQuarter();
                }
                if (270 == -1801104817 * this.rotation) {
                    if (n == -1652457218) {
                        throw new IllegalStateException();
                    }
                    model3.rotateQuarter();
                    model3.rotateQuarter();
                    model3.rotateQuarter();
                }
            }
            return model3;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.aj(" + ')');
        }
    }
    
    /**
     * Must run before any definition or model lookup, because getDef reads sharedCache and
     * loadBaseModel reads ModelArchive.cache.
     */
    public static void setLoaders(final Archive2 sharedArchive, final Archive2 cache) {
        CharScanResult.sharedCache = sharedArchive;
        ModelArchive.cache = cache;
    }
    
    public static ObjectDef getDefFast(final int objectId) {
        final ObjectDef objectDefinition = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (objectDefinition != null) {
            return objectDefinition;
        }
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        final ObjectDef objectDefinition2 = new ObjectDef();
        objectDefinition2.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(objectDefinition2, new PacketBuffer2(data), (byte)(-85));
        }
        ObjectDef.defCache.put(objectDefinition2, objectId);
        return objectDefinition2;
    }
    
    /**
     * Applies animation, scaling and rotation in the same order as buildTransformedModel, but with
     * its own set of multipliers.
     */
    public final Model2 buildModel(final int frameId) {
        final Model2 loadBaseModel = loadBaseModel(this, -1896152280);
        if (loadBaseModel == null) {
            return null;
        }
        Model2 model3;
        if (-1 != this.animationId * 475287092 && -1 != frameId) {
            model3 = ByteHolderAlt.get(this.animationId * -64478907, -68207368).applySpotFrame(loadBaseModel, frameId, 2077193447);
        }
        else {
            model3 = loadBaseModel.copy(true);
        }
        if (this.sizeX * -2107663585 != 128 || this.sizeY * 588785436 != 748379873) {
            model3.scale(this.sizeX * -1702099764, 226025593 * this.sizeY, this.sizeX * -180075974);
        }
        if (0 != this.rotation * -798985580) {
            if (-2105880459 == this.rotation * 746202899) {
                model3.rotateQuarter();
            }
            if (-926591131 == this.rotation * 1793496835) {
                model3.rotateQuarter();
                model3.rotateQuarter();
            }
            if (1820343919 == 1215059414 * this.rotation) {
                model3.rotateQuarter();
                model3.rotateQuarter();
                model3.rotateQuarter();
            }
        }
        return model3;
    }
    
    // Builds the lit model for this definition, caching it by definition id.
    public static Model2 loadBaseModel(final ObjectDef objectDefinition, final int n) {
        if (objectDefinition == null) {
            objectDefinition.buildModelRotated(n);
        }
        try {
            // A hit returns the shared cached instance untouched; callers that change it must work
            // on the result of animateModel or copy.
            Model2 model3 = (Model2)ObjectDef.modelCache.get(-30915829 * objectDefinition.objectId);
            if (model3 == null) {
                // Passing -258790664 as n makes every build branch throw instead of loading.
                if (n == -258790664) {
                    throw new IllegalStateException();
                }
                final ModelBuilder builder = ModelBuilder.load(ModelArchive.cache, -1035908167 * objectDefinition.modelId, 0);
                if (null == builder) {
                    return null;
                }
                if (objectDefinition.recolorFrom != null) {
                    if (n == -258790664) {
                        throw new IllegalStateException();
                    }
                    for (int i = 0; i < objectDefinition.recolorFrom.length; ++i) {
                        if (n == -258790664) {
                            throw new IllegalStateException();
                        }
                        builder.recolor(objectDefinition.recolorFrom[i], objectDefinition.recolorTo[i]);
                    }
                }
                if (objectDefinition.retextureFrom != null) {
                    if (n == -258790664) {
                        throw new IllegalStateException();
                    }
                    for (int j = 0; j < objectDefinition.retextureFrom.length; ++j) {
                        if (n == -258790664) {
                            throw new IllegalStateException();
                        }
                        builder.retexture(objectDefinition.retextureFrom[j], objectDefinition.retextureTo[j]);
                    }
                }
                // Lighting is fixed into the cached model, so changing mapIcon or lightLevel
                // afterwards has no effect until that cache entry is evicted.
                model3 = builder.light(64 + -1293712347 * objectDefinition.mapIcon, -839699975 * objectDefinition.lightLevel + 850, -30, -50, -30);
                ObjectDef.modelCache.put(model3, objectDefinition.objectId * -30915829);
            }
            return model3;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.ap(" + ')');
        }
    }
    
    /**
     * The angle is masked to 11 bits, so it wraps into 0 to 2047: 2048 reads entry 0 and -1 reads
     * entry 2047.
     */
    public static int lookupAngle(final int angle, final int n) {
        try {
            return AngleTable.values[angle & 0x7ff];
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.ae(" + ')');
        }
    }

    public static int lookupTable(final int angle, final int n) {
        return lookupAngle(angle, n);
    }
    
    public static int getOwnerId(final ChangeTracker changeTracker) {
        if (changeTracker == null) {
            return changeTracker.getRowCursor();
        }
        // rowMarker is stored scaled and is multiplied by -746783207 on read.
        return -746783207 * changeTracker.rowMarker;
    }
    
    public static ObjectDef getDefCopy(final int objectId) {
        final ObjectDef objectDefinition = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (objectDefinition != null) {
            return objectDefinition;
        }
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        final ObjectDef objectDefinition2 = new ObjectDef();
        objectDefinition2.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(objectDefinition2, new PacketBuffer2(data), (byte)40);
        }
        ObjectDef.defCache.put(objectDefinition2, objectId);
        return objectDefinition2;
    }
    
    public static ObjectDef getDefRaw(final int objectId) {
        final ObjectDef objectDefinition = (ObjectDef)ObjectDef.defCache.get(objectId);
        if (objectDefinition != null) {
            return objectDefinition;
        }
        final byte[] data = CharScanResult.sharedCache.getFile(13, objectId, 409847397);
        final ObjectDef objectDefinition2 = new ObjectDef();
        objectDefinition2.objectId = -1972768605 * objectId;
        if (data != null) {
            decodeInto(objectDefinition2, new PacketBuffer2(data), (byte)(-12));
        }
        ObjectDef.defCache.put(objectDefinition2, objectId);
        return objectDefinition2;
    }
}
