/*
 * Defines a legendary skill item with no element; it sets type, name and icon, loads two
 * description lines and attaches one ten-value table under effect id 21. The table rises in steps
 * of 0.10 from 0.10 to 0.70, then jumps to 1.10, 1.50 and 2.00.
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

public final class RangeUpItem extends Skill{

	public RangeUpItem() {
		this.type = SkillFactory.SkillType.normal_range;
		this.element = Element.Nothing;
		this.rarity = GameTypes.Rarity.LEGENDARY;
		this.displayName = GlobalState.activity.getString(R.string.att_item_normal_range);
		this.iconRes = R.drawable.att_item_fire__normal_neckless;

		// Uses GlobalState.activity for the strings, so the activity must be set before
		// construction.
		this.loadDescriptions();

		this.effects = new ArrayList<>();
		this.addEffect(21, new ArrayList<EncryptedFloat>(Arrays.asList(
				new EncryptedFloat(0.10f),
				new EncryptedFloat(0.20f),
				new EncryptedFloat(0.30f),
				new EncryptedFloat(0.40f),
				new EncryptedFloat(0.50f),
				new EncryptedFloat(0.60f),
				new EncryptedFloat(0.70f),
				new EncryptedFloat(1.10f),
				new EncryptedFloat(1.50f),
				new EncryptedFloat(2.00f)
		)));

		// Called last so the description lines are built after both the descriptions and the
		// effect table are set.
		this.refreshDescriptionLines();
	}

	@Override
	public final void loadDescriptions(){
		// Clearing first keeps exactly two description lines, however often this runs.
		this.descriptions.clear();
		this.descriptions.add(GlobalState.activity.getString(R.string.att_item_normal_range_desc1));
		this.descriptions.add(GlobalState.activity.getString(R.string.att_item_normal_range_desc2));
	}
}
