/*
 * Mission that advances once for each onStart call and describes itself with the tower-reinforce
 * text filled with its goal.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;

public final class ReinforceTowerMission extends Mission {
   public ReinforceTowerMission() {
      this.index = MissionType.REINFORCE_TOWER;
   }

   @Override
   public final void onStart() {
      this.tick();
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__reinforce_tower_times);
      return String.format(raw, this.goal);
   }
}
