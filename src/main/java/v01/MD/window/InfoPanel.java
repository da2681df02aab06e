/*
 * Builds and positions a scrollable stat popup for the battle map. It can show a selected actor, a
 * troop described by stage progress data, the unit behind a unit button, or the tower behind a
 * tower-employ button. Each show method clears the panel, then pairs label rows (icon views picked
 * by index from a fixed list) with value rows (reused text slots) in matching order, both stacked
 * 35 units apart, and sets the scroll range from the label count. open() places the popup beside
 * its subject and sets the scroll region before the base window opens. While an actor stays
 * selected, onUpdate rebuilds its rows every frame so the values stay current.
 */
package v01.MD.window;

import java.util.ArrayList;
import java.util.List;

import v01.MD.actor.Actor;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.TowerEmployButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.battle.button.UnitButton;
import app.ui.challenge.ButtonKeys;
import app.ui.challenge.StatBonus;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.UiMessage;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import battle.effects.ChallengeBattle;
import battle.effects.IconIds;
import v01.MD.stat.element.ElementType;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitFactory;
import v01.MD.enemy.UnitState;
import game.fighter.frames.Unit;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;
import app.stagelabel.StageProgress2;
import v01.MD.n.adjust.DungeonAdjuster;
import v01.MD.n.adjust.ModeScaler;
import app.tower.Tower;
import v01.MD.util.DebugLog;
import app.util.NumberFormatter;
import app.util.Renderable;
import app.util.Vector2;
import app.game.task.AttributeFloatView;
import app.game.task.ItemListView;
import app.game.task.SwipeScroller;
import app.game.task.ValueFormatter;

/**
 * Extends BaseWindow, which supplies position, getWidth, getHeight, open and startClose; the
 * update, touch and drawing hooks below override it.
 */
public final class InfoPanel extends BaseWindow {

    /**
     * Last stage progress passed to showTroop or showTroopSimple.
     */
    StageProgress2 troop;
    /**
     * Button whose unit or tower is shown; set by showTower and showEnemy, and cleared by the
     * other show methods and by startClose.
     */
    public UiWidget selectedTower;
    /**
     * Set by positionPopupAt: true when the anchor lies in the right half of the screen and the
     * panel sits to its left; read when shifting the panel around the battle panel's buttons.
     */
    public boolean alignRight;

    /**
     * Actor being inspected; while non-null, onUpdate rebuilds its rows each frame and
     * updatePopupPosition anchors the panel at its position.
     */
    private Actor selection;

    /**
     * Origin of the value column; value i sits at y 342 - 35 * i, so the third value (i = 2) is at
     * 272.
     */
    private Vector2 topAnchor = new Vector2(230.0f, 342.0f);
    /**
     * Origin of the label column; labels step down 35 units from y 340, keeping each label level
     * with the value of the same index.
     */
    private Vector2 leftAnchor = new Vector2(5.0f, 340.0f);

    /**
     * When true and no actor is selected, updatePopupPosition anchors the panel at targetPos.
     */
    public boolean hasTarget = false;
    private Vector2 targetPos = new Vector2();
    /**
     * Set true by showTower and showEnemy and false by the other show methods.
     */
    public boolean towerMode = false;

    /**
     * Twenty-two value slots (the most one view lists) are made once and reused. activeSlots
     * holds the ones filled for the current view, in display order.
     */
    private ArrayList<ItemListView> slots = new ArrayList<>();
    private ArrayList<ItemListView> activeSlots = new ArrayList<>();

    /**
     * One label view per stat, built once in the constructor; addRow picks by position in this
     * list, so the add order below defines every index the show methods use.
     */
    private ArrayList<AttributeFloatView> statRows = new ArrayList<>();
    /**
     * Labels for the current view in display order; its size sets the next label's y and the
     * scroll range.
     */
    private ArrayList<AttributeFloatView> shownRows = new ArrayList<>();

    /**
     * Shared by every label and value slot so both columns scroll together.
     */
    private SwipeScroller scroller;

    public ChainButton backButton;

