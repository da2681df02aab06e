/*
 * Runs when the skill command is pressed. After resetting the game-over state, it stops with an
 * interval banner if refreshLayout returns false. Otherwise it queues the skill of each player
 * unit whose cooldown has run out and adds that skill's power to the unit's skill gauge. A banner
 * reports when no unit has a skill, or when every skill is still cooling down.
 */
package v01.MD.battle.button;

import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.input.BattleScene;
import v01.MD.input.ClickAction;
import app.core.UiMessage;
import battle.skill.BaseSkillState;
import v01.MD.scene.SceneManager;

/**
 * スキルコマンドボタンの押下時処理
 * 味方ユニットにスキル発動を試みる
 */
final class SkillCommandAction extends ClickAction {
    /** 味方ユニットのスキルを発動キューに追加する */
    @Override
    public final void perform() {
        SceneManager.getGameScene().resetGameOver();
        // A false refreshLayout ends the action before any unit is examined.
        if (!SceneManager.getGameScene().refreshLayout()) {
            SceneManager.getGameScene();
            BattleScene.showBanner(UiMessage.BATTLE_TOAST_SKILL_INTERVAL);
            return;
        }
        boolean noneActivated = true;
        boolean hasAnySkill = false;
        for (Actor actor : UnitManager.playerUnits) {
            if (actor.unit.animation != null) {
                // A remaining cooldown of zero or less counts as ready, and any unit with a skill,
                // ready or not, sets hasAnySkill.
                if (actor.unit.cooldown.remaining() <= 0) {
                    actor.stateMachine.setSlotE(actor.unit.animation);
                    // The cast requires every unit's animation to be a BaseSkillState.
                    actor.unit.addSkillGauge(((BaseSkillState) actor.unit.animation).getPower());
                    noneActivated = false;
                    hasAnySkill = true;
                } else {
                    hasAnySkill = true;
                }
            }
        }
        if (!hasAnySkill) {
            SceneManager.getGameScene();
            BattleScene.showBanner(UiMessage.BATTLE_TOAST_NOBODY_HAS_SKILL);
        } else if (noneActivated) {
            SceneManager.getGameScene();
            BattleScene.showBanner(UiMessage.BATTLE_TOAST_SKILL_DELAY);
        }
    }
}
