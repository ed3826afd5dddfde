package unnamed;

/**
 * The music volume that is heard: the music volume setting times the volume factor from the
 * preferences. The options set both; a result of 0 stops the music.
 */
public class RouteResolver {

   int volume;
   float scale = 1.0F;

   void setRoute(int volume, float scale, int guard) {
      this.volume = volume;
      this.scale = scale;
   }

   static int resolve(RouteResolver route, int guard) {
      return Math.round(route.volume * route.scale);
   }
}
