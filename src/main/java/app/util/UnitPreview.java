/*
 * Shows a preview actor for one unit from GameState.allUnits. select builds a fresh unit of the
 * chosen class, carries over its equipped weapon, and wraps it in a friend actor drawn through
 * TargetFlashRenderer. update then keeps that weapon in sync with the source unit, copies the
 * overlay's color, and places and renders the actor each frame. apply writes the slot and advances
 * the actor's pattern.
 */
package app.util;

import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory;
import v01.MD.actor.UnitManager;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.battle.state.TargetFlashRenderer;

public final class UnitPreview {
	public static final Color white= new Color(1.0f, 1.0f, 1.0f, 1.0f);
	private SpriteLayer renderer;
	public Actor unit;
	private int slot;
	private Renderable overlay;
	public Color tint;
	public Vector2 position;
	private int selectedIndex= -1;
	public FloatRect frame= TextureCuttingTable.tile48.regions[1][0];
	private Vector2 anchor= new Vector2();

	public UnitPreview(SpriteLayer renderer, Vector2 position) {
		this.renderer= renderer;
		// Slot 2 is the value apply later writes into the actor.
		this.slot= 2;
		this.tint= new Color(white);
		this.position= new Vector2();
		this.position.set(position);
	}

	public final void setOverlay(Renderable overlay) {
		this.overlay= overlay;
	}

	public final void update() {
		if (this.selectedIndex != -1) {
			if (this.selectedIndex != -1) {
				Unit s= GameState.allUnits.get(this.selectedIndex);
				// The source unit is read again on every update, so a weapon change on the real
				// unit shows up in the preview.
				if (this.unit.unit.battleTarget != s.battleTarget) {
					this.unit.unit.battleTarget= s.battleTarget;
				}
			}
			if (this.unit != null) {
				if (this.overlay != null) {
					this.unit.color.copyFrom(this.overlay.getDrawable());
				}
				this.unit.position.set(this.position);
				this.unit.position.x += 4.0f;
				Vector2 offset= GlobalState.unlockManager.obtain();
				// Centers the actor: with position x 100, a 48-wide animation and zero drift, the
				// actor ends up at x 100 + 4 - 24 = 80.
				offset.set(this.unit.animation.width / 2.0f, this.unit.animation.height / 2.0f);
				offset.subtract(this.unit.drift);
				this.unit.position.subtract(offset);
				GlobalState.unlockManager.release(offset);
				this.unit.stateMachine.render();
			}
		}
	}

	public final void apply() {
		if (this.unit != null) {
			this.unit.assignedSlot= this.slot;
			this.unit.getPattern().advance(this.unit);
		}
	}

	public final void select(int id) {
		this.selectedIndex= id;
		if (id != -1) {
			this.frame= TextureCuttingTable.getTileFor(getSelectedUnit().gridX);
			Unit source= GameState.allUnits.get(id);
			Unit copy= new Unit(0, source.classId.getValue(), 0, 1, 0.0d);
			copy.battleTarget= source.battleTarget;
			// The previous preview actor is released before its replacement is created.
			UnitManager.releaseUnit(this.unit);
			this.unit= FriendUnitFactory.createFriendUnit(copy, new Vector2(), this.renderer);
			this.unit.stateMachine.setRenderer(TargetFlashRenderer.getInstance());
			this.unit.color.copyFrom(this.tint);
			// Settings.skipIntro decides between syncing the actor's state now and starting it on
			// the boxA pattern.
			if (Settings.skipIntro) {
				this.unit.syncState();
			} else {
				this.unit.setPattern(this.unit.unit.boxA);
			}
		}
	}

	private Unit getSelectedUnit() {
		try {
			if (this.selectedIndex != -1) {
				return GameState.allUnits.get(this.selectedIndex);
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}
}
