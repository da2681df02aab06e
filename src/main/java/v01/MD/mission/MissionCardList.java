/*
 * Builds and holds one MissionCard per mission, and forwards refresh, touch, update and draw calls
 * to every card.
 */
package v01.MD.mission;

import java.util.ArrayList;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.input.TouchPoint;

public final class MissionCardList
{
	ArrayList<MissionCard> cards;

	public MissionCardList()
	{
		cards=new ArrayList<MissionCard>();
	}
	
	public final void build(ArrayList<Mission> d, SpriteLayer t)
	{
		cards.clear();
		Vector2 pos=new Vector2(0,310);
		for(Mission m : d)
		{
			MissionCard card=new MissionCard(t);
			card.bindMission(m);
			
			card.position.set(pos);
			cards.add(card);
			
			// Cards stack downward 72 units apart starting from y 310, so three missions sit at
			// 310, 238 and 166.
			pos.y-=72;
		}
	}
	
	public final void refresh()
	{
		for(MissionCard i : cards)
			i.refresh();
	}
	
	public final void onPause()
	{
		for(MissionCard i : cards)
			i.update();
	
	}
	
	public final boolean handleTouch(TouchPoint touch)
	{
		for(MissionCard i : cards)
		{
			// The first card that handles the touch consumes it, and later cards never see it.
			if(i.handleTouch(touch))
				return true;
			
		}
		return false;
	}
	
	public final void onUpdate()
	{
		// Cards are drawn only while GlobalState.adsEnabled is true.
		if(GlobalState.adsEnabled)
			for(MissionCard i : cards)
				i.draw();
		
	}
	
}
