/*
 * Level selection paper for a palace. It shows the palace name, the starting enemy level and the
 * current stamina, with a page selector plus confirm, close and refill buttons, all placed
 * relative to scrollPos. setLevelNo fills the texts for a stage, and update and draw run each
 * frame, with draw doing nothing while levelNo is -1. Confirming calls requestStart, which spends
 * stamina through UseStaminaHandler with two callbacks, or shows a not-enough-stamina message
 * while no stamina record exists. State 2 blocks both starting and paging back.
 */
package v01.MD.dungeon;

import v01.MD.R;
import app.core.GameState;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.OkButton;
import v01.MD.scene.SceneManager;
import v01.MD.tables.Stage;
import app.stamina.AddStaminaRecord;
import app.stamina.StaminaState;
import app.stamina.UseStaminaHandler;
import app.util.Vector2;
import v01.MD.window.LevelSelectPaper;
import v01.MD.dungeon.palace.PalaceTable;

public class LevelPaperScreen extends LevelSelectPaper {

	// スタミナ説明の表示色
	protected static final Color highlightColor = new Color(
		1, 0.96f, 0.6f, 1);

	// 影の色
	protected static final Color dimColor = new Color(
		1027408127);

	// 開始を要求済みかどうか
	boolean requested = false;

	int paperDepth = 12;

	BitmapLabel descLabel;

	BitmapLabel staminaLabel;

	private ChainButton refillButton;

	ClickAction staminaClickAction;

	PageSelector pageSelector;

	AddStaminaRecord staminaRecord;

	UseStaminaHandler staminaHandler;

	// タイトル
	private static final Vector2 titlePos = new Vector2(
		250, 385);

	private static final Vector2 subtitlePos = new Vector2(
		250, 330);

	private static final Vector2 labelPos = new Vector2(
		250, 275);

	private static final Vector2 staminaPos = new Vector2(
		80, 20);

	private static final Vector2 staminaSubPos = new Vector2(
		80, 0);

	public LevelPaperScreen(SpriteLayer r) {
		super(r, 12);

		// The OK button runs LevelPaperConfirmAction, which leads to requestStart.
		touchButtons = new OkButton(r, new LevelPaperConfirmAction(this), playerIndex);

		// The close button at (610, 390) runs PageBackAltAction.
		closeButton = new ChainButton(r, new PageBackAltAction(this),
			null, 1, new Vector2(610, 390), new Vector2(),
			R.drawable.button_close);

		titleSprite.fontSize = 45;
		titleSprite.setScale(320);

		subtitleSprite.fontSize = 45;

		// 敵情報を描くラベル
		enemyLabel.color.copyFrom(creamColor);
		enemyLabel.shadowColor.copyFrom(shadowColor);
		enemyLabel.fontSize = 30;
		++enemyLabel.depth;

		descLabel = new BitmapLabel(r);
		descLabel.color.copyFrom(Color.BLACK);
		descLabel.shadowColor.copyFrom(dimColor);
		descLabel.fontSize = 28;
		descLabel.bold = true;
		descLabel.italic = true;
		descLabel.depth = playerIndex + 1;

		staminaLabel = new BitmapLabel(r);
		staminaLabel.color.copyFrom(highlightColor);
		staminaLabel.shadowColor.copyFrom(dimColor);
		staminaLabel.fontSize = 15;
		staminaLabel.bold = true;
		staminaLabel.italic = true;
		staminaLabel.depth = playerIndex + 1;
		staminaLabel.setTextVisible(GlobalState.activity
			.getString(R.string.stamina_levelpaper_desc));

		weaponSprite.visible = false;

		towerSprite.visible = false;

		// The refill button runs ShowRankAction. updatePositions overwrites its (100, 400) every
		// frame with scrollPos plus (50, 400).
		refillButton = new ChainButton(r, new ShowRankAction(this),
			null, 2, new Vector2(100, 400), new Vector2(),
			R.drawable.button_kazan_kari);
		refillButton.setScale(0.5f, 0.5f);

		staminaClickAction = new StaminaClickAction(this);
		// The selector starts on the current GameState.stageIndex, and its items use
		// staminaClickAction.
		pageSelector = new PageSelector(r, 2, staminaClickAction);
		pageSelector.setCurrentIndex(GameState.stageIndex);
		staminaRecord = new AddStaminaRecord();
		staminaHandler = new UseStaminaHandler();

		reset();

		offsetX = 60;
		offsetY = -10;
	}

