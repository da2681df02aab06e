/*
 * Mission that advances on every configure call, whatever the stage or unit arguments, and
 * describes itself with the simple clear-count text filled with its goal.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;

public final class ClearCountMission extends Mission {
   public ClearCountMission() {
      this.index = MissionType.CLEAR_COUNT;
   }

   @Override
   public final void configure(int stageType, int clearFlag, int rarity, int rank, int restartCount) {
      this.tick();
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__clear_count_simple);
      return String.format(raw, this.goal);
   }
}
