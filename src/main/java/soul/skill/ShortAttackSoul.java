/*
 * Defines a soul stone type with stat id 41 that narrows slotEnabled to seven entries with the
 * third off. It pairs a flat -0.65 effect under id 49 with an id 0 table rising from zero to 0.8.
 * No power is set here, and getName picks a string from GameState.busyCount.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import soul.SoulStone;
import soul.SkillIds.SkillId;

public final class ShortAttackSoul extends SoulStone {
	public ShortAttackSoul(Rarity r) {
		super(r);
		stats.setValue(41);
		this.typeId = SkillId.SHORT_ATTACK;
		level = R.drawable.soul_shortattack_128;
		// This uses the same seven-entry pattern as HalfSoul, with only the third entry false.
		slotEnabled = new boolean[] { true, true, false, true, true, true, true };
		flags = new boolean[] { false, false, false, false, false, false };
		// The id 49 penalty is -0.65 at every entry, while the id 0 bonus below reaches 0.8 only
		// at the last entry.
		addEffect(49, new EncryptedFloat[] { 
                new EncryptedFloat(-0.65f), 
        		new EncryptedFloat(-0.65f), 
        		new EncryptedFloat(-0.65f), 
        		new EncryptedFloat(-0.65f), 
        		new EncryptedFloat(-0.65f), 
        		new EncryptedFloat(-0.65f)});
		addEffect(0, new EncryptedFloat[] { 
                new EncryptedFloat(0f), 
        		new EncryptedFloat(0f), 
        		new EncryptedFloat(0.20f), 
        		new EncryptedFloat(0.30f), 
        		new EncryptedFloat(0.50f), 
        		new EncryptedFloat(0.80f)});
	}

	@Override
	public final String getName() {
    	String name = "";
		// Any busyCount value besides 0, 1 or 2 gives an empty name.
		if (GameState.busyCount==0) {
            name = "縮殺のソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
		return name;
	}
}
