/*
 * Holds one achievement medal: texts in three languages, five grade goals in gradeFactors, five
 * gem rewards in thresholds, and indexes that track its state in the AchievementData tables.
 * updateProgress checks the grades in order against the cleared and claimed tables and the
 * MedalCondition held by formatter, then sets current, reached and finished. MedalScreen later
 * claims the reward and moves reached on. The text arrays are indexed by GameState.busyCount, in
 * the setters' parameter order japan, en, others.
 */
package v01.MD.achievement;

import v01.MD.R;
import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.draw.TextureManager;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import v01.MD.game.sound.SoundManager;

public final class Medal {
	public static final String[] titles = {
		"メダル獲得：",
		"Medal:",
		"Medal:",
	};
	public String[] descriptionTexts;
	/**
	 * Gem amount granted when each grade is claimed; MedalRow also shows it.
	 */
	public EncryptedInt[] thresholds;
	/**
	 * Gauge goal for each grade, which the conditions compare against.
	 */
	public EncryptedFloat[] gradeFactors;
	public String[][] thresholdLabels;
	public String[] titleTexts;
	public String[] amountFormats;
	public MedalText formatter;
	/**
	 * When true, formatProgress passes a single number and MedalRow hides the progress bar.
	 */
	public boolean hasFormatMark;
	public final int lastIndex;
	/**
	 * Set while a grade is cleared but not yet claimed. MedalScreen, MedalBoxSprite and MedalBoxes
	 * read it as a pending reward.
	 */
	public boolean finished;
	/**
	 * Row index into AchievementData gauges, cleared and claimed for this medal.
	 */
	public final EncryptedInt progress;
	/**
	 * Grade being worked toward. It is one past the last claimed grade, or the cleared grade
	 * waiting to be claimed, and it becomes 5 once every grade is claimed.
	 */
	public final EncryptedInt reached;
	/**
	 * Highest grade found cleared. It starts at -1 so that no MedalRow counts as earned before the
	 * first clear.
	 */
	public final EncryptedInt current;
	private int[] medalIcons;
	
	public Medal(final int progressIndex) {
		this.finished = false;
		this.hasFormatMark = false;
		this.current = new EncryptedInt(-1);
		this.progress = new EncryptedInt();
		this.reached = new EncryptedInt();
		this.lastIndex = -1;
		this.progress.setValue(progressIndex);
		this.formatter = new MedalText(this);
	}
	
	public final void setTitles(final String japan, final String en, final String others) {
		(this.titleTexts = new String[3])[0] = japan;
		this.titleTexts[1] = en;
		this.titleTexts[2] = others;
	}
	
	public final void setDescriptions(final String japan, final String en, final String others) {
		(this.descriptionTexts = new String[3])[0] = japan;
		this.descriptionTexts[1] = en;
		this.descriptionTexts[2] = others;
	}
	
	public final void setAmountFormats(final String japan, final String en, final String others) {
		(this.amountFormats = new String[3])[0] = japan;
		this.amountFormats[1] = en;
		this.amountFormats[2] = others;
	}
	
	public final void setGrades(final float bronze, final float silver, final float gold, final float platinum, final float diamond) {
		(this.gradeFactors = new EncryptedFloat[5])[0] = new EncryptedFloat(bronze);
		this.gradeFactors[1] = new EncryptedFloat(silver);
		this.gradeFactors[2] = new EncryptedFloat(gold);
		this.gradeFactors[3] = new EncryptedFloat(platinum);
		this.gradeFactors[4] = new EncryptedFloat(diamond);
	}
	
	public final void setThresholdLabels(final String[] bronze, final String[] silver, final String[] gold, final String[] platinum, final String[] diamond) {
		this.thresholdLabels = new String[5][3];
		this.thresholdLabels[0] = bronze;
		this.thresholdLabels[1] = silver;
		this.thresholdLabels[2] = gold;
		this.thresholdLabels[3] = platinum;
		this.thresholdLabels[4] = diamond;
	}
	
