/*
 * Mission that advances when configure's rarity equals reward and its rank equals rewardAmount.
 * Its text takes a tower name from Tower.names, indexed first by rewardAmount and last by
 * GameState.busyCount.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GameState;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;
import app.tower.Tower;

public final class OnlyTowerTypeMission extends Mission {
   public OnlyTowerTypeMission() {
      this.index = MissionType.ONLY_TOWER_TYPE;
   }

   @Override
   public final void configure(int stageType, int clearFlag, int rarity, int rank, int restartCount) {
      if (this.reward == rarity && this.rewardAmount == rank) {
         this.tick();
      }
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__only_tower_decided_type);
      return String.format(
         raw, Tower.names[this.rewardAmount][0][GameState.busyCount]
      );
   }
}
