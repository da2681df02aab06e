/*
 * Defines a legendary skill item with no element; its constructor sets type, name and icon and
 * loads two description lines. It then attaches one ten-value effect table under id 0, rising from
 * 0.005 to 0.050, and builds its description text last.
 */
package app.item.attack;

import java.util.ArrayList;
import java.util.Arrays;

import v01.MD.R;
import app.core.GameTypes;
import app.core.GlobalState;
import app.util.EncryptedFloat;
import v01.MD.d.battle.Skill;
import v01.MD.d.battle.SkillFactory;
import v01.MD.dungeon.Element;

public final class AttackUpItem extends Skill{

	public AttackUpItem() {
		this.type = SkillFactory.SkillType.normal_attack_up;
		this.element = Element.Nothing;
		this.rarity = GameTypes.Rarity.LEGENDARY;
		this.displayName = GlobalState.activity.getString(R.string.att_item_normal_attack);
		this.iconRes = R.drawable.att_item_fire__normal_ring;
		
		// Reads strings through GlobalState.activity, which must already be set when this item is
		// constructed.
		this.loadDescriptions();

		this.effects = new ArrayList<>();
		this.addEffect(0, new ArrayList<EncryptedFloat>(Arrays.asList(
				new EncryptedFloat(0.005f),
				new EncryptedFloat(0.008f),
				new EncryptedFloat(0.011f),
				new EncryptedFloat(0.014f),
				new EncryptedFloat(0.017f),
				new EncryptedFloat(0.020f),
				new EncryptedFloat(0.025f),
				new EncryptedFloat(0.030f),
				new EncryptedFloat(0.040f),
				new EncryptedFloat(0.050f)
				)));
		// Runs as the final step, after both the descriptions and the effect table exist.
		this.refreshDescriptionLines();
	}

	@Override
	public final void loadDescriptions(){
		// Clearing first means repeated calls leave exactly these two lines rather than
		// accumulating copies.
		this.descriptions.clear();
		this.descriptions.add(GlobalState.activity.getString(R.string.att_item_normal_attack_desc1));
		this.descriptions.add(GlobalState.activity.getString(R.string.att_item_normal_attack_desc2));
	}
}
