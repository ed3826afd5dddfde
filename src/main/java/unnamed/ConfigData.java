/*
 * Holds a set of numeric settings and a 3 by 5 int table. Each setting starts at a fixed default
 * from the constructor and is overwritten by an opcode stream read from an archive entry. Four
 * readers walk the same format: readFromArchive, readFallback and readAlt fill this instance, and
 * the static readInto fills a given instance. A stream is a run of unsigned-byte opcodes ended by
 * 0. Opcode 2 sets eleven fields, 3 fills the table row by row, 4 and 5 set rangeA and offsetB, 1
 * reads and discards a medium value, and unknown opcodes are skipped. Settings are kept multiplied
 * by constant factors: each decoded value is multiplied before it is stored.
 */
package unnamed;

public class ConfigData {
    public int gainA;
    public int gainB;
    /**
     * rowCount and colCount give the table's dimensions; the constructor sets them before it
     * allocates table.
     */
    final int rowCount;
    final int colCount;
    final int baseIndex = 1;
    final int tableRows;
    final int tableCols;
    /**
     * Opcode 3 writes every cell, so a stream that uses it must carry 3 × 5 = 15 medium values in
     * row-major order.
     */
    public final int[][] table;
    public int offsetA;
    public int offsetB;
    public int limitA;
    public int limitB;
    public int spanA;
    public int spanB;
    public int rateA;
    public int rateB;
    final int versionId = 2;
    public int timeA;
    public int timeB;
    public int rangeA;
    final int columnSpan;

    /**
     * Any field that no opcode in the stream sets keeps the value assigned here.
     */
    public ConfigData() {
        this.rowCount = 3;
        this.columnSpan = 4;
        this.colCount = 5;
        this.tableRows = 3;
        this.tableCols = 5;
        // The table starts zero-filled and stays that way unless the stream contains opcode 3.
        this.table = new int[this.rowCount][this.colCount];
        this.offsetA = 711808263;
        this.gainB = -2039907163;
        this.limitA = 747196789;
        this.limitB = -1035781981;
        this.spanA = 1928702065;
        this.gainA = -1726894687;
        this.rateB = 1706374353;
        this.timeA = 619019721;
        this.rateA = 1765581031;
        this.spanB = -1717555167;
        this.timeB = -639177877;
        this.rangeA = -1116738223;
        this.offsetB = -2003448025;
    }

