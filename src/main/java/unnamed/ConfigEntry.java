package unnamed;

/**
 * One resource that a downloaded config names: its URL and the download that fetches it (null when
 * the URL could not be requested).
 */
public class ConfigEntry {

   final String url;
   ResourceUrl resource;

   ConfigEntry(String url, ResourceUrl resource) {
      this.url = url;
      this.resource = resource;
   }
}
