/*
 * Mission that advances only when the restart count passed to configure equals its extra field. It
 * reuses the simple clear-count text, filled with its goal.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;

public final class GlobalClearCountMission extends Mission {
   public GlobalClearCountMission() {
      this.index = MissionType.GLOBAL_CLEAR_COUNT;
   }

   @Override
   public final void configure(int stageType, int clearFlag, int rarity, int rank, int restartCount) {
      if (restartCount == this.extra) {
         this.tick();
      }
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__clear_count_simple);
      return String.format(raw, this.goal);
   }
}
