/*
 * Decides whether each of four automatic behaviours is on, using its own GameState setting. A
 * setting of 0 means always on, 2 means on only while the renderer reports energy of at least 20,
 * and any other value means off. All four checks share the same energy test.
 */
package v01.MD.battle;

import v01.MD.MDActivity;
import app.core.GameState;

public final class AutoModeChecks {
   public static final boolean isAutoTowerMode() {
      boolean enabled = false;
      switch(GameState.score) {
      case 0:
         enabled = true;
         break;
      case 2:
         enabled = hasEnoughEnergy();
      }

      return enabled;
   }

   public static final boolean isAutoSkillMode() {
      boolean enabled = false;
      switch(GameState.combo) {
      case 0:
         enabled = true;
         break;
      case 2:
         enabled = hasEnoughEnergy();
      }

      return enabled;
   }

   public static final boolean isAutoUpgradeMode() {
      boolean enabled = false;
      switch(GameState.lives) {
      case 0:
         enabled = true;
         break;
      case 2:
         enabled = hasEnoughEnergy();
      }

      return enabled;
   }

   public static final boolean isAutoRecycleMode() {
      boolean enabled = false;
      switch(GameState.level) {
      case 0:
         enabled = true;
         break;
      case 2:
         enabled = hasEnoughEnergy();
      }

      return enabled;
   }

   private static final boolean hasEnoughEnergy() {
      // The negated less-than lets exactly 20 pass, while 19.9 fails.
      return !(MDActivity.renderer.getEnergy() < 2.0E1F);
   }
}
