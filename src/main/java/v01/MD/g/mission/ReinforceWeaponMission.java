/*
 * Mission that advances once for each onTick call and describes itself with the weapon-reinforce
 * text filled with its goal.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionType;

public final class ReinforceWeaponMission extends Mission {
   public ReinforceWeaponMission() {
      this.index = MissionType.REINFORCE_WEAPON;
   }

   @Override
   public final void onTick() {
      this.tick();
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__reinforce_weapon_times);
      return String.format(raw, this.goal);
   }
}
