package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import game.fighter.frames.Unit;
import v01.MD.input.HitBox;
import v01.MD.state.unit.StandState;
import app.battle.state.UnitEffectRenderer;
import v01.MD.state.unit.WaitState;
import app.util.Vector2;

/**
 * Creates a friend unit actor from a {@link Unit}.
 */
public final class FriendUnitFactory {

    /**
     * Spawns a friend unit actor at {@code startPos} on the {@code canvas} layer.
     *
     * @param unit  the unit (provides the sprite resource)
     * @param startPos  world position to spawn at
     * @param canvas    draw-layer the actor will be rendered onto
     */
    public static Actor createFriendUnit(Unit unit, Vector2 startPos, SpriteLayer canvas) {
        Actor friend = GlobalState.achievementManager.obtain();
        friend.view = canvas;
        friend.cellIndex = 1;
        // unit.gridX is used as a drawable resource id here. It is compared with
        // R.drawable.unit_friend1 next to choose the sprite cut.
        friend.flags = unit.gridX;

        // The "friend1" graphic uses its own sprite cell
        if (friend.flags == R.drawable.unit_friend1) {
            friend.animation = TextureCuttingTable.friendUnit;
        } else {
            friend.animation = TextureCuttingTable.unit;
        }

        // Reads the cut chosen above, so it must stay after that branch.
        friend.drift.x = friend.animation.width / 2.0f;
        friend.drift.y = 24.0f;

        friend.target = (HitBox) GlobalState.mapManager.obtain();
        friend.target.offsetX = 24.0f;
        friend.target.offsetY = 24.0f;
        friend.target.width = 48.0f;
        friend.target.height = 48.0f;
        // The offsets and the radius are each half of the 48-wide box.
        friend.target.scale = 24.0f;
        friend.target.anchor = friend;
        friend.target.camera = friend.view;

        friend.facing = 3;
        friend.angle = 3.1415927f;

        friend.unit = unit;
        friend.position.set(startPos);

        friend.stateMachine.setCombatState(WaitState.getInstance());
        friend.stateMachine.setSlotE(null);
        friend.stateMachine.changeState(StandState.getInstance());
        friend.stateMachine.setRenderer(UnitEffectRenderer.getInstance());
        friend.stateMachine.setSubState(unit.pivot);

        // Bind the unit's battle target to this layer if the unit has one.
        if (friend.unit.battleTarget != null) {
            friend.unit.battleTarget.layer = canvas;
        }

        friend.syncState();
        return friend;
    }
}
