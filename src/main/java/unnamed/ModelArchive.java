package unnamed;

/**
 * Holds the model archive that definitions build their models from.
 */
public class ModelArchive {

   static Adapter cache;
}
