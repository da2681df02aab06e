/*
 * Game-over panel with two tiled image sheets and retry, world-map and recovery buttons. Each
 * button loads a question into one shared BattleMessageWindow, rewires its ok and cancel actions
 * and opens it. Nothing updates, draws or takes touches until show() sets the offset and both
 * flags. render() advances three fade animators and places the buttons at offset plus each one's
 * offScreen vector; update() draws the window, sheets and buttons. The animated Colors are the
 * same objects the sheets and buttons use, so their changes reach them directly.
 */
package v01.MD.window;

import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.util.ItemKindCheck;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.StageScene2;
import app.stamina.UseStaminaHandler;
import v01.MD.game.GameState;
import app.util.FadeAnimator;
import app.util.Vector2;
import v01.MD.game.tile.TileGroup;

public final class BattleResultWindow {
	/**
	 * Each button takes its image from the entry at app.core.GameState.busyCount, which must be a
	 * valid index into its array.
	 */
	private final static int[] gameOverImages = ImageResources.battleGameOverImages;
	private final static int[] goMapImages = ImageResources.battleGoMapButtons;
	private final static int[] retryImages = ImageResources.battleRetryButtons;
	private final static int[] recoveryImages = ImageResources.gameOverRecoveryButtons;

	// handler
	UseStaminaHandler dialog;

	private boolean shown = false;
	private boolean ready = false;

	/**
	 * Set when a stamina-gated retry starts; cleared only on the not-enough-stamina path.
	 */
	boolean busy = false;

	private SpriteLayer layer;
	BattleMessageWindow window;

	public Vector2 offset;

	// effect
	private Color shadowSprite;
	private FadeAnimator shadowEffect;
	private Color lineSprite;
	private FadeAnimator lineEffect;
	private Color glowSprite;
	private FadeAnimator glowEffect;

	// button
	public ChainButton retryButton;
	public ChainButton menuButton;

	// 回収kaisyuu
	private ChainButton kaisyuuButton;

	// bg
	private TileGroup bgSheet;
	private TileGroup fgSheet;

	// constructor
	public BattleResultWindow(SpriteLayer r) {
		layer = r;

		// confirm window
		window = new BattleMessageWindow(layer, 5, "", null, null);
		// Off screen until show() replaces it with (200, 120).
		offset = new Vector2();
		offset.set(-5000, -5000);
		shown = false;

		// effect
		shadowSprite = new Color(Color.WHITE);
		shadowSprite.alpha = 0.1f;
		// Built on the same Color later handed to bgSheet, so this fade reaches the sheet.
		shadowEffect = new FadeAnimator(shadowSprite);
		shadowEffect.setRange(0.1f, 1f, 0.45f);
		shadowEffect.setHoldFrames(200000000);
		shadowEffect.restart();
		// effect2
		lineSprite = new Color(Color.NAVY);
		lineSprite.alpha = 0.1f;
		// Built on the Color that fgSheet uses.
		lineEffect = new FadeAnimator(lineSprite);
		lineEffect.setRange(0.1f, 0.7f, 0.35f);
		lineEffect.setHoldFrames(200000000);
		lineEffect.restart();
		// effect3

		glowSprite = new Color(Color.WHITE);
		glowSprite.alpha = 0.0f;
		// One Color for all three buttons, so they fade together.
		glowEffect = new FadeAnimator(glowSprite);
		glowEffect.setRange(0.0f, 1f, 0.3f);
		glowEffect.setHoldFrames(200000000);
		glowEffect.restart();

		// retry button collide
		retryButton = new ChainButton(r, new ClickAction() {

			@Override
			public final void perform() {
				// The three buttons share one confirm window, so each press must reload the
				// question and reassign both actions before opening it.
				window.replaceText(Messages
						.getText(UiMessage.BATTLE_CONFIG_RETRY));

				window.okButton.clickAction = new ClickAction() {

					@Override
					public final void perform() {

						int mode = SceneManager.getGameScene().mode;

						// In the modes isSpecialMode accepts, the restart goes through
						// UseStaminaHandler: the first callback restarts and closes, the second
						// shows a banner and leaves the window open.
						if (ItemKindCheck.isSpecialMode(mode)) {

							dialog = new UseStaminaHandler();
							busy = true;
							dialog.use(new ClickAction() {

								@Override
								public final void perform() {
									SceneManager.getGameScene().restart();
									window.startClose();
								}
							}, new ClickAction() {

								@Override
								public final void perform() {

									SceneManager.getGameScene().battleScene
											.showBanner(UiMessage.INTER_NOT_ENOUGH_STAMINA);
									// The success path leaves busy set.
									busy = false;
								}
							});
						} else {
							SceneManager.getGameScene().restart();
							window.startClose();
						}
					}
				};

				window.cancelButton.clickAction = new ClickAction() {
					@Override
					public final void perform() {
						window.startClose();
					}
				};

				window.open();
			}
		}, null, 3, new Vector2(), new Vector2(160, 30), retryImages[app.core.GameState.busyCount]);

		// menu button
		menuButton = new ChainButton(r, new ClickAction() {
			@Override
			public final void perform() {
				window.replaceText(Messages
						.getText(UiMessage.BATTLE_CONFIG_RETURN_WORLDMAP));

				window.okButton.clickAction = new ClickAction() {
					@Override
					public final void perform() {
						SceneManager.getGameScene();
						// Returns to the world map through a static call, then closes the confirm
						// window.
						BattleScene.returnToWorldmap();
						window.startClose();
					}
				};
				window.cancelButton.clickAction = new ClickAction() {
					@Override
					public final void perform() {
						window.startClose();
					}
				};

				window.open();
			}
		}, null, 3, new Vector2(), new Vector2(-80, 30), goMapImages[app.core.GameState.busyCount]);

		// kaisyuu
		kaisyuuButton = new ChainButton(r, new ClickAction() {
			@Override
			public final void perform() {
				window.replaceText(Messages
						.getText(UiMessage.GAME_OVER_KAISYUU_QUESTION));

				window.okButton.clickAction = new ClickAction() {
					@Override
					public final void perform() {
						BattleScene scene = SceneManager.getGameScene();

						// Fixed price: with 9 gems the low-gem banner appears; with 10 or more the
						// cost is recorded, levelResult reset and StageScene2 scheduled.
						int cost = 10;

						if (GameState.getTotalGems() < cost) {
							v01.MD.input.BattleScene
									.showBanner(UiMessage.BATTLE_TOAST_KAISYUU_GEM_LOW);
						} else {
							GameState.recordGemTransaction(cost);
							scene.levelResult.reset();
							SceneManager.setScene(
									new StageScene2(scene.levelResult),
									scene.gameOverDelay, 60);

							scene.battleState = 6;
						}
						// Runs on both branches, so the window closes even when gems are short.
						window.startClose();
					}
				};

				window.cancelButton.clickAction = new ClickAction() {
					@Override
					public final void perform() {
						window.startClose();
					}
				};

				window.open();
			}
		}, null, 3, new Vector2(), new Vector2(400, 30), recoveryImages[app.core.GameState.busyCount]);

		// set background sprite for shadow
		bgSheet = new TileGroup(layer, 4, gameOverImages, 1.0f, 2, 256, 256);
		bgSheet.setPosition(210, 290);
		bgSheet.setColor(shadowSprite);

		// set sprite for line
		fgSheet = new TileGroup(layer, 3, gameOverImages, 1.0f, 2, 256, 256);
		// Slot 3, shifted 5 units on each axis from the background sheet at slot 4.
		fgSheet.setPosition(215, 285);
		fgSheet.setColor(lineSprite);

		retryButton.color = glowSprite;
		menuButton.color = glowSprite;
		kaisyuuButton.color = glowSprite;
	}

