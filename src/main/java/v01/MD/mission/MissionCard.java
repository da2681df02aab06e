/*
 * Card widget that shows one mission's text, progress, reward and completion mark, with an overlay
 * button that claims the reward on touch. The constructor builds and parents all child sprites
 * once. bindMission must run before refresh, since both read the bound mission. A pulsing overlay,
 * driven by an Emitter advanced in onUpdate, runs only while the mission is completed but its
 * reward is not yet claimed.
 */
package v01.MD.mission;

import v01.MD.R;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import app.util.BaseSprite;
import app.util.Vector2;
import v01.MD.game.anim.Channels;
import v01.MD.game.anim.Emitter;
import v01.MD.game.anim.Animation.EaseKind;
import v01.MD.game.anim.Animation.PlayModeKind;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.window.BaseWindow;

//デイリークエスト表示ウィンドウ
//文字・達成度・報酬を表示
public final class MissionCard extends BaseWindow
{
	Mission mission;
	private Emitter animator;
	
	private BitmapLabel titleLabel;
	private BitmapLabel countLabel;
	private BitmapLabel progressLabel;
	private BaseSprite gemIcon;
	private BaseSprite goldIcon;
	private BaseSprite completeIcon;
	private UiWidget overlay;
	
	public final int titleTextSize=17, bodyTextSize=15;
	public final int cardWidth=230;

	public MissionCard(SpriteLayer t)
	{
		super(t, 0, R.drawable.daily_mission_card);
		
		// Placeholder text; bindMission replaces it with the mission's description.
		titleLabel=new BitmapLabel(t, "ゴブリンを10体倒せ！", titleTextSize, false, true, 0, new Vector2(120,34));
		titleLabel.setScale(cardWidth);
		titleLabel.alignCenter=true;
		
		countLabel=new BitmapLabel(t, "10個", bodyTextSize, false, true, 0, new Vector2(120,14));
		
		// The gem and gold icons share one position; bindMission shows exactly one of them by
		// setting the other's alpha to 0.
		gemIcon=new BaseSprite(R.drawable.gem, t, 0);
		gemIcon.position=new Vector2(92,13);
		gemIcon.baseScale=0.45f;
		
		goldIcon=new BaseSprite(R.drawable.gold, t, 0);
		goldIcon.position=new Vector2(92,13);
		goldIcon.baseScale=0.45f;
		
		completeIcon=new BaseSprite(R.drawable.daily_mission_complete, t, 0);
		completeIcon.position=new Vector2(172,4);
		completeIcon.baseScale=0.4f;
		
		overlay=new ChainButton(t, new MissionCardAction(this), null, 1, Vector2.ZERO, Vector2.ZERO, R.drawable.daily_mission_card_overlay);
		overlay.position=new Vector2(0,0);

		progressLabel=new BitmapLabel(t, "1 / 1", bodyTextSize, false, true, 0, new Vector2(188,13));
		
		// Channel A is set up and then stopped at once, so the overlay stays hidden until
		// updateAnimation restarts it for a claimable mission.
		animator=new Emitter();
		animator.startChannelA(EaseKind.LINEAR,PlayModeKind.ONCE,0.25f,0.1f,50);
		animator.stopAll();
		animator.setAllScale(1);
		animator.setAllSpeed(5);
		
		titleLabel.setVisibilityProvider(this);
		countLabel.setVisibilityProvider(this);
		progressLabel.setVisibilityProvider(this);
		
		gemIcon.setParent(this);
		goldIcon.setParent(this);
		completeIcon.setParent(this);
		overlay.setParent(this);
		
		this.addEffect(titleLabel);
		this.addEffect(countLabel);
		this.addEffect(progressLabel);
		this.addNode(gemIcon);
		this.addNode(goldIcon);
		this.addNode(completeIcon);
		this.addInputHandler(overlay);
		
		shrinkScale();
		overlay.setScale(0.5f,0.4f);
		overlay.collider.scale=80;
		
		open();
	}
	
	public final void bindMission(Mission m)
	{
		mission=m;
		
		titleLabel.setTextAndRefresh(mission.describe());
		titleLabel.setScale(cardWidth);
		updateProgressText();
		
		// A positive gem counter wins: counter 10 shows the gem icon and 10 followed by the count
		// suffix, while counter 0 with secondCounter 500 shows the gold icon and plain 500.
		if(mission.counter.getValue()>0)
		{
			int i=mission.counter.getValue();
			gemIcon.color.alpha=1;
			goldIcon.color.alpha=0;
			countLabel.setTextAndRefresh(i+Messages.getText(UiMessage.KOSUU));
		}
		else
		{
			int i=mission.secondCounter.getValue();
			gemIcon.color.alpha=0;
			goldIcon.color.alpha=1;
			countLabel.setTextAndRefresh(String.valueOf(i));
		}
		
		setCompleteVisible(m.completed);
		updateAnimation(m);
	}

	
	@Override
	public final void onUpdate()
	{
		animator.advanceAll();

		// The overlay's alpha is copied from channel A every frame, which makes the claim
		// highlight pulse while the animator runs.
		overlay.color.alpha=animator.getChannelAWidth();
	}
	
	private void updateProgressText()
	{
		// A completed mission shows no counter; otherwise the label reads like 2 / 5, built from
		// progress and goal.
		if(mission.completed)
			progressLabel.setTextAndRefresh("");
		else
			progressLabel.setTextAndRefresh(mission.progress+" / "+mission.goal);
	}
	
	private void setCompleteVisible(boolean b)
	{
		if(b)
			completeIcon.color.alpha=1;
		else
			completeIcon.color.alpha=0;
	}
	
	public final void refresh()
	{
		setCompleteVisible(mission.completed);
		updateAnimation(mission);
		updateProgressText();
	}
	
	/**
	 * Restarts the highlight for a completed, unclaimed mission. In any other state it pauses the
	 * animator, rewinds each existing channel and zeroes the overlay alpha so no highlight is left
	 * behind. MissionCardAction calls this right after a claim.
	 */
	void updateAnimation(Mission m)
	{
		//達成済みで報酬が未受領のときだけエフェクトを出す
		if(m.completed&& !m.claimed)
			animator.resetAll();
		else
		{
			//アニメーションを止めてトラックを巻き戻す
			animator.pause();
			Channels i=animator.channels;
			if(i.hasA) i.channelA.rewind();
			if(i.hasB) i.channelB.rewind();
			if(i.hasC) i.channelC.rewind();
			
			overlay.color.alpha=0;
		}
	}
}
