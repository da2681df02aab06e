/*
 * Unit button for challenge battles that rebuilds its on-screen unit view from whatever unit
 * ChallengeBattle finds for a given index. setUnitIndex stores the index, or -1 when it falls
 * outside GameState.allUnits. If a unit is found, it swaps the previous view for a new friendly
 * unit built from a level-1 copy and then refreshes the level display. The button counts as locked
 * whenever ChallengeBattle reports a weapon for the stored index.
 */
package app.ui.challenge;

import v01.MD.actor.FriendUnitFactory2;
import v01.MD.actor.UnitManager;
import v01.MD.battle.button.UnitButton;
import v01.MD.core.Settings;
import app.text.draw.SpriteLayer;
import battle.effects.ChallengeBattle;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.battle.state.PulseRenderer;
import v01.MD.util.DebugLog;
import app.util.Vector2;

public final class ChallengeEmployButton extends UnitButton {
    public ChallengeEmployButton(SpriteLayer renderer, int index) {
        super(renderer, index);
    }

    @Override
    public final void setUnitIndex(int index) {
        // Indices outside GameState.allUnits, including negative ones, are stored as -1; the
        // lookup below still receives the argument as passed.
        if (index < 0 || index >= GameState.allUnits.size()) {
            unitIndex = -1;
        } else {
            unitIndex = index;
        }
        if (ChallengeBattle.findUnit(index) != null) {
            Unit unit = ChallengeBattle.findUnit(index);
            DebugLog.log("ChallengeEmploybutton", " changeUnit level = " + unit.level.getValue());
            if (unit.battleTarget != null) {
                DebugLog.log("ChallengeEmploybutton", " changeUnit weapon level = " + unit.battleTarget.level.getValue());
            }
            // a fresh level-1 copy of the unit, keeping its equipment
            Unit copy = new Unit(0, unit.classId.getValue(), 0, 1, 0.0);
            copy.battleTarget = unit.battleTarget;
            // The previous view is handed back to UnitManager before the field is overwritten with
            // the new one.
            UnitManager.releaseUnit(unitView);
            unitView = FriendUnitFactory2.createFriendUnit(copy, new Vector2(), this.renderer);
            unitView.stateMachine.setRenderer(PulseRenderer.getInstance());
            unitView.color.copyFrom(color);
            // Places the view two slots above this button's own layer.
            unitView.assignedSlot = layer + 2;
            // With skipIntro set, the view syncs its state at once; otherwise it starts on the
            // unit's boxA pattern.
            if (Settings.skipIntro) {
                unitView.syncState();
            } else {
                unitView.setPattern(unitView.unit.boxA);
            }
            refreshLevel();
        }
    }

    @Override
    protected final boolean isLocked() {
        return ChallengeBattle.hasWeapon(unitIndex);
    }
}
