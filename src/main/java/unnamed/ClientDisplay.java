package unnamed;

/**
 * The display the client draws on, told the brightness when the setting changes.
 */
public class ClientDisplay {
   static final ClientDisplay instance = new ClientDisplay();

   /** The brightness last set (the render settings' value). */
   double brightness;

   void setBrightness(double brightness) {
      this.brightness = brightness;
   }
}
