/*
 * Builds a pooled battle actor from a tower definition: the actor, its hit box and its unit each
 * come from a GlobalState pool and are then filled in from the tower's image, attack speed and
 * kind. The base setup runs for every tower, then the box, barricade and bat checks each add to it
 * in that order, so a tower that is both box and barricade ends with the barricade sprite. Storing
 * the tower as the unit's entity also matters to the arrow factories, which use straight, no-rise
 * flight only when the shooter's unit has no entity.
 */
package v01.MD.actor;

import v01.MD.R;
import v01.MD.battle.Collider;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import battle.effects.BattleUnit;
import game.fighter.frames.Unit;
import v01.MD.input.HitBox;
import v01.MD.battle.effect.BarGaugeState;
import app.tower.Tower;
import app.util.Vector2;

/**
 * Spawns an actor from a {@link Tower} definition.
 */
public final class MonsterFactory {

    /**
     * @param tower      the tower definition providing stats and image
     * @param startPos   initial world position
     * @param enemyLayer the draw-layer for the actor
     */
    public static Actor createMonster(Tower tower, Vector2 startPos, SpriteLayer enemyLayer) {
        Actor monster = GlobalState.achievementManager.obtain();
        monster.view = enemyLayer;
        monster.cellIndex = 5;
        monster.flags = tower.imageId;
        monster.animation = TextureCuttingTable.tower;

        monster.drift.x = monster.animation.width / 2.0f;
        monster.drift.y = 24.0f;

        // The hit box is 48 wide and 72 tall, cut to 48 tall for barricades; the zero offsets set
        // here are replaced below by the pivot, so the box ends up offset by half the tower
        // sprite's width and by 24.
        monster.target = (HitBox) GlobalState.mapManager.obtain();
        monster.target.offsetX = 0.0f;
        monster.target.offsetY = 0.0f;
        monster.target.width = 48.0f;
        monster.target.height = 72.0f;
        if (tower.isBarricade()) {
            monster.target.height = 48.0f;
        }
        monster.target.anchor = monster;
        monster.target.camera = monster.view;
        monster.target.offsetX = monster.drift.x;
        monster.target.offsetY = monster.drift.y;

        monster.facing = 0;

        monster.unit = (Unit) GlobalState.cardManager.obtain();
        monster.unit.loadFromMonster(tower);
        monster.position.set(startPos);
        // Snapping happens before the barricade's 6-unit raise, so barricades sit 6 above the grid
        // point in y.
        monster.position.snapToGrid();

        // The action counter starts at zero and counts up to a limit equal to the tower's attack
        // speed.
        monster.unit.currentAction.setValue(0.0f);
        monster.unit.actionLimit.setValue(tower.getAttackSpeed());
        monster.unit.entity = tower;

        // Own sprite for "box" towers
        if (tower.isBox()) {
            monster.animator = new BattleUnit(R.drawable.tower5_white);
        }

        // Barricade: collider and barricade sprites
        if (tower.isBarricade()) {
            monster.position.y += 6.0f;
            monster.unit.movement = new Collider();
            // These extents give a collider 48 wide (24 + 24) and 42 tall (18 + 24) around the
            // owner.
            Collider col = monster.unit.movement;
            col.setOwner(monster);
            col.setLeft(24.0f);
            col.setRight(24.0f);
            col.setTop(18.0f);
            col.setBottom(24.0f);

            monster.animator = new BattleUnit(R.drawable.tower6_barricade_white);
            // The second barricade texture is loaded before its id is stored in count.
            TextureManager.load(R.drawable.tower6b_barricade_white);
            monster.animator.count = R.drawable.tower6b_barricade_white;
            monster.unit.combat.reset();
        }

        monster.stateMachine.setRenderer(BarGaugeState.getInstance());

        // Movement patterns
        monster.unit.basePattern = MovePattern.jumpPattern;
        monster.unit.actionPattern = MovePattern.idlePattern;
        // Every tower starts on the jump pattern, and the action pattern stays idle unless the bat
        // branch replaces it.
        monster.setPattern(monster.unit.basePattern);

        // "Bat" towers get their own move patterns
        if (tower.isBat()) {
            monster.unit.customPatterns = true;
            monster.unit.openingPattern = new MovePattern();

            // The opening pattern is a single kind-0 wave; the boolean SpawnPoint constructor
            // gives each entry kind 0 and uses the flag as its loop value.
            Wave phase1 = new Wave(0, 13);
            phase1.entries.add(new SpawnPoint(5.0f, 12.0f, 10.0f, true));
            monster.unit.openingPattern.addStep(phase1);

            // The action pattern gets 13 steps in this order: seven kind-3 waves with angles from
            // -50 to -90, two kind-4 waves at (-6, 11), and four kind-5 waves whose entries do not
            // loop.
            monster.unit.actionPattern = new MovePattern();

            Wave w2a = new Wave(3, 3); w2a.entries.add(new SpawnPoint(15.0f, 28.0f, -50.0f, true));
            monster.unit.actionPattern.addStep(w2a);
            Wave w2b = new Wave(3, 3); w2b.entries.add(new SpawnPoint(14.0f, 28.0f, -40.0f, true));
            monster.unit.actionPattern.addStep(w2b);
            Wave w2c = new Wave(3, 3); w2c.entries.add(new SpawnPoint(13.0f, 28.0f, -34.0f, true));
            monster.unit.actionPattern.addStep(w2c);
            Wave w2d = new Wave(3, 3); w2d.entries.add(new SpawnPoint(13.0f, 28.0f, -29.0f, true));
            monster.unit.actionPattern.addStep(w2d);
            Wave w2e = new Wave(3, 3); w2e.entries.add(new SpawnPoint(13.0f, 28.0f, -25.0f, true));
            monster.unit.actionPattern.addStep(w2e);
            Wave w2f = new Wave(3, 2); w2f.entries.add(new SpawnPoint(14.0f, 28.0f, -40.0f, true));
            monster.unit.actionPattern.addStep(w2f);
            Wave w2g = new Wave(3, 2); w2g.entries.add(new SpawnPoint(15.0f, 28.0f, -90.0f, true));
            monster.unit.actionPattern.addStep(w2g);

            Wave w3pause = new Wave(4, 4);
            w3pause.entries.add(new SpawnPoint(-6.0f, 11.0f, 150.0f, true));
            monster.unit.actionPattern.addStep(w3pause);

            Wave w3rev = new Wave(4, 2);
            w3rev.entries.add(new SpawnPoint(-6.0f, 11.0f, 60.0f, true));
            monster.unit.actionPattern.addStep(w3rev);

            Wave w4a = new Wave(5, 2); w4a.entries.add(new SpawnPoint(-10.0f, 20.0f, 0.0f, false));
            monster.unit.actionPattern.addStep(w4a);
            Wave w4b = new Wave(5, 2); w4b.entries.add(new SpawnPoint(-1.0f, 30.0f, -105.0f, false));
            monster.unit.actionPattern.addStep(w4b);
            Wave w4c = new Wave(5, 2); w4c.entries.add(new SpawnPoint(-1.0f, 30.0f, -110.0f, false));
            monster.unit.actionPattern.addStep(w4c);
            Wave w4d = new Wave(5, 15); w4d.entries.add(new SpawnPoint(-1.0f, 30.0f, -115.0f, false));
            monster.unit.actionPattern.addStep(w4d);

            // This runs after every step has been added, so the step it reads already exists.
            monster.unit.actionPattern.getStep(7).group = 2;

            monster.syncState();
            // Facing is set after syncState, which turns bats to 3 while every other tower keeps
            // 0.
            monster.facing = 3;
        }

        return monster;
    }
}
