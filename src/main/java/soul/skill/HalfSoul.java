/*
 * Defines a soul stone type with stat id 43's neighbour 44, a power of -1 and a private halfRatio
 * of -0.4. It narrows slotEnabled to seven entries and registers two six-entry effect tables: id
 * 46 at -1 for every entry and id 47 climbing toward zero. getName picks its string from
 * GameState.busyCount.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import soul.SoulStone;
import soul.SkillIds.SkillId;

public final class HalfSoul extends SoulStone {
    private EncryptedFloat halfRatio;
    
    public HalfSoul(Rarity r) {
        super(r);
        // halfRatio is set only here, and its -0.4 equals the last entry of the id 47 table.
        this.halfRatio = new EncryptedFloat(-0.4f);
        stats.setValue(44);
        this.typeId = SkillId.HALF_SOUL;
        this.power = new EncryptedFloat(-1f);
        level = R.drawable.soul_halfsoul_128;
        // The array has seven entries with only the third false, while flags below has six.
        slotEnabled = new boolean[] { true, true, false, true, true, true, true };
        flags = new boolean[] { false, false, false, false, false, false };
        addEffect(46, new EncryptedFloat[] { 
        		new EncryptedFloat(-1f), 
        		new EncryptedFloat(-1f), 
        		new EncryptedFloat(-1f), 
        		new EncryptedFloat(-1f), 
        		new EncryptedFloat(-1f), 
        		new EncryptedFloat(-1f)});
        // The id 47 values shrink in size from -0.8, -0.8, -0.7, -0.6 and -0.5 to -0.4 at the last
        // entry.
        addEffect(47, new EncryptedFloat[] { 
        		new EncryptedFloat(-0.80f), 
        		new EncryptedFloat(-0.80f), 
        		new EncryptedFloat(-0.7f), 
        		new EncryptedFloat(-0.60f), 
        		new EncryptedFloat(-0.50f), 
        		new EncryptedFloat(-0.40f) });
    }
    
    @Override
	public final String getName() {
    	String name = "";
		// A busyCount outside 0 to 2 returns the empty string.
		if (GameState.busyCount==0) {
			name="半魂のソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
		return name;
	}
}
