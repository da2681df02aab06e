/*
 * Per-group record of encrypted integer counters, a stage element, a mode, and an ordered history
 * of expected values. counterE acts as a cursor into history: matchNext moves it forward only when
 * the next expected value arrives, and isFinished reports when it has reached the end. The other
 * counters are get/set pairs, with two reads adjusted: level is reported plus one, and elapsed
 * time is read in seconds.
 */
package app.stagelabel;

import java.util.ArrayList;
import java.util.List;

import v01.MD.actor.EnemyFactory;
import v01.MD.dungeon.Element;
import app.util.EncryptedInt;

public final class StageProgress2 {
	private EncryptedInt counterB = new EncryptedInt();
	private EncryptedInt counterC = new EncryptedInt();
	private EncryptedInt counterD = new EncryptedInt();
	private EncryptedInt counterE = new EncryptedInt();
	private EncryptedInt counterF = new EncryptedInt();
	private EncryptedInt counterG = new EncryptedInt();
	private EncryptedInt counterH = new EncryptedInt();
	private EncryptedInt counterI = new EncryptedInt();
	private EncryptedInt comboCount = new EncryptedInt();
	/** How many reinforcements were sent to this troop's lane. */
	private EncryptedInt reinforceCount = new EncryptedInt();
    private Element stageType = Element.Nothing;
	private int mode = EnemyFactory.EnemyCategory.ONE;
	public List<Integer> history = new ArrayList<>();

	/**
	 * Example: with history [4, 7] and the cursor at 0, matchNext(7) returns false, then
	 * matchNext(4) returns true and moves the cursor to 1. Once the cursor reaches the size, every
	 * call returns false. An empty history never matches.
	 */
	public final boolean matchNext(int value) {
		boolean result;
		if (this.history.size() <= counterE.getValue()) {
			result = false;
		} else {
			if (history.get(counterE.getValue()) == value) {
				counterE.addValue(1);
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	public final boolean isFinished() {
		return history.size() <= counterE.getValue();
	}

	public final int getCounterB() {
		return counterB.getValue();
	}

    public final int getCounterC() {
        return counterC.getValue();
    }

	public final int getCounterD() {
		return counterD.getValue();
	}

	/**
	 * setLevel(0) reads back as 1 here.
	 */
	public final int getCounterF() {
		return counterF.getValue() + 1;
	}

	public final int getCounterG() {
		return counterG.getValue();
	}

	public final int getMode() {
		return mode;
	}

	public final void setCounterB(int value) {
		counterB.setValue(value);
	}

	public final void setEnemyType(int value) {
        counterC.setValue(value);
	}

	public final void setCounterD(int value) {
		counterD.setValue(value);
	}

	public final void setLevel(int value) {
		counterF.setValue(value);
	}

	public final void setDelay(int value) {
		counterG.setValue(value);
	}

	/**
	 * Moves mode to THREE only; passing false leaves it unchanged, and nothing here resets it to
	 * ONE.
	 */
	public final void markCleared(boolean cleared) {
		if (cleared) {
			mode = EnemyFactory.EnemyCategory.THREE;
		}
	}

	public final int getCounterH() {
		return counterH.getValue();
	}

	public final void setInterval(int value) {
		counterH.setValue(value);
	}

	/**
	 * The stored value is read as milliseconds, so 1500 gives 1.5.
	 */
	public final float getElapsedSeconds() {
		return counterI.getValue() / 1000.0F;
	}

	/**
	 * Overwrites the stored value rather than adding to it.
	 */
	public final void addElapsed(int value) {
		counterI.setValue(value);
	}

	/**
	 * The skill type an enemy of this group may drop (EnemyFactory copies it into UnitState.combo,
	 * DamageState reads it). No template sets it, so it stays 0.
	 */
	public final int getComboCount() {
		return comboCount.getValue();
	}

    public final Element getStageType() {
        return stageType;
    }

    public final void setStageType(Element stageType) {
        this.stageType = stageType;
    }

	public final int getReinforceCount() {
		return reinforceCount.getValue();
	}

	public final void setReinforceCount(int value) {
		reinforceCount.setValue(value);
	}
}