    /**
     * Builds every reusable view up front, so showing a subject only repositions and re-texts
     * them.
     */
    public InfoPanel(SpriteLayer world)
    {
        super(world, 3,
                2,
                240, 360,
                0.9f, false);

        // Kept offscreen until the first open() computes a real position.
        position = new Vector2(-1000.0f, -1000.0f);

        scroller = new SwipeScroller(world, 5);
        scroller.setButtonPositions(340, 10);
        // Sets an initial scroll region from the offscreen position; open() refreshes it once the
        // panel is placed.
        updateScroll();

        // At most 22 values are listed per view (7 + 13 + 2 in showStats). addTextRow takes
        // slots.get(activeSlots.size()).
        int i = 0;
        while (i < 22)
        {
            ItemListView slot = new ItemListView(world);
            slot.offset.set(new Vector2(
                    topAnchor.x,
                    topAnchor.y - (float)(i * 35)));
            slot.fontSize = 26;
            slot.bold = true;
            slot.depth = 3;
            slot.setDefaultRange();
            slot.setScroller(scroller);
            slot.visible = true;
            slots.add(slot);
            i++;
        }

        statRows = new ArrayList<>();
        // Each icon is taken from its array at index GameState.busyCount when the panel is built,
        // and later changes to that value do not swap icons. Position in this list is the index
        // addRow uses: 0 is arrow speed, 1 attack, 5 push, 6 range, 17 DPS, 18 cost hammer, 19
        // cost tower.
        statRows.add(new AttributeFloatView(world, 3, IconIds.arrowSpeedIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ARROWSPEED));
        statRows.add(new AttributeFloatView(world, 3, IconIds.attackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ATTACK));
        statRows.add(new AttributeFloatView(world, 3, IconIds.attackNumberIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ATTACKNUMBER));
        statRows.add(new AttributeFloatView(world, 3, IconIds.attackSpeedIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ATTACKSPEED));
        statRows.add(new AttributeFloatView(world, 3, IconIds.buildTimeIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUILDTIME));
        statRows.add(new AttributeFloatView(world, 3, IconIds.pushIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_PUSH));
        statRows.add(new AttributeFloatView(world, 3, IconIds.rangeIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_RANGE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.weightIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_WEIGHT));
        statRows.add(new AttributeFloatView(world, 3, IconIds.stunIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_STUN));
        statRows.add(new AttributeFloatView(world, 3, IconIds.slowIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SLOW));
        statRows.add(new AttributeFloatView(world, 3, IconIds.splashIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SPLASH));
        statRows.add(new AttributeFloatView(world, 3, IconIds.blowIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BLOW));
        statRows.add(new AttributeFloatView(world, 3, IconIds.valueIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_VALUE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.hpIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_HP));
        statRows.add(new AttributeFloatView(world, 3, IconIds.armorIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ARMOR));
        statRows.add(new AttributeFloatView(world, 3, IconIds.airAttackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_AIR_ATTACK));
        statRows.add(new AttributeFloatView(world, 3, IconIds.armorCrushIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ARMOR_CRUSH));
        statRows.add(new AttributeFloatView(world, 3, IconIds.dpsIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DPS));
        statRows.add(new AttributeFloatView(world, 3, IconIds.costHammerIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_HAMMER));
        statRows.add(new AttributeFloatView(world, 3, IconIds.costTowerIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_TOWER));
        statRows.add(new AttributeFloatView(world, 3, IconIds.buffAttackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_ATTACK));
        statRows.add(new AttributeFloatView(world, 3, IconIds.buffMoveSpeedIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_MOVESPEED));
        statRows.add(new AttributeFloatView(world, 3, IconIds.buffPushIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_PUSH));
        statRows.add(new AttributeFloatView(world, 3, IconIds.buffRangeIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_RANGE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.debuffArmorIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DEBUFF_ARMOR));
        statRows.add(new AttributeFloatView(world, 3, IconIds.debuffAttackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DEBUFF_ATTACK));
        statRows.add(new AttributeFloatView(world, 3, IconIds.fireDamageIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_FIRE_DAMAGE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.additionalDamageIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ADDITIONAL_DAMAGE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.cdReductionIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_CD_REDUCTION));
        statRows.add(new AttributeFloatView(world, 3, IconIds.slowDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SLOW_DOUBLE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.stunDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_STUN_DOUBLE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.pushDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_PUSH_DOUBLE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.splashDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SPLASH_DOUBLE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.fireDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_FIRE_DOUBLE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.additionalDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ADDITIONAL_DOUBLE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.criticalDamageIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_CRITICAL_DAMAGE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.criticalRateIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_CRITICAL_RATE));
        statRows.add(new AttributeFloatView(world, 3, IconIds.dropUpIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DROP_UP));
        statRows.add(new AttributeFloatView(world, 3, IconIds.expUpIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_EXP_UP));
        statRows.add(new AttributeFloatView(world, 3, IconIds.costDownIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_DOWN));
        // The three cost-down rows share one parameter type but use different icon arrays and sit
        // at indices 39 to 41.
        statRows.add(new AttributeFloatView(world, 3, IconIds.costDownIcons2[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_DOWN));
        statRows.add(new AttributeFloatView(world, 3, IconIds.costDownIcons3[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_DOWN));

        // Every label gets the same offset range and scroller, so labels and values move together
        // when scrolled.
        for (AttributeFloatView row : statRows)
        {
            row.setOffsetRange(10, 340);
            row.setScroller(scroller);
            row.enabled = true;
        }

        // A button at (24, 20) whose action is built around this panel; parented to the panel just
        // below.
        backButton = new ChainButton(
                world,
                new ReinforceWayAction(this),
                null,
                3,
                new Vector2(24.0f, 20.0f),
                null,
                ImageResources.battleReinforceButtons[GameState.busyCount]);

        backButton.setParent(this);
        // Runs after all labels, slots and the scroller exist, so each one is linked.
        attach(this);
    }

    /**
     * Links the label views and the scroller to the given parent, and hands it to each value slot
     * as its visibility provider; the constructor passes the panel itself.
     */
    private void attach(Renderable parent)
    {
        for (AttributeFloatView row : statRows)
        {
            row.setParent(parent);
        }

        for (ItemListView slot : slots)
        {
            slot.setVisibilityProvider(parent);
        }

        scroller.setParent(parent);
    }

    /**
     * Drops only the actor: its rows stay as built, but onUpdate stops rebuilding them and the
     * panel no longer anchors at it.
     */
    public final void clearSelection()
    {
        selection = null;
    }

    /**
     * Per-frame step. With an actor selected, its rows are rebuilt from current stats and each
     * value slot updates; views from showTroop, showTower or showEnemy have no selection and stay
     * as built. Position is recomputed and the scroller advanced every frame either way.
     */
    @Override
    public final void onUpdate()
    {
        if (selection != null)
        {
            showActor(selection);

            for (ItemListView slot : activeSlots)
            {
                slot.update();
            }
        }

        updatePopupPosition();
        scroller.advance();
    }

    /**
     * Touches not handled elsewhere go to the scroller, whose result says whether the touch was
     * used.
     */
    @Override
    public final boolean onUnhandledTouch(TouchPoint touch)
    {
        return scroller.handleTouch(touch);
    }

    /**
     * Draws labels, then value slots with a zero extra offset since each carries its own, then the
     * scroller last.
     */
    @Override
    public final void drawMessages()
    {
        for (AttributeFloatView row : shownRows)
        {
            row.render();
        }

        for (ItemListView slot : activeSlots)
        {
            slot.draw(Vector2.ZERO);
        }

        scroller.draw();
    }

    public final Actor getSelection()
    {
        return selection;
    }

    /**
     * Shows an actor and keeps following it. Rows are built before open() places the window, and
     * hasTarget is cleared so the actor's position, not targetPos, is the anchor.
     */
    public final void select(Actor actor)
    {
        towerMode = false;
        selectedTower = null;
        selection = actor;
        showActor(actor);
        hasTarget = false;
        open();
    }

    /**
     * Chooses the view from cellIndex: 1 and 5 show the actor's unit stats, 2 shows the UnitState
     * in actor.world, and any other value leaves the previous rows in place.
     */
    private void showActor(Actor actor)
    {
        switch (actor.cellIndex)
        {
            case 1:
                showStats(actor.unit);
                break;
            case 2:
                showPlayerStats(actor.world);
                break;
            case 5:
                showStats(actor.unit);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the stats a troop would have, without selecting an actor. The state comes from
     * GlobalState.playerManager and is built in steps: base values for a bonus-adjusted level,
     * decay by counter G, mode and state from counters F and C, then mode-specific scaling.
     */
    public final void showTroop(StageProgress2 stage, Vector2 pos, int mode)
    {
        DebugLog.log("setTroopppppppppppppppppppppp mode=" + mode);

        troop = stage;
        towerMode = false;
        selectedTower = null;
        selection = null;
        // The anchor is 20 units right of the given point; hasTarget makes updatePopupPosition use
        // it.
        targetPos.set(pos);
        targetPos.add(20.0f, 0.0f);
        hasTarget = true;

        UnitState state = GlobalState.playerManager.obtain();
        // The level passes through StatBonus for the current map mode; showTroopSimple uses
        // counter B unchanged.
        int level = StatBonus.addBonus(MapBattle.mode, stage.getCounterB(), false);

        state.applyFrom(level, UnitFactory.createUnit(
                stage.getCounterC(),
                stage.getCounterF(),
                stage.getCounterB(),
                stage.getStageType()));

        DebugLog.log("window battle status  hp = " + state.getMaxHp());
        state.decayStats(stage.getCounterG());
        state.setMode(stage.getCounterF());
        state.setState(stage.getCounterC());

        // Mode 9999 scales stats only from level 420 up; level 419 leaves them as built.
        if (mode == 9999 && 420 <= level)
        {
            ModeScaler.scaleStats(state, level);
        }

        // Checked after setMode because isMidTier reads the mode just set from counter F; moving
        // setMode below this test would check the earlier mode.
        if (mode == 10 && EnemyTable.isMidTier(state.getMode()))
        {
            DungeonAdjuster.adjustDungeon(state);
        }

        showPlayerStats(state);
        open();
    }

    /**
     * Lighter variant of showTroop: no level bonus, no setState and no mode scaling. targetPos is
     * not touched, so the panel is placed at whatever point the last showTroop stored.
     */
    public final void showTroopSimple(StageProgress2 stage)
    {
        troop = stage;
        towerMode = false;
        selectedTower = null;
        selection = null;
        hasTarget = true;

        UnitState state = GlobalState.playerManager.obtain();
        state.applyFrom(stage.getCounterB(), UnitFactory.createUnit(
                stage.getCounterC(),
                stage.getCounterF(),
                stage.getCounterB(),
                stage.getStageType()));

        state.decayStats(stage.getCounterG());
        state.setMode(stage.getCounterF());
        showPlayerStats(state);
        open();
    }

    /**
     * Three passes: anchor beside the selection or targetPos, shift by the selection's cellIndex,
     * then clamp the top. With neither an actor nor a target, the position set by showTower or
     * showEnemy is kept and only the clamp applies.
     */
    private void updatePopupPosition()
    {
        if (selection != null)
        {
            positionPopupAt(selection.position);
        }
        else if (hasTarget)
        {
            positionPopupAt(targetPos);
        }

        if (selection != null)
        {
            switch (selection.cellIndex)
            {
                case 1:
                {
                    // keep the popup clear of the battle panel's buttons
                    List<UiWidget> buttons = SceneManager.getGameScene().battleScene.getWidgets();

                    if (buttons.size() > 0)
                    {
                        if (alignRight)
                        {
                            // Net effect sets x to the first button's x minus 16 minus the panel
                            // width, so the panel ends 16 units left of the first button; a button
                            // at 300 with width 240 gives 44.
                            position.x += buttons.get(0).position.x - 16.0f - position.x - getWidth();
                        }
                        else
                        {
                            // Net effect sets x to the last button's x plus 16 plus the first
                            // button's width, so the panel starts past the button row; last at 500
                            // with width 60 gives 576.
                            position.x += buttons.get(0).getWidth() + (16.0f + buttons.get(buttons.size() - 1).position.x) - position.x;
                        }
                    }

                    position.y -= 100.0f;
                    break;
                }
                case 2:
                    // Cell-2 actors centre the panel vertically on the anchor by lowering it half
                    // its height.
                    position.y -= getHeight() / 2.0f;
                    break;
                default:
                    break;
            }
        }

        // If the top would pass the design height, the panel is pulled down to 50 below that
        // limit; design height 640 and height 360 turn y 300 into 230.
        if (position.y > GlobalState.designHeight - getHeight())
        {
            position.y = GlobalState.designHeight - getHeight() - 50.0f;
        }
    }

    /**
     * Snaps the anchor with toCellCorner and opens toward the screen centre: in the left half the
     * panel starts 40 units right of the cell, otherwise it ends 100 units left of it, with the
     * width divided by the camera zoom, and its top is 24 below the cell. For a right-half cell at
     * x 500, width 240 and zoom 2 give x 280 with alignRight true.
     */
    private void positionPopupAt(Vector2 anchor)
    {
        Vector2 cell = GlobalState.unlockManager.obtain();
        GlobalState.unlockManager.release(cell);

        cell.set(anchor);
        cell.toCellCorner();

        if (cell.x < GlobalState.designWidth / 2.0f)
        {
            position.x = cell.x + 40.0f;
            alignRight = false;
        }
        else
        {
            position.x = cell.x - 100.0f - getWidth() / MapCamera.zoom;
            alignRight = true;
        }

        position.y = cell.y - 24.0f;
    }

    /**
     * Shows a unit's stats above its button. The panel is centred on the button image (120 is half
     * the 240 passed to the base window) and raised 100; button x 400 with image width 80 gives x
     * 320. selection and hasTarget are cleared so open() keeps this spot, subject only to the
     * height clamp.
     */
    public final void showTower(UnitButton button)
    {
        towerMode = true;
        position.x = button.position.x - 120.0f + button.image.width / 2.0f;
        position.y = button.position.y + 100.0f;

        // Challenge modes look the unit up among the challenge battle's units; other modes use the
        // global unit list, named in full because app.core.GameState is the GameState imported
        // here.
        if (ButtonKeys.isChallengeKey(MapBattle.mode))
        {
            showStats(ChallengeBattle.findUnit(button.unitIndex));
        }
        else
        {
            showStats(v01.MD.game.GameState.allUnits.get(button.unitIndex));
        }

        selectedTower = button;
        selection = null;
        hasTarget = false;
        open();
    }

    /**
     * Same placement as showTower, with rows built from the Tower on the button: a type-specific
     * block, one label and value for each optional stat that is set, then DPS for attacking types
     * and the target value.
     */
    public final void showEnemy(TowerEmployButton button)
    {
        towerMode = true;
        position.x = button.position.x - 120.0f + button.image.width / 2.0f;
        position.y = button.position.y + 100.0f;

        Tower tower = button.unit;
        clearRows();

        // Type 3 and types 0 to 2 list six fixed stats; types 4 and 5 add some only when positive,
        // testing label and value alike so both columns keep equal length. Other types get only
        // the optional rows below.
        switch (tower.type.getValue())
        {
            case 3:
                addRow(19);
                addRow(20);
                addRow(22);
                addRow(23);
                addRow(21);
                addRow(6);
                addStatRow(tower.getFireRate(), ElementType.NORMAL);
                addStatRow(tower.getDamage(), ElementType.NORMAL);
                addStatRow(tower.getCooldown(), ElementType.NORMAL);
                addStatRow(tower.getCrit(), ElementType.PERCENT);
                addStatRow(tower.getAuraBoost(), ElementType.DISTANCE);
                addStatRow(tower.getArmor(), ElementType.NORMAL);
                break;
            case 0:
            case 1:
            case 2:
                addRow(19);
                addRow(1);
                addRow(2);
                addRow(3);
                addRow(6);
                addRow(5);
                addStatRow(tower.getFireRate(), ElementType.NORMAL);
                addStatRow(tower.getDamage(), ElementType.NORMAL);
                addStatRow(tower.getTargetCount(), ElementType.NORMAL);
                // Attack rate is multiplied by 10 before formatting, so 0.8 is passed as 8.
                addStatRow(tower.getAttackRate() * 10.0f, ElementType.NORMAL);
                addStatRow(tower.getArmor(), ElementType.NORMAL);
                addStatRow(tower.getCooldown(), ElementType.NORMAL);
                break;
            case 5:
                addRow(19);
                if (tower.getDamage() > 0.0f) { addRow(1); }
                if (tower.getCooldown() > 0.0f) { addRow(5); }
                addRow(13);
                addStatRow(tower.getFireRate(), ElementType.NORMAL);
                if (tower.getDamage() > 0.0f) { addStatRow(tower.getDamage(), ElementType.NORMAL); }
                if (tower.getCooldown() > 0.0f) { addStatRow(tower.getCooldown(), ElementType.NORMAL); }
                addStatRow(tower.getRange(), ElementType.NORMAL);
                break;
            case 4:
                addRow(19);
                addRow(1);
                if (tower.getAttackRange() > 0.0f) { addRow(24); }
                if (tower.getCritDamage() > 0.0f) { addRow(25); }
                addRow(6);
                addStatRow(tower.getFireRate(), ElementType.NORMAL);
                addStatRow(tower.getDamage(), ElementType.NORMAL);
                if (tower.getAttackRange() > 0.0f) { addStatRow(tower.getAttackRange(), ElementType.NORMAL); }
                if (tower.getCritDamage() > 0.0f) { addStatRow(tower.getCritDamage(), ElementType.NORMAL); }
                addStatRow(tower.getArmor(), ElementType.NORMAL);
                break;
            default:
                break;
        }

        // Each optional stat adds one value and one label, in either order, because each column
        // counts its own entries; a value added without its label would shift every later value
        // against the wrong label.
        if (tower.getPoison() > 0.0f) { addStatRow(tower.getPoison(), ElementType.NORMAL); addRow(8); }
        if (tower.getCritCount() > 0.0f) { addStatRow(tower.getCritCount(), ElementType.NORMAL); addRow(9); }
        if (tower.getLoot() > 0.0f) { addStatRow(tower.getLoot(), ElementType.NORMAL); addRow(10); }
        if (tower.getAuraRange() > 0.0f) { addStatRow(tower.getAuraRange(), ElementType.PERCENT); addRow(15); }
        if (tower.getAura() > 0.0f) { addStatRow(tower.getAura(), ElementType.PERCENT); addRow(16); }
        if (tower.getBurst() > 0.0f) { addStatRow(tower.getBurst(), ElementType.NORMAL); addRow(26); }
        if (tower.getSpeedBonus() > 0.0f) { addStatRow(tower.getSpeedBonus(), ElementType.NORMAL); addRow(27); }
        // Multiplier stats appear only above 1, so a factor of exactly 1 is hidden; the stats
        // above appear when above 0.
        if (tower.getDelay() > 1.0f) { addStatRow(tower.getDelay(), ElementType.MULTIPLIER); addRow(29); }
        if (tower.getExtra() > 1.0f) { addStatRow(tower.getExtra(), ElementType.MULTIPLIER); addRow(30); }
        if (tower.getMulti() > 1.0f) { addStatRow(tower.getMulti(), ElementType.MULTIPLIER); addRow(31); }
        if (tower.getCharge() > 1.0f) { addStatRow(tower.getCharge(), ElementType.MULTIPLIER); addRow(32); }
        if (tower.getRangeBonus() > 1.0f) { addStatRow(tower.getRangeBonus(), ElementType.MULTIPLIER); addRow(33); }
        if (tower.getSpread() > 1.0f) { addStatRow(tower.getSpread(), ElementType.MULTIPLIER); addRow(34); }
        if (tower.bonusD.getValue() > 0.0f) { addStatRow(tower.bonusD.getValue(), ElementType.PERCENT); addRow(37); }
        if (tower.getDiscount() > 0.0f) { addStatRow(tower.getDiscount(), ElementType.PERCENT); addRow(39); }

        // DPS is shown only for types 0, 1, 2 and 4, and only when positive.
        switch (tower.type.getValue())
        {
            case 2:
            case 4:
            case 0:
            case 1:
                if (tower.getDps() > 0.0f)
                {
                    addStatRow(tower.getDps(), ElementType.NORMAL);
                    addRow(17);
                }
                break;
            default:
                break;
        }

        float value = tower.targetValue.getValue();
        // Written as not <= 0, so a NaN value also adds the row.
        if (!(value <= 0.0f))
        {
            addRow(12);
            addStatRow(value, ElementType.NORMAL);
        }

        // Ten rows fit unscrolled at 35 apart, so the range covers the overflow: 14 labels give
        // (14 - 10) * 35 = 140.
        scroller.setMaximum((shownRows.size() - 10) * 35);
        selectedTower = button;
        selection = null;
        hasTarget = false;
        open();
    }

    /**
     * Empties both columns and sets every slot's visible flag to false; the slot objects are kept
     * for reuse.
     */
    private void clearRows()
    {
        shownRows.clear();
        activeSlots.clear();

        for (ItemListView slot : slots)
        {
            slot.visible = false;
        }
    }

    /**
     * A null unit leaves the panel as it was. A unit without an entity is laid out by classId, one
     * with an entity by the entity's type; optional stats, the row-18 value and DPS follow, each
     * as a label-value pair.
     */
    private void showStats(Unit unit)
    {
        if (unit != null)
        {
            clearRows();

            if (unit.entity == null)
            {
                // Classes 2 and 10 lead with row 18 holding getMaxHpInt and format attack, defense
                // and accuracy as TIME; the other listed classes show six stats with defense and
                // max HP multiplied by 10.
                switch (unit.classId.getValue())
                {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                        addRow(1);
                        addRow(2);
                        addRow(3);
                        addRow(6);
                        addRow(7);
                        addRow(5);
                        addStatRow(unit.getAttack(), ElementType.NORMAL);
                        addStatRow(unit.getMoveRange(), ElementType.NORMAL);
                        addStatRow(unit.getDefense() * 10.0f, ElementType.NORMAL);
                        addStatRow(unit.getMagicPower(), ElementType.NORMAL);
                        addStatRow(unit.getMaxHp() * 10.0f, ElementType.NORMAL);
                        addStatRow(unit.getAccuracy(), ElementType.NORMAL);
                        break;
                    case 2:
                    case 10:
                        addRow(18);
                        addRow(4);
                        addRow(1);
                        addRow(3);
                        addRow(6);
                        addRow(7);
                        addRow(5);
                        addStatRow(unit.getMaxHpInt(), ElementType.NORMAL);
                        addStatRow(unit.getDodge(), ElementType.NORMAL);
                        addStatRow(unit.getAttack(), ElementType.TIME);
                        addStatRow(unit.getDefense(), ElementType.TIME);
                        addStatRow(unit.getMagicPower(), ElementType.NORMAL);
                        addStatRow(unit.getMaxHp(), ElementType.NORMAL);
                        addStatRow(unit.getAccuracy(), ElementType.TIME);
                        break;
                    default:
                        break;
                }
            }
            else
            {
                // Entity types follow the same row layouts as the tower types in showEnemy,
                // reading the entity's fire rate and the unit's own stats.
                switch (unit.entity.type.getValue())
                {
                    case 3:
                        addRow(19);
                        addRow(20);
                        addRow(22);
                        addRow(23);
                        addRow(21);
                        addRow(6);
                        addStatRow(unit.entity.getFireRate(), ElementType.NORMAL);
                        addStatRow(unit.getAttack(), ElementType.NORMAL);
                        addStatRow(unit.getAccuracy(), ElementType.NORMAL);
                        // Body height plus 1 formatted as TIME, and body width times 10 as
                        // DISTANCE; width 0.6 is passed as 6.
                        addStatRow(unit.getBodyHeight() + 1.0f, ElementType.TIME);
                        addStatRow(unit.getBodyWidth() * 10.0f, ElementType.DISTANCE);
                        addStatRow(unit.getMagicPower(), ElementType.NORMAL);
                        break;
                    case 0:
                    case 1:
                    case 2:
                        addRow(19);
                        addRow(1);
                        addRow(2);
                        addRow(3);
                        addRow(6);
                        addRow(5);
                        addStatRow(unit.entity.getFireRate(), ElementType.NORMAL);
                        addStatRow(unit.getAttack(), ElementType.NORMAL);
                        addStatRow(unit.getMoveRange(), ElementType.NORMAL);
                        addStatRow(unit.getDefense() * 10.0f, ElementType.NORMAL);
                        addStatRow(unit.getMagicPower(), ElementType.NORMAL);
                        addStatRow(unit.getAccuracy(), ElementType.NORMAL);
                        break;
                    case 5:
                        addRow(19);
                        if (unit.getAttack() > 0.0f) { addRow(1); }
                        if (unit.getAccuracy() > 0.0f) { addRow(5); }
                        addRow(13);
                        addStatRow(unit.entity.getFireRate(), ElementType.NORMAL);
                        if (unit.getAttack() > 0.0f) { addStatRow(unit.getAttack(), ElementType.NORMAL); }
                        if (unit.getAccuracy() > 0.0f) { addStatRow(unit.getAccuracy(), ElementType.NORMAL); }
                        addStatRow(unit.getCurrentHp(), ElementType.NORMAL);
                        break;
                    case 4:
                        addRow(19);
                        addRow(1);
                        if (unit.getBodyLength() > 0.0f) { addRow(24); }
                        if (unit.getBodyDepth() > 0.0f) { addRow(25); }
                        addRow(6);
                        addStatRow(unit.entity.getFireRate(), ElementType.NORMAL);
                        addStatRow(unit.getAttack(), ElementType.NORMAL);
                        if (unit.getBodyLength() > 0.0f) { addStatRow(unit.getBodyLength(), ElementType.NORMAL); }
                        if (unit.getBodyDepth() > 0.0f) { addStatRow(unit.getBodyDepth(), ElementType.NORMAL); }
                        addStatRow(unit.getMagicPower(), ElementType.NORMAL);
                        break;
                    case 6:
                        addRow(19);
                        addRow(1);
                        addRow(2);
                        addRow(3);
                        addRow(6);
                        addStatRow(unit.entity.getFireRate(), ElementType.NORMAL);
                        addStatRow(unit.getAttack(), ElementType.NORMAL);
                        addStatRow(unit.getMoveRange(), ElementType.NORMAL);
                        addStatRow(unit.getDefense(), ElementType.NORMAL);
                        addStatRow(unit.getMagicPower(), ElementType.NORMAL);
                        break;
                    default:
                        break;
                }
            }

            if (unit.getSpeed() > 0.0f) { addStatRow(unit.getSpeed(), ElementType.NORMAL); addRow(8); }
            if (unit.getWidth() > 0.0f) { addStatRow(unit.getWidth(), ElementType.NORMAL); addRow(9); }
            if (unit.getSplashRadius() > 0.0f) { addStatRow(unit.getSplashRadius(), ElementType.NORMAL); addRow(10); }
            if (unit.getDamageB() > 0.0f) { addStatRow(unit.getDamageB(), ElementType.PERCENT); addRow(15); }
            if (unit.getKnockback() > 0.0f) { addStatRow(unit.getKnockback(), ElementType.PERCENT); addRow(16); }
            if (unit.getReach() > 0.0f) { addStatRow(unit.getReach(), ElementType.NORMAL); addRow(11); }
            if (unit.getExtraDamage() > 0.0f) { addStatRow(unit.getExtraDamage(), ElementType.NORMAL); addRow(26); }
            if (unit.getMoveSpeed() > 0.0f) { addStatRow(unit.getMoveSpeed(), ElementType.NORMAL); addRow(27); }
            if (unit.getClampedHeight() > 0.0f) { addStatRow(unit.getClampedHeight(), ElementType.SPECIAL); addRow(28); }
            if (unit.getPowerValue() > 0.0f) { addStatRow(unit.getPowerValue(), ElementType.PERCENT); addRow(35); }
            if (unit.getCriticalRate() > 0.0f) { addStatRow(unit.getCriticalRate(), ElementType.PERCENT); addRow(36); }
            if (unit.getCostTotal() > 0.0f) { addStatRow(unit.getCostTotal(), ElementType.NORMAL); addRow(37); }
            if (unit.getRangeBonus() > 0.0f) { addStatRow(unit.getRangeBonus(), ElementType.NORMAL); addRow(38); }

            // Classes 2 and 10 already got row 18 with this value at the top; adding the same view
            // again would move it to the new spot while both entries count, leaving an empty label
            // where it first stood.
            if (unit.classId.getValue() != 2 && unit.classId.getValue() != 10 && unit.entity == null && unit.getMaxHpInt() > 0)
            {
                addStatRow(unit.getMaxHpInt(), ElementType.NORMAL);
                addRow(18);
            }

            // DPS is skipped for classes 2 and 10 and for non-positive values.
            if (unit.classId.getValue() != 2 && unit.classId.getValue() != 10 && unit.getDps() > 0.0f)
            {
                addStatRow(unit.getDps(), ElementType.NORMAL);
                addRow(17);
            }

            scroller.setMaximum((shownRows.size() - 10) * 35);
        }
    }

    /**
     * A null state clears the selection, so onUpdate stops rebuilding, and leaves the rows as they
     * were. Otherwise four labels are paired with rounded values; speed is scaled by 10 first, so
     * 1.26 shows as 13.
     */
    private void showPlayerStats(UnitState state)
    {
        if (state == null)
        {
            selection = null;
        }
        else
        {
            clearRows();
            addRow(1);
            addRow(13);
            addRow(14);
            addRow(7);
            // The first three values go through NumberFormatter after rounding; speed is shown as
            // a plain integer.
            addTextRow("" + NumberFormatter.format(Math.round(state.getAvailableHeight())));
            addTextRow("" + NumberFormatter.format(Math.round(state.getHp())));
            addTextRow("" + NumberFormatter.format(Math.round(state.getAvailableWidth())));
            addTextRow("" + Math.round(state.getSpeed() * 10.0f));
            scroller.setMaximum((shownRows.size() - 10) * 35);
        }
    }

    /**
     * Formats the value by the given ElementType constant and adds it as the next value slot.
     */
    private void addStatRow(float value, int type)
    {
        addTextRow(ValueFormatter.formatValue(type, value));
    }

    /**
     * Takes the next unused slot, sets its text and moves it into the value column one 35-unit
     * step below the last; a twenty-third value in one view would make slots.get throw
     * IndexOutOfBoundsException.
     */
    private void addTextRow(String value)
    {
        int index = activeSlots.size();
        ItemListView slot = slots.get(index);
        slot.setText2(value);
        slot.offset.set(new Vector2(
                topAnchor.x,
                topAnchor.y - (float)(activeSlots.size() * 35)));
        activeSlots.add(slot);
    }

    /**
     * Places the label view at the given index in the label column, one 35-unit step below the
     * previous label; an index past the 42 views throws IndexOutOfBoundsException.
     */
    private void addRow(int index)
    {
        AttributeFloatView row = statRows.get(index);
        row.position.set(new Vector2(
                leftAnchor.x,
                leftAnchor.y - (float)(shownRows.size() * 35)));
        shownRows.add(statRows.get(index));
    }

    /**
     * Gives the scroller a 240 by 360 region at the current position, so it has to run after the
     * position is final.
     */
    private void updateScroll()
    {
        scroller.scrollTo(240, 360, position.x, position.y);
    }

    /**
     * Position first, then the scroll region from that position, then the base open; swapping the
     * first two would leave the scroll region at the old spot.
     */
    @Override
    public final void open()
    {
        updatePopupPosition();
        updateScroll();
        super.open();
    }

    /**
     * Only the tower button is cleared; the selected actor and the rows stay until the next show
     * call or clearSelection.
     */
    @Override
    public final void startClose()
    {
        selectedTower = null;
        super.startClose();
    }
}
