package unnamed;

/**
 * Type of GcLoadTracker.sampler; no file reads or writes that field.
 */
public class Sampler {
}
