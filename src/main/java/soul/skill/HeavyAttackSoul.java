/*
 * Defines a soul stone type with stat id 3 that sets no power of its own, so power stays as the
 * base constructor left it. It adds two six-entry effect tables: id 0 rising to 0.7 and id 1 a
 * flat -0.3 for every entry. getName picks its string from GameState.busyCount.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import soul.SoulStone;
import soul.SkillIds.SkillId;

public final class HeavyAttackSoul extends SoulStone {
    public HeavyAttackSoul(Rarity r) {
        super(r);
        stats.setValue(3);
        this.typeId = SkillId.HEAVY_ATTACK;
        level = R.drawable.soul_heavyattack_128;
        flags = new boolean[] { false, false, false, false, false, false };
		// The first two entries are zero, so the id 0 bonus only appears from the third entry on:
		// 0.2, 0.3, 0.45, 0.7.
		addEffect(0, new EncryptedFloat[] { 
                new EncryptedFloat(0f), 
                new EncryptedFloat(0f), 
                new EncryptedFloat(0.2f), 
                new EncryptedFloat(0.3f), 
                new EncryptedFloat(0.45f), 
                new EncryptedFloat(0.7f)});
        // Unlike the id 0 table, this one does not vary across the six entries.
        addEffect(1, new EncryptedFloat[] { 
                new EncryptedFloat(-0.3f), 
                new EncryptedFloat(-0.3f), 
                new EncryptedFloat(-0.3f), 
                new EncryptedFloat(-0.3f), 
                new EncryptedFloat(-0.3f), 
                new EncryptedFloat(-0.3f)});
    }
    
    @Override
	public final String getName() {
    	String name = "";
		// A busyCount outside 0 to 2 yields an empty name.
		if (GameState.busyCount==0) {
			name="鈍獣のソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
		return name;
	}
}
