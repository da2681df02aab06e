/*
 * One line of the medal detail window for a fixed grade index from 0 to 4, placed at y = 280 -
 * index*60, so 280 for bronze and 40 for diamond. bind fills the labels from a Medal and sets
 * visibility from its current and reached indexes. refresh then draws the grade text, reward
 * amount, gem, medal icon and, unless hasFormatMark is set, a progress bar. refresh reads the
 * medal stored by bind, so bind must come first.
 */
package v01.MD.achievement;

import v01.MD.R;
import app.core.GameState;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import app.util.BaseSprite;
import app.util.BattleGauge;
import app.util.Renderable;
import app.util.Vector2;

public final class MedalRow {
	private final int gemIcon;
	private BaseSprite medalIcon;
	private Medal medal;
	private SpriteLayer renderer;
	private BitmapLabel valueView;
	private BitmapLabel countView;
	private BaseSprite gemLeft;
	private int index;
	private final int[] medalIconIds;
	private String[] unitLabels;
	public BattleGauge progressBar;
	
	public MedalRow(final SpriteLayer renderer, final int index, final Renderable visibilityProvider) {
		this.gemIcon = R.drawable.gem;
		this.medalIconIds = new int[] {
			R.drawable.achievement_medal_1bronze,
			R.drawable.achievement_medal_2silver,
			R.drawable.achievement_medal_3gold,
			R.drawable.achievement_medal_4platinum,
			R.drawable.achievement_medal_5diamond
		};
		// Unit suffix placed after the reward amount, indexed by GameState.busyCount like the
		// Medal texts.
		this.unitLabels = new String[] { "個", "", "개" };
		this.renderer = renderer;
		this.index = index;
		final int rowY = 280 - (this.index * 60);
		this.countView = new BitmapLabel(this.renderer);
		this.countView.depth = 1;
		this.countView.fontSize = 22;
		this.countView.outlineColor.setArgb(-1);
		this.countView.position.set(70.0f, (float)rowY);
		this.countView.bold = false;
		this.countView.setVisibilityProvider(visibilityProvider);
		this.valueView = new BitmapLabel(this.renderer);
		this.valueView.depth = 1;
		this.valueView.fontSize = 22;
		this.valueView.outlineColor.setArgb(-1);
		this.valueView.position.set(650.0f, (float)rowY);
		this.valueView.bold = false;
		this.valueView.setVisibilityProvider(visibilityProvider);
		this.gemLeft = new BaseSprite(R.drawable.gem, renderer, 1);
		this.gemLeft.position.set(600.0f, (float)(rowY - 10));
		this.gemLeft.setParent(visibilityProvider);
		// The icon is the medal of this row's own grade, so index must be between 0 and 4.
		this.medalIcon = new BaseSprite(this.medalIconIds[this.index], renderer, 1);
		this.medalIcon.position.set(10.0f, (float)(rowY - 10));
		this.medalIcon.setParent(visibilityProvider);
		this.medalIcon.baseScale = 0.5f;
		// The bar follows the window through fillPosition and is stretched 2.1 by 3.5.
		this.progressBar = new BattleGauge(renderer, 1, new Vector2(510.0f, (float)(rowY + 33)));
		this.progressBar.fillPosition = visibilityProvider.getPosition2();
		final BattleGauge progressBar = this.progressBar;
		progressBar.scaleX = 2.1f;
		progressBar.scaleY = 3.5f;
	}
	
	public final void bind(final Medal medal) {
		this.medal = medal;
		// The left label shows the grade goal or label; the right label shows the gem reward with
		// its unit.
		this.countView.setTextAndRefresh(medal.formatter.formatGrade(medal, this.index));
		this.valueView.setTextAndRefresh(medal.thresholds[this.index].getValue() + this.unitLabels[GameState.busyCount]);
		// Earned grades, up to current, are fully shown. The grade being worked toward is dimmed
		// and its icon made fainter. Later grades are hidden, bar included. With current at -1 and
		// reached at 0, only the bronze row shows, dimmed.
		if (this.index <= this.medal.current.getValue()) {
			this.countView.color.alpha = 1.0f;
			this.valueView.color.alpha = 1.0f;
			this.gemLeft.color.alpha = 1.0f;
			this.medalIcon.color.alpha = 1.0f;
			this.progressBar.visible = true;
		}
		else if (this.index == this.medal.reached.getValue()) {
			this.countView.color.alpha = 0.5f;
			this.valueView.color.alpha = 0.5f;
			this.gemLeft.color.alpha = 0.5f;
			this.medalIcon.color.alpha = 0.3f;
			this.progressBar.visible = true;
		}
		else {
			this.countView.color.alpha = 0.0f;
			this.valueView.color.alpha = 0.0f;
			this.gemLeft.color.alpha = 0.0f;
			this.medalIcon.color.alpha = 0.0f;
			this.progressBar.visible = false;
		}
		if (!this.medal.hasFormatMark) {
			// The bar spans from the previous grade's goal to this one; row 0 runs from 0 to the
			// bronze goal because getGradeValue(-1) is 0.
			this.progressBar.setValue((int)this.medal.formatter.getProgressValue(), (int)this.medal.getGradeValue(this.index - 1), (int)this.medal.getGradeValue(this.index));
		}
	}
	
	public final void refresh() {
		// Hidden rows are still drawn; their zero alpha keeps them out of sight.
		this.countView.draw(Vector2.ZERO);
		this.valueView.draw(Vector2.ZERO);
		this.gemLeft.draw();
		this.medalIcon.draw();
		if (!this.medal.hasFormatMark) {
			this.progressBar.draw();
		}
	}
}
