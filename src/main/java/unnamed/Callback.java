package unnamed;

/**
 * The update-server archive under the name some files give it; CacheResource extends it, so a
 * field of this type holds a CacheResource.
 */
public abstract class Callback extends Archive2 {

   Callback(boolean releaseGroups, boolean releaseFiles) {
      super(releaseGroups, releaseFiles);
   }
}
