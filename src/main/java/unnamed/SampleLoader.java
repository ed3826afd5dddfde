package unnamed;

/**
 * Gives an instrument the PCM data of its samples by sample id.
 */
public interface SampleLoader {

   TileData loadSample(int sampleId);
}