	@Override
	public final void setLevelNo(int stage, int event) {
		super.setLevelNo(stage, event);
		// The palace index is kept as the level number, so the start action can pass it on.
		levelNo = stage;
		// The level's startWave becomes the enemy level text, for example "LV 5".
		Stage st = currentLevel;
		// The title is the palace name looked up by stage index.
		String title = PalaceTable.getPalaceName(stage);

		// タイトルに対する処理
		titleSprite.setTextAndRefresh(title);
		titleSprite.setScale(320);

		subtitleSprite.setTextAndRefresh("");

		// 戦闘情報（敵情報）に対する処理
		enemyLabel.setTextAndRefresh(Messages
			.getText(UiMessage.LEVELPAPER_ENEMY) + " LV "
			+ st.startWave);

		// The constructor already creates a selector, so this only covers a null one.
		if (pageSelector == null) {
			pageSelector = new PageSelector(renderer, playerIndex + 1,
				staminaClickAction);
		}

		// Submits a stamina record when isRecordMissing reports none; requestStart branches on the
		// same test.
		if (AddStaminaRecord.isRecordMissing()) {
			staminaRecord.submit();
		}

		// スタミナ情報の表記
		descLabel.setTextVisible(String.format(
			GlobalState.activity
				.getString(R.string.stamina_levelpaper_value),
			StaminaState.currentStamina.getValue()));
	}

	@Override
	public final void update() {
		// Order matters: scroll first, then positions from the new scroll, then text, then the
		// selector's labels and arrows. cooldown falls by one each frame with no floor here.
		updateScroll();
		updatePositions();
		textBuilder.update();

		PageSelector selector = pageSelector;
		for (ScrollingLabel label : selector.items) {
			label.update();
		}
		selector.downButton.update();
		selector.upButton.update();
		selector.cooldown--;
	}

	@Override
	public final boolean onTouch(TouchPoint touch) {
		// Confirm, close and refill buttons come first, then the selector arrows. Any touch inside
		// the paper is consumed even when no button takes it.
		if (touchButtons.handleTouch(touch) || closeButton.handleTouch(touch)
			|| refillButton.handleTouch(touch)) {
			return true;
		}

		if (pageSelector.downButton.handleTouch(touch)
			|| pageSelector.upButton.handleTouch(touch)
			|| isInside(touch)) {
			return true;
		}

		return false;
	}

	@Override
	public final void draw() {
		// -1 means no level has been set, so nothing is drawn.
		if (levelNo == -1) {
			return;
		}
		PageSelector selector = pageSelector;
		// Selector parts draw relative to scrollPos. The desc and stamina labels already hold
		// absolute positions from updatePositions, so they draw at zero offset.
		Vector2 base = scrollPos;
		for (ScrollingLabel label : selector.items) {
			label.draw(base);
		}
		selector.downButton.drawAt(base);
		selector.upButton.drawAt(base);

		descLabel.draw(Vector2.ZERO);
		staminaLabel.draw(Vector2.ZERO);

		drawContents();
	}

	@Override
	protected final void updatePositions() {
		// Each label is reset to its fixed base plus scrollPos, so it moves with the paper; with
		// scrollPos (0, -50) the title lands at (250, 335).
		super.updatePositions();

		titleSprite.position.set(titlePos);
		titleSprite.position.add(scrollPos);

		enemyLabel.position.set(subtitlePos);
		enemyLabel.position.add(scrollPos);

		waveLabel.position.set(labelPos);
		waveLabel.position.add(scrollPos);

		descLabel.position.set(staminaPos);
		descLabel.position.add(scrollPos);

		staminaLabel.position.set(staminaSubPos);
		staminaLabel.position.add(scrollPos);

		if (refillButton != null
			&& refillButton.position != null) {
			refillButton.position.set(scrollPos);
			refillButton.position.add(50, 400);
		}
	}

	// スタミナを消費して開始する。足りない場合は通知する
	void requestStart() {
		// The requested flag makes the start go through once, because this class never clears it.
		if (state != 2 && !requested) {
			if (!AddStaminaRecord.isRecordMissing()) {
				requested = true;
				// Hands UseStaminaHandler two callbacks, ShowRankPanelAction and
				// StaminaShortageAction, which decide what follows.
				staminaHandler
					.use(new ShowRankPanelAction(this),
						new StaminaShortageAction(this));
			} else {
				// ステージ進行の際にはスタミナ量が必要
				SceneManager
					.getResultView().headerPanel
					.addMessageWithSize(Messages
						.getText(UiMessage.INTER_NOT_ENOUGH_STAMINA),
						150);
				// The message is added before the panel opens so it shows up at once.
				SceneManager
					.getResultView().headerPanel.open();
			}
		}
	}

	void pageBack() {
		// Closes the attribute paper through the result view unless state is 2.
		if (state != 2) {
			SceneManager.getResultView().closePaperAttribute();
		}
	}
}
