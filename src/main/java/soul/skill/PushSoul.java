/*
 * Defines a soul stone type with stat id 4 and two rising six-entry effect tables, id 4 up to 0.6
 * and id 0 up to 0.3. Its first three flags are set, and getName picks a string from
 * GameState.busyCount.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import app.util.EncryptedFloat;
import soul.SoulStone;
import soul.SkillIds.SkillId;

public final class PushSoul extends SoulStone {
    public PushSoul(Rarity r) {
        super(r);
        stats.setValue(4);
        this.typeId = SkillId.PUSH;
        level = R.drawable.soul_push_128;
        addEffect(4, new EncryptedFloat[] { 
                new EncryptedFloat(0f), 
                new EncryptedFloat(0f), 
                new EncryptedFloat(0.2f), 
                new EncryptedFloat(0.3f), 
                new EncryptedFloat(0.4f), 
                new EncryptedFloat(0.6f)});
        // At each entry the id 0 table stays below the id 4 table, for example 0.05 against 0.2 at
        // the third entry and 0.3 against 0.6 at the last.
        addEffect(0, new EncryptedFloat[] { 
                new EncryptedFloat(0f), 
                new EncryptedFloat(0f), 
                new EncryptedFloat(0.05f), 
                new EncryptedFloat(0.1f), 
                new EncryptedFloat(0.2f), 
                new EncryptedFloat(0.3f)});
        // Here flags is assigned after the effects are added, and only its first three entries are
        // true.
        flags = new boolean[] { true, true, true, false, false, false };
    }
    
    @Override
	public final String getName() {
    	String name = "";
		// A busyCount outside 0 to 2 returns the empty string.
		if (GameState.busyCount==0) {
			name="重しのソウル";
		} else if (GameState.busyCount==1) {
			name="Attack Up";
		}  else if (GameState.busyCount==2) {
			name="공격력 상승";
		}
		return name;
	}
}