	public final void setThresholds(final int bronze, final int silver, final int gold, final int platinum, final int diamond) {
		(this.thresholds = new EncryptedInt[5])[0] = new EncryptedInt(bronze);
		this.thresholds[1] = new EncryptedInt(silver);
		this.thresholds[2] = new EncryptedInt(gold);
		this.thresholds[3] = new EncryptedInt(platinum);
		this.thresholds[4] = new EncryptedInt(diamond);
	}
	
	/**
	 * Must run before getLatestIcon meets a claimed grade, because medalIcons is assigned only
	 * here; it also loads each texture.
	 */
	public final void loadIcons() {
		this.medalIcons = new int[] {
			R.drawable.achievement_medal_1bronze,
			R.drawable.achievement_medal_2silver,
			R.drawable.achievement_medal_3gold,
			R.drawable.achievement_medal_4platinum,
			R.drawable.achievement_medal_5diamond
		};
		for (int i = 0; i < this.medalIcons.length; ++i) {
			TextureManager.load(this.medalIcons[i]);
		}
	}
	
	/**
	 * Adds the 1-based grade number to the title for the current language; for example, idx 2
	 * gives the title followed by 3.
	 */
	public final String titleAt(final int idx) {
		return this.titleTexts[GameState.busyCount] + (idx + 1);
	}
	
	/**
	 * Checks grades 0 to 4 and stops at the first reward not yet claimed. Example: grades 0 and 1
	 * are cleared and claimed, so reached ends at 2 and the condition is tested against
	 * gradeFactors[2]. If it holds, grade 2 is marked cleared, current becomes 2 and finished is
	 * set.
	 */
	public final void updateProgress() {
		for (int i = 0; i < 5; ++i) {
			if (AchievementData.cleared[this.progress.getValue()][i]) {
				this.current.setValue(i);
				this.reached.setValue(i);
				// a cleared but unclaimed grade stops the scan
				if (!AchievementData.claimed[this.progress.getValue()][i]) {
					this.finished = true;
					return;
				}
				// The grade is claimed, so the target moves past it before the next grade is
				// tested.
				this.reached.setValue(i + 1);
			}
			else {
				// A newly met grade is announced, its box icon refreshed and a sound played. The
				// return leaves later grades unchecked until this one is claimed.
				if (this.formatter.matches(this)) {
					AchievementData.cleared[this.progress.getValue()][i] = true;
					this.current.setValue(i);
					MedalBoxes.refreshBox(this.progress.getValue());
					MessageQueue.addTimedMessage(Medal.titles[GameState.busyCount] + this.titleAt(this.current.getValue()), 240);
					SoundManager.playSound(R.raw.se_mm_warp02);
					this.finished = true;
					if (SceneManager.getCurrent().getClass() == IntermissionScene.class) {
						SceneManager.getLoadingScene().syncMusic();
					}
					return;
				}
			}
		}
	}
	
	/**
	 * A negative index gives 0, so the first row's bar starts at zero; indexes above 4 fall back
	 * to the diamond goal.
	 */
	public final float getGradeValue(final int index) {
		int tmpId = index;
		if (index < 0) {
			return 0.0f;
		}
		if (5 <= index) {
			tmpId = 4;
		}
		return this.gradeFactors[tmpId].getValue();
	}
	
	/**
	 * Goal of the reached grade, capped at index 4 because reached becomes 5 after every grade is
	 * claimed.
	 */
	public final float getCurrentGrade() {
		if (5 <= this.reached.getValue()) {
			return this.gradeFactors[4].getValue();
		}
		return this.gradeFactors[this.reached.getValue()].getValue();
	}
	
	/**
	 * Returns the icon of the highest claimed grade, or -1 when no grade is claimed.
	 */
	public final int getLatestIcon() {
		int tmpId = -1;
		for (int i = 0; i < AchievementData.claimed[this.progress.getValue()].length; ++i) {
			if (AchievementData.claimed[this.progress.getValue()][i]) {
				tmpId = i;
			}
		}
		return (tmpId != -1) ? this.medalIcons[tmpId] : -1;
	}
	
	public final void setCondition(final MedalCondition cond) {
		this.formatter.setCondition(cond);
	}
}
