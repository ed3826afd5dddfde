/*
 * Holds a text table reference and an optional label string, plus a static helper that hands int
 * and short arrays to an array decoder.
 */
package unnamed;

public class Label {
    static final int DEFAULT_CAPACITY = 64;
    
    final TextTable textTable;
    
    String label;
    static final int DEFAULT_LIMIT = 25;
    
    public static void assignBuffers(ArrayDecoder decoder, int[] intData, short[] shortData) {
        if(decoder == null)
            decoder.initBuffers(intData, shortData);
        decoder.intData = intData;
        decoder.shortData = shortData;
    }
    
    
    /**
     * The label stays null unless a non-empty string is given, so both null and "" are stored as
     * null.
     */
    Label(TextTable textTable, String label) {
        this.textTable = textTable;
        this.label = null;
        if(null != label && !label.isEmpty())
            this.label = label;
        
    }
    
    
}
