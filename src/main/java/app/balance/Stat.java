package app.balance;

import game.fighter.frames.StatValueLookup;

/**
 * Minimal POJO for stat entries stored on items.
 */
public final class Stat {
	/**
	 * All fields default to zero until set, so a new Stat has kind 0, source 0 and target 0.
	 */
	private int kind;
	private float amount;
	private int source;
	private int target;

	public final int getKind() { return this.kind; }
	public final void setKind(int v) { this.kind = v; }
	/**
	 * Looks up the value that {@link StatValueLookup} maps to this stat's kind.
	 */
	public final int getKindLabel() { return StatValueLookup.lookupStat(kind); }
	public final float getAmount() { return this.amount; }
	public final void setAmount(float v) { this.amount = v; }
	/**
	 * Source and target hold the ElementType and TargetKind codes that Spawner assigns.
	 */
	public final int getSource() { return this.source; }
	public final void setSource(int v) { this.source = v; }
	public final int getTarget() { return this.target; }
	public final void setTarget(int v) { this.target = v; }
}
