package unnamed;

/**
 * The abstract archive under the name most files use; all of it is in Adapter, so that either
 * name holds any archive. CacheResource extends it.
 */
public abstract class Archive2 extends Adapter {

   Archive2(boolean releaseGroups, boolean releaseFiles) {
      super(releaseGroups, releaseFiles);
   }
}
