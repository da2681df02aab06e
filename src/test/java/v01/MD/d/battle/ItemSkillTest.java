package v01.MD.d.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes.Rarity;
import app.tower.BattleEntityFactory;
import game.fighter.frames.Unit;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.d.battle.SkillFactory.SkillType;
import v01.MD.game.GameState;
import v01.MD.scene.EquipScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/** An item skill put in a slot of the fire equip screen raises the attack of a unit with a fire weapon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemSkillTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aFireItemSkillInASlotRaisesTheAttackOfAFireWeaponsCarrier() throws Exception {
        game = Start.launch();
        game.run(1500);
        Unit knight;
        float attack;
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            knight = GameState.allUnits.get(0);
            // Sub-type 4 of category 0 is a fire sword.
            knight.attachTo(BattleEntityFactory.createWeaponEntity(0, 4, Rarity.NORMAL, 1), false);
            attack = knight.getAttack();
            // What a dungeon reward adds to the owned item skills.
            EquipmentRegistry.equipments.add(SkillFactory.createSkill(SkillType.fire_god_attack));
        }
        SceneManager.setScene(new IntermissionScene());
        game.run(3000);
        // The world map's castle button opens the fire equip screen.
        game.tap(60, 450);
        game.run(2500);
        synchronized (MDActivity.engine.getGameThread()) {
            Field f = EquipScene.class.getDeclaredField("equipManager");
            f.setAccessible(true);
            EquipManager manager = (EquipManager) f.get(SceneManager.getLoadingScene().getCurrentScene());
            // A tap on the item in the list, then on the first slot.
            manager.panel.items.get(0).clickAction.perform();
            manager.equipPanel.slots.get(0).clickAction.perform();
            assertEquals(0, manager.equipPanel.slots.get(0).equipped.slot.getValue());
            // Level 1 of the god attack skill: +2% attack.
            assertTrue(knight.getAttack() > attack * 1.015f);
        }
    }
}
