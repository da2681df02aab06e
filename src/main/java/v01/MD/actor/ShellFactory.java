package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.battle.behavior.ShadowSprite;
import app.battle.behavior.ThrowBomb;
import app.util.Vector2;

/**
 * Creates a shell projectile aimed at a target point.
 */
public final class ShellFactory {

    /**
     * @param source  shooter actor
     * @param dest    target world position
     * @param layer   draw layer for the shell sprite
     */
    public static Actor createShell(Actor source, Vector2 dest, SpriteLayer layer) {
        Actor weapon = GlobalState.achievementManager.obtain();
        weapon.view = layer;
        weapon.cellIndex = 3;
        weapon.flags = R.drawable.battle_shell;
        weapon.animation = TextureCuttingTable.projectile;

        weapon.drift.x = weapon.animation.width / 2.0f;
        weapon.drift.y = weapon.animation.height / 2.0f;

        weapon.position.set(source.position);
        // previousPosition carries the destination, while the shell starts at the shooter's
        // position.
        weapon.previousPosition.set(dest);
        weapon.facing = source.facing;

        weapon.info = GlobalState.enemyManager.obtain();
        weapon.info.source = source;
        weapon.info.sourceSerial = source.serial;
        // Speed comes from getCritical(); no flight duration is computed here.
        weapon.speed = source.unit.getCritical();

        weapon.stateMachine.changeState(ThrowBomb.getInstance());
        weapon.stateMachine.setRenderer(ShadowSprite.getInstance());
        return weapon;
    }
}
