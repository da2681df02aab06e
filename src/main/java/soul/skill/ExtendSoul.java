/*
 * Defines one soul stone type by filling in the SoulStone base fields. Its constructor sets stat
 * id 43, its skill type and a power scaled by DefaultRates.SkillScale. It also sets an image
 * resource, six cleared flags and a single six-entry effect table under id 43.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import soul.SoulStone;
import soul.DefaultRates;
import soul.SkillIds.SkillId;

public final class ExtendSoul extends SoulStone {

    public ExtendSoul(Rarity r) {
        super(r);
        stats.setValue(43);
        this.typeId = SkillId.EXTEND_SKILL;
        // Power is 0.2 times the global skill scale, so a scale of 1.5 gives 0.3.
        this.power = new EncryptedFloat(0.2f * DefaultRates.SkillScale.getValue());
        level = R.drawable.soul_extend_skill_128;
        flags = new boolean[] { false, false, false, false, false, false };
        addEffect(43, new EncryptedFloat[] { 
                new EncryptedFloat(0f), 
        		new EncryptedFloat(0f), 
        		new EncryptedFloat(0.20f), 
        		new EncryptedFloat(0.30f), 
        		new EncryptedFloat(0.50f), 
        		new EncryptedFloat(0.80f)});
    }
    @Override
	public final String getName() {
    	// Any GameState.busyCount other than 0, 1 or 2 leaves the name empty.
    	String name = "";
		if (GameState.busyCount==0) {
			name="無尽のソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
		return name;
	}
    
}
