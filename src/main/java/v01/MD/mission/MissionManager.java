/*
 * Holds the player's current three daily missions and relays game events to them. start deals a
 * new deck and picks one basic mission plus two weighted draws. advance, update and finish call
 * each mission's onStart, onTick and onEnd hooks, then refresh the result view's touch handler
 * while a loading scene is active.
 */
package v01.MD.mission;

import java.util.ArrayList;
import java.util.Calendar;

import app.core.GameState;
import app.core.GlobalState;
import v01.MD.scene.SceneManager;

//ユーザーが受けたミッションを管理する

public final class MissionManager
{
	MissionDeck deck;
	public ArrayList<Mission> missions;

	public final void start()
	{
		deck=new MissionDeck();
		
		missions=new ArrayList<Mission>();
		//必ず1つ基本ミッションを登録する
		missions.add(deck.basicMissions.remove(GlobalState.randomGenerator.nextInt(deck.basicMissions.size())));
		//のこり2枚はランダム
		missions.add(deck.drawMission());
		missions.add(deck.drawMission());
	}
	
	/**
	 * Replaces only the deck; the missions already dealt stay in place.
	 */
	public final void reset()
	{
		deck=new MissionDeck();
	}
	
	public final void reload()
	{
		start();
	}

	public static boolean isNewDay()
	{
		long currentTime=System.currentTimeMillis();
		
		//前回の日時が過ぎているか比較
		if(currentTime > GameState.startTime)
		{
			Calendar c=Calendar.getInstance();
			c.setTimeInMillis(currentTime);
			
			int currentY=c.get(Calendar.YEAR);
			int currentM=c.get(Calendar.MONTH);
			int currentD=c.get(Calendar.DAY_OF_MONTH);
			
			c.setTimeInMillis(GameState.startTime);
			
			int startY=c.get(Calendar.YEAR);
			int startM=c.get(Calendar.MONTH);
			int startD=c.get(Calendar.DAY_OF_MONTH);
			
			if(currentY != startY || currentM != startM || currentD != startD)
			{
				//次回のためにセット
				GameState.startTime=currentTime;
				return true;
			}
		}
		return false;
	}
	
	
	public final void advance()
	{
		for(Mission i:missions)
		{
			i.onStart();
		}
		if(SceneManager.isLoadingScene())
			SceneManager.getResultView().touchHandler.refresh();
	}

	public final void update()
	{
		for(Mission i:missions)
		{
			i.onTick();
		}
		if(SceneManager.isLoadingScene())
			SceneManager.getResultView().touchHandler.refresh();

	}
	
	public final void finish()
	{
		for(Mission i:missions)
		{
			i.onEnd();
		}
		if(SceneManager.isLoadingScene())
			SceneManager.getResultView().touchHandler.refresh();
	}

}
