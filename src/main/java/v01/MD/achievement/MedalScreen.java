/*
 * A 720 by 480 window showing a medal's title, its progress text and five MedalRow lines.
 * onMedalChanged is the entry point. For a medal with a pending reward it claims the reward
 * without opening the window; otherwise it binds every row and opens. currentMedal is cleared
 * after a claim and when the window closes.
 */
package v01.MD.achievement;

import java.util.ArrayList;

import app.core.GameState;
import app.core.GlobalState;
import app.core.MessageQueue;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.scene.SceneManager;
import app.util.Vector2;
import v01.MD.ad.tutorial.TutorialManager;
import v01.MD.window.BaseWindow;

public final class MedalScreen extends BaseWindow {
	private Medal currentMedal;
	Color background;
	BitmapLabel titleView;
	BitmapLabel valueView;
	ArrayList<BitmapLabel> textViews;
	ArrayList<MedalRow> medalRows;
	
	public MedalScreen(final SpriteLayer renderer) {
		super(renderer, 1, 0, 720, 480, 1.0f, true);
		this.background = new Color(572662527);
		this.titleView = new BitmapLabel(renderer);
		this.titleView.alignCenter = true;
		this.titleView.fontSize = 40;
		this.titleView.outlineColor.setArgb(-859019521);
		this.titleView.shadowColor.setArgb(572653823);
		this.titleView.position.set(360.0f, 410.0f);
		this.titleView.bold = true;
		this.titleView.alignCenter = true;
		this.valueView = new BitmapLabel(renderer);
		this.valueView.fontSize = 30;
		this.valueView.outlineColor.setArgb(863497983);
		this.valueView.shadowColor.setArgb(8959);
		this.valueView.position.set(360.0f, 350.0f);
		this.valueView.bold = true;
		this.valueView.alignCenter = true;
		this.textViews = new ArrayList<BitmapLabel>();
		this.textViews.add(this.titleView);
		this.textViews.add(this.valueView);
		for (final BitmapLabel text : this.textViews) {
			text.setVisibilityProvider(this);
			text.depth = 1;
		}
		this.medalRows = new ArrayList<MedalRow>();
		for (int i = 0; i < 5; ++i) {
			this.medalRows.add(new MedalRow(this.renderer, i, this));
		}
	}
	
	public final void onMedalChanged(final Medal medal) {
		this.currentMedal = medal;
		// Claim path: rewardIdx is the grade that updateProgress found cleared but not claimed.
		if (this.currentMedal.finished) {
			final Medal activeMedal = this.currentMedal;
			final int rewardIdx = this.currentMedal.current.getValue();
			MessageQueue.addTimedMessage(activeMedal.titleAt(rewardIdx), 180);
			// Marking the grade claimed lets the next updateProgress check pass over it.
			AchievementData.claimed[activeMedal.progress.getValue()][rewardIdx] = true;
			SceneManager.getHud().updateTiles();
			// The target moves to the next grade, capped at 4. Claiming diamond, grade 4, gives 5,
			// which is stored as 4, so getCurrentGrade stays on the diamond goal.
			activeMedal.reached.setValue(rewardIdx + 1);
			if (activeMedal.reached.getValue() >= 5) {
				activeMedal.reached.setValue(4);
			}
			// The gems granted equal the thresholds value of the claimed grade.
			v01.MD.game.GameState.addRedGems(activeMedal.thresholds[rewardIdx].getValue());
			// Clearing finished removes the tile overlay and the pending state that
			// MedalBoxes.hasPendingReward reads.
			activeMedal.finished = false;
			SceneManager.getLoadingScene().syncMusic();
			this.currentMedal = null;
			if (!GlobalState.adsEnabled) {
				GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage1_inter_view_medal4);
			}
		}
		else {
			// Detail path: texts use the current language index, and each row is rebound before
			// the window opens.
			this.titleView.setText(this.currentMedal.titleTexts[GameState.busyCount]);
			this.valueView.setText(this.currentMedal.formatter.formatProgress(this.currentMedal));
			for (final MedalRow row : this.medalRows) {
				row.bind(this.currentMedal);
			}
			this.open();
		}
	}
	
	public final Medal getCurrentMedal() {
		return this.currentMedal;
	}
	
	@Override
	public final void drawMessages() {
		for (final BitmapLabel text : this.textViews) {
			text.draw(Vector2.ZERO);
		}
		for (final MedalRow row : this.medalRows) {
			row.refresh();
		}
	}
	
	@Override
	public final void onClosed() {
		this.currentMedal = null;
	}
}
