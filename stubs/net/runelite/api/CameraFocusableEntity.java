// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * Something the camera can be pointed at.
 */
public interface CameraFocusableEntity {
}
