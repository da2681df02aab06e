/*
 * Window that shows one skill: its icon, a name coloured by rarity, its level, description lines
 * and an experience gauge, with reinforce, unequip and sell buttons. showRecord fills and lays out
 * everything from a Skill and has to run before open, which does nothing while no skill is set.
 * Each button delegates through a small ClickAction (RefreshAction, CloseAction, ExtraAction) to
 * the hook fields the owner assigns. onClosed clears the label texts and then runs dismissAction.
 */
package v01.MD.dungeon;

import java.util.ArrayList;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.core.ImageResources;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.d.battle.Skill;
import v01.MD.dungeon.battle.effect.FireEffect;
import ui.fusion.Enhancement;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.BaseSprite;
import app.util.BattleGauge;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;
import v01.MD.window.BaseWindow;

/**
 * スキルレベルを強化可能な画面
 */
public class EnchantDialog extends BaseWindow {

	/**
	 * showRecord feeds it the skill's base value against the experience needed for the current
	 * rarity and level.
	 */
	public BattleGauge gauge;

	// 選択されたレコードがある場合、対応するスプライトがある。無ければnull
	protected Skill skill;

	protected FireEffect effect;

	// 閉じる直前に呼び出されるClickAction
	public ClickAction closeAction;

	// 再表示の直前に呼ばれるClickAction
	public ClickAction refreshAction;

	// 追加アクション
	public ClickAction extraAction;

	// パネル上の文字列を置き換えられる
	private ArrayList<BitmapLabel> lineLabels = new ArrayList<BitmapLabel>();

	// 閉じた時のアクション
	public ClickAction dismissAction;

	// 画セットされる装備のアイコン
	private BaseSprite skillIcon;

	// 名前を記す文字列
	private BitmapLabel nameLabel;

	// レベル
	private BitmapLabel levelLabel;

	// 強化パネルを出すボタン
	protected ChainButton reinforceButton;

	// 装備解除ボタン
	protected ChainButton unequipButton;

	// 売却ボタン
	protected ChainButton sellButton;

	public EnchantDialog(SpriteLayer r, int layer, ClickAction dismissAction,
		boolean modal) {
		super(r, layer, 1, 560, 270, 1, modal);
		this.dismissAction = dismissAction;

		// Placeholder image until showRecord loads the skill's own icon.
		skillIcon = new BaseSprite(R.drawable.enchant_hall_80x80, r, layer + 2);
		skillIcon.position.set(60, 260);
		skillIcon.setScale(2.5f, 2.5f);
		skillIcon.centered = true;
		attachNode(skillIcon);

		nameLabel = new BitmapLabel(r, "", 35, true, true, layer,
			new Vector2(110, 207));
		nameLabel.italic = true;
		attachEffect(nameLabel);

		levelLabel = new BitmapLabel(r, "", 30, true, true, layer, new Vector2(
			110, 175));
		attachEffect(levelLabel);

		// Starts 90 right and 7 past the level label, at (200, 182). showRecord later moves its y
		// to follow the label.
		Vector2 gaugePos = new Vector2(110, 175);
		gaugePos.add(90, 7);
		gauge = new BattleGauge(r, layer, gaugePos);
		gauge.setAnchor(this);

		// Four reusable lines at y 130, 80, 30 and -20 here, repositioned by showRecord. Because
		// the joined detail text takes the label after the descriptions, a skill needs fewer than
		// four descriptions.
		for (int i = 1;i <= 4;i++) {
			BitmapLabel label = new BitmapLabel(r, "", 28, true, false, layer,
				new Vector2(20, 180 - i * 50));
			attachEffect(label);
			lineLabels.add(label);
		}

		// GameState.busyCount indexes each button's image array.
		reinforceButton = new ChainButton(r, new RefreshAction(this),
			null, layer, new Vector2(470, 90), new Vector2(),
			ImageResources.equipReinforceButtons[GameState.busyCount]);
		attachInputHandler(reinforceButton);
		reinforceButton.setScale(0.9f, 0.9f);

		// Runs CloseAction. It shares position (470, 0) with the sell button below, and
		// hideSelectButton or hideExtraButton hides one of the two.
		unequipButton = new ChainButton(r, new CloseAction(this), null, layer,
			new Vector2(470, 0), new Vector2(),
			ImageResources.windowUnequipButtons[GameState.busyCount]);
		attachInputHandler(unequipButton);
		unequipButton.setScale(0.9f, 0.9f);

		sellButton = new ChainButton(r, new ExtraAction(this), null, layer,
			new Vector2(470, 0), new Vector2(),
			ImageResources.windowSellEquipButtons[GameState.busyCount]);
		attachInputHandler(sellButton);
		sellButton.setScale(0.9f, 0.9f);
	}

	@Override
	public final void drawMessages() {
	}