	// method : respond to touch event
	public final boolean onTouch(TouchPoint point) {
		boolean result = false;

		// Touches count only after show(). An active confirm window is asked first, so buttons
		// under it stay inert. The chain stops at the first handler that reports the touch
		// handled.
		if (ready) {
			// message
			if (window.active && window.handleTouch(point)) {
				result = true;
			}
			// retry button
			else if (retryButton.handleTouch(point)) {
				result = true;
			}
			// retry button
			else if (retryButton.handleTouch(point)) {
				result = true;
			}
			// menu button
			else if (menuButton.handleTouch(point)) {
				result = true;
			} else if (kaisyuuButton.handleTouch(point)) {
				result = true;
			}
		}

		return result;
	}

	// method : calcs
	public final void render() {
		// Advances each animator one step, then repositions and updates the buttons.
		if (ready) {

			shadowEffect.update();

			lineEffect.update();

			glowEffect.update();

			// position update
			Vector2 tmp = GlobalState.unlockManager.obtain();

			GlobalState.unlockManager.release(tmp);

			// Position is offset plus offScreen; e.g. an offScreen of (160, 30) after show() gives
			// (360, 150).
			tmp.set(offset);
			tmp.add(retryButton.offScreen);
			retryButton.position.set(tmp);

			tmp.set(offset);
			tmp.add(menuButton.offScreen);
			menuButton.position.set(tmp);

			tmp.set(offset);
			tmp.add(kaisyuuButton.offScreen);
			kaisyuuButton.position.set(tmp);

			retryButton.update();
			menuButton.update();
			kaisyuuButton.update();

			// eff
			bgSheet.setColor(shadowSprite);
			// Re-applies the shared Colors to both sheets each frame.
			fgSheet.setColor(lineSprite);

			// The confirm window updates only while active.
			if (window.active)
				window.update();
		}
	}

	// method : draw

	public final void update() {
		// Draws only after show(), with the confirm window drawn before the sheets and buttons.
		if (shown) {

			// confirm window
			window.draw();

			// draw sprite
			bgSheet.updateAll();
			fgSheet.updateAll();

			// retry
			retryButton.draw();

			menuButton.draw();

			kaisyuuButton.draw();
		}
	}

	// method : appear
	public final void show() {
		// show
		offset.x = 200;
		// Sets both flags that render(), update() and onTouch check.
		offset.y = 120;
		shown = true;
		ready = true;
	}

	public final ChainButton getRecoveryButton() {
		return kaisyuuButton;
	}

	// get window
	public final BattleMessageWindow getWindow() {
		return window;
	}

}
