/*
 * Defines a soul stone type with stat id 45 and no power set here. It has two six-entry effect
 * tables: id 45 fixed at 1 for every entry, and id 0 zero for the first two entries then 0.2, 0.3,
 * 0.45 and 0.7. getName picks a string from GameState.busyCount.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import soul.SoulStone;
import soul.SkillIds.SkillId;

public final class NoSkillAttackSoul extends SoulStone {
    public NoSkillAttackSoul(Rarity r) {
        super(r);
        stats.setValue(45);
        this.typeId = SkillId.NO_SKILL_ATTACK;
        level = R.drawable.soul_noskillattack_128;
        flags = new boolean[] { false, false, false, false, false, false };
        // The id 45 table matches the stat id set above and does not change across the six
        // entries.
        addEffect(45, new EncryptedFloat[] { 
                new EncryptedFloat(1f), 
        		new EncryptedFloat(1f), 
        		new EncryptedFloat(1f), 
        		new EncryptedFloat(1f), 
        		new EncryptedFloat(1f), 
        		new EncryptedFloat(1f)});
        addEffect(0, new EncryptedFloat[] { 
        		new EncryptedFloat(0f), 
        		new EncryptedFloat(0f), 
        		new EncryptedFloat(0.20f), 
        		new EncryptedFloat(0.30f), 
        		new EncryptedFloat(0.45f), 
        		new EncryptedFloat(0.70f)});
    }
    
    @Override
	public final String getName() {
    	String name = "";
		// A busyCount outside 0, 1 and 2 leaves the name empty.
		if (GameState.busyCount==0) {
			name="愚直のソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
		return name;
	}
}
