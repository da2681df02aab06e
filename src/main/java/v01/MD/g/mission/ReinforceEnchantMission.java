/*
 * Mission that advances once for each onEnd call and describes itself with the enchant-reinforce
 * text filled with its goal.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;

public final class ReinforceEnchantMission extends Mission {
   public ReinforceEnchantMission() {
      this.index = MissionType.REINFORCE_ENCHANT;
   }

   @Override
   public final void onEnd() {
      this.tick();
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__reinforce_enchant_times);
      return String.format(raw, this.goal);
   }
}
