// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;

/**
 * Posted when a spot animation is placed in the scene.
 */
public final class GraphicsObjectCreated {
   private final GraphicsObject graphicsObject;

   public GraphicsObjectCreated(GraphicsObject graphicsObject) {
      this.graphicsObject = graphicsObject;
   }

   public GraphicsObject getGraphicsObject() {
      return graphicsObject;
   }

   @Override
   public String toString() {
      return "GraphicsObjectCreated(" + "graphicsObject=" + graphicsObject + ")";
   }
}
