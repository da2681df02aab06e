/*
 * Holds five action slots for one owner Actor and drives their lifecycle. Each setter calls onExit
 * on the outgoing action, stores the new one, then calls onEnter and onReady on it; passing null
 * just clears the slot. Ticking is split: resetSlots ticks slots B, C and E, finishSlotD ticks D,
 * and render ticks A, so the caller decides each slot's order and frequency. The touch methods
 * forward input only to slot D.
 */
package v01.MD.action;

import v01.MD.actor.Actor;

public final class ActionSlots {
	private Action slotA;
	private Action slotB;
	
	private Action slotC;
	private Action previousSlotC;
	
	private Action slotD;
	
	/**
	 * Public, so code that assigns it directly skips the onExit, onEnter and onReady calls that
	 * setSlotE makes.
	 */
	public Action slotE;
	
	private Actor owner;
	
	/**
	 * Slot A is not assigned here but starts null by Java default, so all five slots begin empty.
	 */
	public ActionSlots(Actor owner) {
		this.owner = owner;
		slotB = null;
		slotC = null;
		slotD = null;
		this.slotE= null;
	}
	
	
	/**
	 * Ticks B, C and E in that order; slots A and D are ticked only through render and
	 * finishSlotD.
	 */
	public final void resetSlots() {
		if(slotB != null) slotB.onTick(owner);
		if(slotC != null) slotC.onTick(owner);
		if(slotE != null) slotE.onTick(owner);
		
	}

	/* remembers the replaced action before switching */
	public final void changeState(Action action) {
		// Saved before onExit so previousSlotC holds the outgoing action even when the new action
		// is null.
		previousSlotC = this.slotC;
		
		if(this.slotC != null) {
			slotC.onExit(owner);
		}
		
		this.slotC = action;
		
		if(this.slotC != null) {
			this.slotC.onEnter(owner);
			this.slotC.onReady(owner);
		}
	}
	
	public final void finishSlotD() {
		if(slotD != null) {
			slotD.onTick(owner);
		}
	}
	
	public final void setCombatState(Action action) {

		if(slotB != null) {
			slotB.onExit(owner);
		}
		
		slotB = action;
		
		if(slotB != null) {
			slotB.onEnter(owner);
			slotB.onReady(owner);
		}
	}
	
	public final void setSubState(Action action) {
		if(this.slotD != null) {
			slotD.onExit(owner);
		}
		
		this.slotD = action;
		
		if(this.slotD != null) {
			slotD.onEnter(owner);
			slotD.onReady(owner);
		}
	}
	
	/**
	 * Slot D must hold a ChainAction whenever the four touch methods are called, or the cast
	 * throws ClassCastException.
	 */
	public final void onTouchStarted() {
		if(slotD != null)
			((ChainAction)slotD).prepare(owner);
	}
	
	public final void onTouchHeld() {
		if(slotD != null)
			((ChainAction)slotD).run(owner);
	}
	
	public final void onTouchReleased() {
		if(slotD != null)
			((ChainAction)slotD).conclude(owner);
	}
	
	public final void onDragCancelled() {
		if(slotD != null)
			((ChainAction)slotD).cleanup(owner);
	}
	
	public final void setRenderer(Action action) {
		if(slotA != null) {
			slotA.onExit(owner);
		}
		slotA = action;
		if(slotA != null) {
			slotA.onEnter(owner);
			slotA.onReady(owner);
		}
	}
	public final void render() {
		if(slotA != null) {
			slotA.onTick(owner);
		}
	}
	
	
	/**
	 * The skill actions call this with null from their own onTick to end themselves, which still
	 * runs their onExit.
	 */
	public final void setSlotE(Action action) {
		if(slotE != null) {
		slotE.onExit(owner);
		}
		slotE = action;
		if(slotE != null) {
			slotE.onEnter(owner);
			slotE.onReady(owner);
		} 
	}
	
	public final Action getState() {
		return this.slotC;
	}
	
}
