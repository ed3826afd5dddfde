package unnamed;

import net.runelite.api.NPC;

public class SceneEntity extends Clock implements NPC {
   SceneEntity(int index) {
      super(index);
   }
}
