/*
 * Defines a legendary skill item with no element; its constructor sets type, name and icon, loads
 * two description lines, attaches two effect tables and then builds its description text. Both
 * tables go in under effect ids 0 and 4 and hold the same ten values, rising from 0.003 to 0.030.
 * Descriptions are loaded before the effects, and refreshDescriptionLines runs only once both are
 * in place.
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

public final class AttackPushUpItem extends Skill{

	public AttackPushUpItem() {
		this.type = SkillFactory.SkillType.normal_attack_push_up;
		this.element = Element.Nothing;
		this.rarity = GameTypes.Rarity.LEGENDARY;
		this.displayName = GlobalState.activity.getString(R.string.att_item_normal_attack_push);
		this.iconRes = R.drawable.att_item_fire__normal_gem;
		
		// Reads both strings through GlobalState.activity, which must already be set when this
		// item is constructed.
		this.loadDescriptions();

		// Assigned before any addEffect call, so effects is a fresh empty list when the two tables
		// are added.
		this.effects = new ArrayList<>();
		
		this.addEffect(0, new ArrayList<EncryptedFloat>(Arrays.asList(
				new EncryptedFloat(0.003f),
				new EncryptedFloat(0.005f),
				new EncryptedFloat(0.007f),
				new EncryptedFloat(0.009f),
				new EncryptedFloat(0.011f),
				new EncryptedFloat(0.013f),
				new EncryptedFloat(0.015f),
				new EncryptedFloat(0.020f),
				new EncryptedFloat(0.025f),
				new EncryptedFloat(0.030f)
		)));
		this.addEffect(4, new ArrayList<EncryptedFloat>(Arrays.asList(
				new EncryptedFloat(0.003f),
				new EncryptedFloat(0.005f),
				new EncryptedFloat(0.007f),
				new EncryptedFloat(0.009f),
				new EncryptedFloat(0.011f),
				new EncryptedFloat(0.013f),
				new EncryptedFloat(0.015f),
				new EncryptedFloat(0.020f),
				new EncryptedFloat(0.025f),
				new EncryptedFloat(0.030f)
		)));

		this.refreshDescriptionLines();
	}

	@Override
	public final void loadDescriptions(){
		// Clearing first keeps a repeated call from appending copies; afterwards descriptions
		// holds exactly these two lines.
		this.descriptions.clear();
		this.descriptions.add(GlobalState.activity.getString(R.string.att_item_normal_attack_push_desc1));
		this.descriptions.add(GlobalState.activity.getString(R.string.att_item_normal_attack_push_desc2));
	}
}
