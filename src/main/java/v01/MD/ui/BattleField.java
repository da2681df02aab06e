package v01.MD.ui;

import java.util.ArrayList;
import java.util.List;

import app.core.GameTypes;
import app.core.UiMessage;
import v01.MD.actor.Actor;
import v01.MD.battle.button.UnitButton;
import v01.MD.input.BattleScene;
import v01.MD.scene.SceneManager;

/**
 * Battle field state the battle scene shares with its units and buttons: the selected actor,
 * the toasts shown for refused orders, the drop notices and the current floor and wave marks.
 */
public final class BattleField {
	public final Selection selection = new Selection();
	/** The HUD whose unit buttons and wave counter this field drives. */
	public final BattleScene hud;
	/** False while a window over the field takes the touches. */
	public boolean interactive = true;
	public int floor;
	public int markedWave = -1;
	/** Rarities of the drops of this battle, in drop order. */
	public final List<GameTypes.Rarity> drops = new ArrayList<>();
	/** Troops the player sent reinforcements to, one entry per send. */
	public final List<app.stagelabel.StageProgress2> reinforcements = new ArrayList<>();

	public BattleField(BattleScene hud) {
		this.hud = hud;
	}

	public final void clearSelection() {
		selection.clear();
	}

	public final void showToast(UiMessage message) {
		BattleScene.showBanner(message);
	}

	public final void showRouteToast(UiMessage message) {
		BattleScene.showShortBanner(message);
	}

	public final void showMoveToast(UiMessage message) {
		BattleScene.showShortBanner(message);
	}

	/** Placing a unit or a tower drops the current selection. */
	public final void onPlacementStarted() {
		selection.clear();
	}

	public final void onUnitEmployed(int type) {
		hud.refreshSlots();
	}

	public final void notifyDrop(GameTypes.Rarity rarity) {
		drops.add(rarity);
	}

	public final void notifyRarity(GameTypes.Rarity rarity) {
		drops.add(rarity);
	}

	public final List<UnitButton> getUnitButtons() {
		return hud.getTopSlots();
	}

	public final void setFloor(int floor) {
		this.floor = floor;
	}

	public final void markWave(int wave) {
		markedWave = wave;
		hud.setWave(wave);
	}

	/** Readies the field for a new stage or floor. */
	public final void prepare() {
		selection.clear();
		drops.clear();
		markedWave = -1;
	}

	/** The one actor the player has tapped, or none. */
	public static final class Selection {
		private Actor selected;

		public final void select(Actor actor) {
			selected = actor;
			// The selected unit's menu (skill, direction, back buttons) opens beside it.
			SceneManager.getGameScene().battleScene.skillId.rebuild();
		}

		public final Actor getSelected() {
			return selected;
		}

		public final void clear() {
			selected = null;
		}
	}
}
