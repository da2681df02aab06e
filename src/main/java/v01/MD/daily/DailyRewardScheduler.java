/*
 * Static helpers for the daily reward cycle. executeDailyReward starts a DailyRewardApi with the
 * pending and active counts. updateDailyState sets the daily limits for gems and blue gems to 30
 * each, refreshes the result view's touch handler when that view exists, and stamps
 * GameState.totalTime with the current clock time in milliseconds.
 */
package v01.MD.daily;

import java.util.Calendar;

import v01.MD.api.DailyRewardApi;
import app.core.GameState;
import v01.MD.reward.RewardEntry.RewardCategory;
import v01.MD.reward.RewardEntry.RewardItemType;
import v01.MD.scene.SceneManager;
import v01.MD.util.DebugLog;
import app.util.EncryptedInt;

public final class DailyRewardScheduler {
   private static EncryptedInt enchantRewardLimiter = new EncryptedInt(30);
   private static EncryptedInt stoneRewardLimiter = new EncryptedInt(30);

   public static void executeDailyReward() {
      DebugLog.log("DailyRewardAPI execute");
      DailyRewardApi api = new DailyRewardApi(
         GameState.pendingCount, GameState.activeCount
      );
      api.execute(new Void[0]);
   }

   public static void updateDailyState() {
      v01.MD.game.GameState.recordCounter
         .setLimit(
            RewardItemType.GEM, RewardCategory.DAILY, enchantRewardLimiter.getValue()
         );
      v01.MD.game.GameState.recordCounter
         .setLimit(RewardItemType.BLUE_GEM, RewardCategory.DAILY, stoneRewardLimiter.getValue());
      // The result view may be absent, so it is checked for null before its touch handler is
      // refreshed.
      if (SceneManager.getResultView() != null) {
         SceneManager.getResultView().touchHandler.refresh();
      }

      GameState.totalTime = Calendar.getInstance().getTimeInMillis();
   }
}
