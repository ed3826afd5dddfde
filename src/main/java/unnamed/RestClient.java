package unnamed;

/**
 * Owner of the REST request threads; its name prefixes their names ("NAME-rest-request-N", see
 * {@link RestThreadFactory}).
 */
public class RestClient {

   final String name;

   RestClient(String name) {
      this.name = name;
   }
}
