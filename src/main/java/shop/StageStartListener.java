/*
 * Completes a fusion confirmed in the compare window: the selected target's vehicle or soldier is
 * merged into the chosen weapon or tower, the target leaves the inventory, and the item view is
 * entered and left again. It then plays a fusion effect and sound, closes the confirm dialog and
 * refreshes the current view's inventory target.
 */
package shop;

import v01.MD.R;
import app.balance.Defaults;
import app.balance.Merger;
import v01.MD.draw.DrawManager;
import v01.MD.draw.effect.EffectManager;
import v01.MD.draw.effect.FusionEffect;
import v01.MD.game.GameState;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.BattleItem;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;
import v01.MD.window.CompareFusionWindow;

final class StageStartListener extends ClickAction {
    final EquipmentScreen stage;

    StageStartListener(EquipmentScreen stage) {
        this.stage = stage;
    }

    @Override
    public final void perform() {
        EquipmentScreen screen = this.stage;
        CompareFusionWindow compare = screen.inventoryPanel.compareWindow;
        BattleItem selected = compare.selectedTarget;

        // A target with no vehicle is treated as having a soldier; both branches below follow the
        // same rule.
        if (selected.vehicle != null) {
            selected.vehicle.flushListeners();
        } else {
            selected.soldier.flushEffects();
        }

        GameState.sortEvents();
        screen.refreshBottomSlots();

        // This branch reads selected.vehicle, so a chosen weapon needs a target with a vehicle;
        // the value is captured before applyMerge and passed on to spendTo afterwards.
        if (compare.selectedWeapon != null) {
            double value = selected.vehicle.bankedGold.getValue();
            Merger.applyMerge(screen, compare.selectedWeapon, selected.vehicle);
            compare.selectedWeapon.spendTo(value);
        } else {
            double value = selected.soldier.costAccumulator.getValue();
            Merger.applyMerge(screen, compare.selectedTower, selected.soldier);
            compare.selectedTower.advanceLevels(value);
        }

        selected.removeFromInventory();
        compare.clearSelection();
        ShopController.enterItemView(screen);
        ShopController.exitItemView(screen);
        new Defaults();

        Vector2 pos = compare.getFusionImage().position;
        int layer = compare.getWeaponButton().layer;
        // The effect sits at the fusion image's position moved by -65 on both axes, on map layer
        // 8.
        FusionEffect fusion = new FusionEffect(DrawManager.mapLayer8);
        fusion.position.set(pos);
        fusion.position.add(-65.0f, -65.0f);
        EffectManager.effects.add(fusion);

        SoundManager.instance.playSound(R.raw.se_mm_don09_a);
        this.stage.confirmDialog.startClose();
        
        SceneManager.getCurrentView().inventoryPanel.refreshTarget();
    }
}