    /**
     * Parses the entry into this instance. The caller must pass a negative guard: after a complete
     * parse, a non-negative guard throws IllegalStateException. Any RuntimeException, including that
     * one, leaves through ExceptionWrapper.wrap.
     */
    public void readFromArchive(final Archive2 archive2, final byte guard) {
        try {
            // The whole entry is read into one byte array before parsing. The entry is chosen by
            // MODE_THREE's stored value after a further multiplication.
            final byte[] read = archive2.readEntry(-260465797 * Mode2.MODE_THREE.value, -562363578);
            final Buffer4 buffer4 = new Buffer4(read);
            // opcode 0 terminates the stream
            while (true) {
                // Each pass consumes exactly one opcode byte, read as 0 to 255, before any
                // payload.
                final int readUnsignedByteStatic = Buffer4.readUnsignedByteStatic(buffer4, 1458974663);
                if (readUnsignedByteStatic == 0) {
                    break;
                }
                switch (readUnsignedByteStatic) {
                    case 1: {
                        // Opcode 1 carries a medium value that is read only to step past it.
                        buffer4.readMedium(1786904357);
                        continue;
                    }
                    case 2: {
                        // The eleven values must appear in exactly this order. Each is decoded
                        // with readSmart and multiplied by its field's own factor before it is
                        // stored.
                        this.offsetA = Buffer4.readSmart(buffer4, 766224985) * -711808263;
                        this.gainB = Buffer4.readSmart(buffer4, 556880440) * 2039907163;
                        this.limitA = Buffer4.readSmart(buffer4, 1289835243) * -747196789;
                        this.limitB = Buffer4.readSmart(buffer4, 1679331644) * 1035781981;
                        this.spanA = Buffer4.readSmart(buffer4, 745939179) * -1928702065;
                        this.gainA = Buffer4.readSmart(buffer4, -135577871) * 1726894687;
                        this.rateB = Buffer4.readSmart(buffer4, 1549656634) * -1706374353;
                        this.timeA = Buffer4.readSmart(buffer4, 1905498678) * -619019721;
                        this.rateA = Buffer4.readSmart(buffer4, -57961722) * -1765581031;
                        this.spanB = Buffer4.readSmart(buffer4, 1533899612) * 1717555167;
                        this.timeB = Buffer4.readSmart(buffer4, 605982703) * 639177877;
                        continue;
                    }
                    case 3: {
                        // Walks row 0 through 2 and column 0 through 4 inside each row, so cell
                        // [1][0] takes the sixth value.
                        for (int i = 0; i < this.table.length; i++) {
                            for (int j = 0; j < this.table[i].length; j++) {
                                this.table[i][j] = buffer4.readMedium(1690763922);
                            }
                        }
                        continue;
                    }
                    case 4: {
                        // rangeA is read before offsetB, so the stream must carry the two values
                        // in that order.
                        this.rangeA = Buffer4.readSmart(buffer4, -46881680) * 1116738223;
                        this.offsetB = Buffer4.readSmart(buffer4, 1302870547) * 2003448025;
                        continue;
                    }
                    case 5: {
                        // Sets the same fields as opcode 4, but decodes them through
                        // Registry2.Codec instead of readSmart.
                        this.rangeA = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 118) * 1116738223;
                        this.offsetB = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 67) * 2003448025;
                        continue;
                    }
                    default: {
                        // An unknown opcode consumes nothing beyond its own byte, so any payload
                        // it carries would be read as further opcodes.
                        continue;
                    }
                }
            }
            if (guard >= 0) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException ex) {
            // The IllegalStateException from the guard check is also caught here and leaves
            // wrapped.
            throw ExceptionWrapper.wrap(ex, "zj.aq(" + ')');
        }
    }

    /**
     * Parses the same stream as readFromArchive into configData, with no guard check and no
     * wrapping, so a RuntimeException reaches the caller unchanged.
     */
    public static void readInto(final ConfigData configData, final Archive2 archive2) {
        if (configData == null) {
            configData.readFallback(archive2);
        }
        // Requests the same entry as readFromArchive and readFallback, using the same factor on
        // MODE_THREE's value.
        final byte[] read = archive2.readEntry(Mode2.MODE_THREE.value * -260465797, -474940176);
        final Buffer4 buffer4 = new Buffer4(read);
        while (true) {
            final int readUnsignedByteStatic = Buffer4.readUnsignedByteStatic(buffer4, 1458974663);
            if (readUnsignedByteStatic == 0) {
                break;
            }
            switch (readUnsignedByteStatic) {
                case 1: {
                    buffer4.readMedium(1769970646);
                    continue;
                }
                case 2: {
                    // Same field order and factors as opcode 2 in readFromArchive, applied to
                    // configData instead of this.
                    configData.offsetA = Buffer4.readSmart(buffer4, 680682497) * -711808263;
                    configData.gainB = Buffer4.readSmart(buffer4, 1076367544) * 2039907163;
                    configData.limitA = Buffer4.readSmart(buffer4, 1671173296) * -747196789;
                    configData.limitB = Buffer4.readSmart(buffer4, 1897693776) * 1035781981;
                    configData.spanA = Buffer4.readSmart(buffer4, 2079893233) * -1928702065;
                    configData.gainA = Buffer4.readSmart(buffer4, 131442473) * 1726894687;
                    configData.rateB = Buffer4.readSmart(buffer4, 2146443572) * -1706374353;
                    configData.timeA = Buffer4.readSmart(buffer4, 1849069268) * -619019721;
                    configData.rateA = Buffer4.readSmart(buffer4, 152526851) * -1765581031;
                    configData.spanB = Buffer4.readSmart(buffer4, 8663760) * 1717555167;
                    configData.timeB = Buffer4.readSmart(buffer4, -89459957) * 639177877;
                    continue;
                }
                case 3: {
                    // Fills configData's table row by row, 15 medium values in all.
                    for (int i = 0; i < configData.table.length; i++) {
                        for (int j = 0; j < configData.table[i].length; j++) {
                            configData.table[i][j] = buffer4.readMedium(2043206354);
                        }
                    }
                    continue;
                }
                case 4: {
                    configData.rangeA = Buffer4.readSmart(buffer4, 1105090293) * 1116738223;
                    configData.offsetB = Buffer4.readSmart(buffer4, 1182587531) * 2003448025;
                    continue;
                }
                case 5: {
                    // Decodes both values with readDataType and the provider from
                    // SettingsHolder.DEFAULT. The byte argument differs between the readers.
                    configData.rangeA = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 30) * 1116738223;
                    configData.offsetB = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 88) * 2003448025;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Walks the same opcode layout as the other readers, but it requests the entry with a
     * different factor on MODE_THREE's value. Several fields in opcodes 2 and 4 also use factors
     * different from the other readers, so for the same bytes the stored values can differ.
     */
    public void readAlt(final Archive2 archive2) {
        final byte[] read = archive2.readEntry(Mode2.MODE_THREE.value * -621687605, -1433792306);
        final Buffer4 buffer4 = new Buffer4(read);
        while (true) {
            final int readUnsignedByteStatic = Buffer4.readUnsignedByteStatic(buffer4, 1458974663);
            if (readUnsignedByteStatic == 0) {
                break;
            }
            switch (readUnsignedByteStatic) {
                case 1: {
                    buffer4.readMedium(1820540930);
                    continue;
                }
                case 2: {
                    this.offsetA = Buffer4.readSmart(buffer4, 14319570) * -711808263;
                    // The factors for gainB, limitA, gainA, timeA and spanB here are not the ones
                    // readFromArchive uses for the same fields.
                    this.gainB = Buffer4.readSmart(buffer4, 879910009) * -1136838294;
                    this.limitA = Buffer4.readSmart(buffer4, 411104176) * -396903830;
                    this.limitB = Buffer4.readSmart(buffer4, 1199603680) * 1035781981;
                    this.spanA = Buffer4.readSmart(buffer4, 1393679742) * -1928702065;
                    this.gainA = Buffer4.readSmart(buffer4, 760856302) * -92818394;
                    this.rateB = Buffer4.readSmart(buffer4, 1827988673) * -1706374353;
                    this.timeA = Buffer4.readSmart(buffer4, 113546646) * -821422415;
                    this.rateA = Buffer4.readSmart(buffer4, 249469653) * -1765581031;
                    this.spanB = Buffer4.readSmart(buffer4, 561936302) * -1620134699;
                    this.timeB = Buffer4.readSmart(buffer4, -4365488) * 639177877;
                    continue;
                }
                case 3: {
                    for (int i = 0; i < this.table.length; i++) {
                        for (int j = 0; j < this.table[i].length; j++) {
                            this.table[i][j] = buffer4.readMedium(1780544811);
                        }
                    }
                    continue;
                }
                case 4: {
                    // Opcode 4 stores rangeA and offsetB with factors that differ from opcode 5
                    // just below, which keeps the factors the other readers use.
                    this.rangeA = Buffer4.readSmart(buffer4, 1206683897) * 784336047;
                    this.offsetB = Buffer4.readSmart(buffer4, 800167782) * -1438152000;
                    continue;
                }
                case 5: {
                    this.rangeA = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 85) * 1116738223;
                    this.offsetB = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 78) * 2003448025;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Performs the same parse as readFromArchive on this instance, but with no guard check and no
     * exception wrapping.
     */
    public void readFallback(final Archive2 archive2) {
        final byte[] read = archive2.readEntry(Mode2.MODE_THREE.value * -260465797, -1461001748);
        final Buffer4 buffer4 = new Buffer4(read);
        while (true) {
            final int readUnsignedByteStatic = Buffer4.readUnsignedByteStatic(buffer4, 1458974663);
            if (readUnsignedByteStatic == 0) {
                break;
            }
            switch (readUnsignedByteStatic) {
                case 1: {
                    buffer4.readMedium(1307725451);
                    continue;
                }
                case 2: {
                    this.offsetA = Buffer4.readSmart(buffer4, 1525935225) * -711808263;
                    this.gainB = Buffer4.readSmart(buffer4, 1552766292) * 2039907163;
                    this.limitA = Buffer4.readSmart(buffer4, 4436722) * -747196789;
                    this.limitB = Buffer4.readSmart(buffer4, 1830409629) * 1035781981;
                    this.spanA = Buffer4.readSmart(buffer4, 2009289010) * -1928702065;
                    this.gainA = Buffer4.readSmart(buffer4, 618718612) * 1726894687;
                    this.rateB = Buffer4.readSmart(buffer4, 1684981297) * -1706374353;
                    this.timeA = Buffer4.readSmart(buffer4, 2057445500) * -619019721;
                    this.rateA = Buffer4.readSmart(buffer4, 1207401444) * -1765581031;
                    this.spanB = Buffer4.readSmart(buffer4, 1075164652) * 1717555167;
                    this.timeB = Buffer4.readSmart(buffer4, 1075168529) * 639177877;
                    continue;
                }
                case 3: {
                    for (int i = 0; i < this.table.length; i++) {
                        for (int j = 0; j < this.table[i].length; j++) {
                            this.table[i][j] = buffer4.readMedium(1818841377);
                        }
                    }
                    continue;
                }
                case 4: {
                    this.rangeA = Buffer4.readSmart(buffer4, 1344882072) * 1116738223;
                    this.offsetB = Buffer4.readSmart(buffer4, 661644339) * 2003448025;
                    continue;
                }
                case 5: {
                    this.rangeA = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 56) * 1116738223;
                    this.offsetB = buffer4.readDataType(SettingsHolder.DEFAULT.provider, (byte) 79) * 2003448025;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }
}