	// 文字列を設定する
	public final void updateMessages() {
		// Redraws the current skill; with none set, showRecord does nothing.
		showRecord(skill);
	}

	// 選択されたスキルレコードを表示する
	public final void showRecord(Skill skill) {
		// A null skill leaves the dialog unchanged, including any skill shown before.
		if (skill != null) {
			this.skill = skill;
			skillIcon.setImageIdAndReload(this.skill.iconRes);

			if (this.skill != null) {
				this.skill.loadDescriptions();
				this.skill.refreshDescriptionLines();
				// Height grows with content: 110, plus 45 per description, plus 35 per pair of
				// detail lines rounded up. Example: 2 descriptions and 3 detail lines give 110 +
				// 90 + 2 * 35 = 270.
				height = 110;
				height += (this.skill.getDescriptions().size() * 45);
				height += ((this.skill.getDescriptionLines().size() + 1) / 2 * 35);
			}
			buildCells();

			// Hiding every label first keeps lines from a longer earlier skill from lingering; the
			// ones filled below are set again through setTextVisible.
			nameLabel.visible = false;
			levelLabel.visible = false;
			for (BitmapLabel l : lineLabels) {
				l.visible = false;
			}

			Rarity rarity = this.skill.rarity;

			nameLabel.outlineColor.copyFrom(RarityStyle
				.colorOf(rarity));
			nameLabel.shadowColor
				.copyFrom(RarityStyle.shadeOf(rarity));
			nameLabel.setTextVisible(this.skill.getName());
			nameLabel.setScale(440);
			levelLabel.setTextVisible("Lv:" + this.skill.level.getValue());

			// Positions hang from height - 90: icon 40 past it, name 27 past, level 5 short, gauge
			// 7 past the level. With height 270 that gives 220, 207, 175 and 182, the
			// constructor's layout.
			skillIcon.position.y = height - 90 + 40;
			nameLabel.position.y = height - 90 + 27;
			levelLabel.position.y = height - 90 - 5;
			gauge.basePosition.y = levelLabel.position.y + 7;

			Skill s = this.skill;

			// fix is the index of the first line label after the descriptions, where the joined
			// detail text goes.
			int fix = this.skill.getDescriptions().size();
			this.skill.getDescriptionLines().size();

			ArrayList<String> lines = this.skill.getDescriptions();
			for (int i = 0;i < lines.size();i++) {
				BitmapLabel label = lineLabels.get(i);
				label.fontSize = 28;
				label.setTextVisible(lines.get(i));
				label.setScale(440);
				label.outlineColor.copyFrom(Color.WHITE);

				// Each description sits 45 below the previous, starting at height - 135; with
				// height 270 this gives 135, then 90.
				label.position.y = height - 110 - 25 - i * 45;
			}
			ArrayList<String> altlines = this.skill.getDescriptionLines();

			String build = "";
			// Detail lines join into one string with a space before every odd-index entry; [a, b,
			// c] becomes "a bc".
			for (int i = 0;i < altlines.size();i++) {
				if (i % 2 == 1) {
					build += " ";
				}
				build += altlines.get(i);
			}

			// Smaller font and highlight outline, in the slot after the last description, lifted
			// 10. With 2 descriptions and height 270: 270 - 135 - 90 + 10 = 55.
			BitmapLabel label = lineLabels.get(fix);
			label.fontSize = 22;
			label.outlineColor.copyFrom(Enhancement.highlightColor);
			label.setTextVisible(build);
			label.setScale(440);
			label.position.y = height - 110 - 25 - fix * 45;
			label.position.y += 10;

			// The base value is truncated to int; expNeeded for the rarity and current level is
			// the last argument.
			int value = (int) this.skill.baseValues.getValue();
			gauge.setValue(value, 0, (int) Enhancement.expNeeded(
				this.skill.rarity, this.skill.level.getValue()));
		}
	}

	@Override
	public final boolean onUnhandledTouch(TouchPoint touch) {
		// Touches left unhandled are offered only to the unequip button; true means consumed.
		if (unequipButton.handleTouch(touch)) {
			return true;
		}

		return false;
	}

	@Override
	public final void open() {
		// Opening is refused until showRecord has set a skill.
		if (skill != null) {
			super.open();
		}
	}

	@Override
	public final void onClosed() {
		// Texts are emptied on close, and the owner's dismissAction runs after that.
		nameLabel.setTextAndRefresh("");
		levelLabel.setTextAndRefresh("");
		for (BitmapLabel l : lineLabels) {
			l.setTextAndRefresh("");
		}
		if (dismissAction != null) {
			dismissAction.perform();
		}
	}

	// 装備外すボタンを非表示にする
	public final void hideSelectButton() {
		unequipButton.visible = false;
	}

	// 売却ボタンを非表示にする
	public final void hideExtraButton() {
		sellButton.visible = false;
	}
}
