/*
 * Mission that advances when configure reports the rarity held in reward on the stage type held in
 * difficulty. Its text joins MissionDeck's title for reward with the stage title from StageTitles.
 */
package v01.MD.g.mission;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.mission.Mission;
import v01.MD.mission.MissionDeck;
import v01.MD.mission.MissionType;
import app.stagelabel.StageTitles;

public final class ClearUnitTypeMission extends Mission {
   public ClearUnitTypeMission() {
      this.index = MissionType.CLEAR_UNIT_TYPE;
   }

   @Override
   public final void configure(int stageType, int clearFlag, int rarity, int rank, int restartCount) {
      if (this.reward == rarity && this.difficulty == stageType) {
         this.tick();
      }
   }

   @Override
   public final String describe() {
      String raw = GlobalState.activity.getString(R.string.d_mission__clear_decided_unit_type);
      // The language comes from the system-wide Resources.getSystem configuration, so it follows
      // the device setting even if the app's locale differs.
      String lang = GlobalState.activity
         .getResources()
         .getSystem()
         .getConfiguration()
         .locale
         .getLanguage();
      // The Korean text takes its arguments in reverse order
      return lang.equals("ko")
         ? String.format(
            raw,
            MissionDeck.getTitle(this.reward),
            StageTitles.getTitle(0, this.difficulty)
         )
         : String.format(
            raw,
            StageTitles.getTitle(0, this.difficulty),
            MissionDeck.getTitle(this.reward)
         );
   }
}
