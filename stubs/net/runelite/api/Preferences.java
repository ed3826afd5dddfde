// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * The client's saved preferences.
 */
public interface Preferences {
   String getRememberedUsername();

   void setRememberedUsername(String username);

   boolean getHideUsername();

   int getSoundEffectVolume();

   void setSoundEffectVolume(int volume);

   int getAreaSoundEffectVolume();

   void setAreaSoundEffectVolume(int volume);
}
