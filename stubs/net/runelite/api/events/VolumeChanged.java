// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when one of the volume settings changes.
 */
public final class VolumeChanged {
   private final Type type;

   public VolumeChanged(Type type) {
      this.type = type;
   }

   public Type getType() {
      return type;
   }

   /** Which volume changed. */
   public enum Type {
      MUSIC,
      EFFECTS,
      AREA
   }

   @Override
   public String toString() {
      return "VolumeChanged(" + "type=" + type + ")";
   }
}
