package unnamed;

import java.net.URL;

/**
 * A queued download under the name that {@link AbstractDownloader} gives it; the request itself is
 * a {@link ResourceUrl}.
 */
public class DownloadRequest extends ResourceUrl {

   DownloadRequest(URL url) {
      super(url);
   }
}
