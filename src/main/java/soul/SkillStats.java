/*
 * Pairs a base integer with a table of float values indexed by rarity ordinal.
 */
package soul;

import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class SkillStats {

	public EncryptedInt base;
	public EncryptedFloat[] levels;

	public SkillStats(final EncryptedInt base, final EncryptedFloat[] lv_stat) {
		// Base is rebuilt as a new EncryptedInt, while lv_stat is kept by reference.
		this.base = new EncryptedInt(base.getValue());
		this.levels = lv_stat;
	}

	// one value per rarity, indexed by ordinal
	public final float valueFor(final Rarity type) {
		return this.levels[type.ordinal()].getValue();
	}
}
