// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A request to play a music track or a jingle.
 */
public interface MidiRequest {
   int getArchiveId();

   boolean isJingle();
}
