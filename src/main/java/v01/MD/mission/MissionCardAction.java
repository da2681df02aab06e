/*
 * Click handler behind a card's overlay that pays out a finished mission's reward once.
 */
package v01.MD.mission;

import v01.MD.util.DebugLog;
import v01.MD.game.GameState;
import v01.MD.input.ClickAction;
import v01.MD.save.SaveData;

final class MissionCardAction extends ClickAction
{
	final MissionCard card;
	MissionCardAction(MissionCard m)
	{
		card=m;
	}
	@Override
	public final void perform()
	{
		DebugLog.debug("D_MissionCard","touch");//タッチされたことを通知するデバッグログを出力
		// The claimed flag blocks repeat payouts; both counters are paid, as gems and as money,
		// and then the state is saved.
		if(card.mission.completed&& !card.mission.claimed)
		{
			final Mission m=card.mission;
			
			GameState.addRedGems(m.counter.getValue());
			GameState.addMoney(m.secondCounter.getValue());
			
			m.claimed=true;
			card.updateAnimation(card.mission);
			
			SaveData.save();
		}
	}
}
