/*
 * Defines an 80-level passive skill that raises a unit's attackPercent by the current level times
 * a multiplier. The constructor fills one levelValues entry per level, sets the multiplier from
 * unitValue, and registers an attack effect shown as a percentage; apply and describeLevel then
 * read that state. Calls to apply add to the unit, so each call stacks another increment.
 */
package app.skill.artillery;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class NewPowderSkill extends SkillBase {
	
	public NewPowderSkill() {
		this.level.setValue(5004);
		this.setMaxLevel(80);
		// Index 0 is 0; every later index i holds 5*i + 5, so index 1 is 10 and index 79 is 400,
		// covering all 80 levels set just above.
		this.levelValues[0].setValue(0);
		this.levelValues[1].setValue(10);
		this.levelValues[2].setValue(15);
		this.levelValues[3].setValue(20);
		this.levelValues[4].setValue(25);
		this.levelValues[5].setValue(30);
		this.levelValues[6].setValue(35);
		this.levelValues[7].setValue(40);
		this.levelValues[8].setValue(45);
		this.levelValues[9].setValue(50);
		this.levelValues[10].setValue(55);
		this.levelValues[11].setValue(60);
		this.levelValues[12].setValue(65);
		this.levelValues[13].setValue(70);
		this.levelValues[14].setValue(75);
		this.levelValues[15].setValue(80);
		this.levelValues[16].setValue(85);
		this.levelValues[17].setValue(90);
		this.levelValues[18].setValue(95);
		this.levelValues[19].setValue(100);
		this.levelValues[20].setValue(105);
		this.levelValues[21].setValue(110);
		this.levelValues[22].setValue(115);
		this.levelValues[23].setValue(120);
		this.levelValues[24].setValue(125);
		this.levelValues[25].setValue(130);
		this.levelValues[26].setValue(135);
		this.levelValues[27].setValue(140);
		this.levelValues[28].setValue(145);
		this.levelValues[29].setValue(150);
		this.levelValues[30].setValue(155);
		this.levelValues[31].setValue(160);
		this.levelValues[32].setValue(165);
		this.levelValues[33].setValue(170);
		this.levelValues[34].setValue(175);
		this.levelValues[35].setValue(180);
		this.levelValues[36].setValue(185);
		this.levelValues[37].setValue(190);
		this.levelValues[38].setValue(195);
		this.levelValues[39].setValue(200);
		this.levelValues[40].setValue(205);
		this.levelValues[41].setValue(210);
		this.levelValues[42].setValue(215);
		this.levelValues[43].setValue(220);
		this.levelValues[44].setValue(225);
		this.levelValues[45].setValue(230);
		this.levelValues[46].setValue(235);
		this.levelValues[47].setValue(240);
		this.levelValues[48].setValue(245);
		this.levelValues[49].setValue(250);
		this.levelValues[50].setValue(255);
		this.levelValues[51].setValue(260);
		this.levelValues[52].setValue(265);
		this.levelValues[53].setValue(270);
		this.levelValues[54].setValue(275);
		this.levelValues[55].setValue(280);
		this.levelValues[56].setValue(285);
		this.levelValues[57].setValue(290);
		this.levelValues[58].setValue(295);
		this.levelValues[59].setValue(300);
		this.levelValues[60].setValue(305);
		this.levelValues[61].setValue(310);
		this.levelValues[62].setValue(315);
		this.levelValues[63].setValue(320);
		this.levelValues[64].setValue(325);
		this.levelValues[65].setValue(330);
		this.levelValues[66].setValue(335);
		this.levelValues[67].setValue(340);
		this.levelValues[68].setValue(345);
		this.levelValues[69].setValue(350);
		this.levelValues[70].setValue(355);
		this.levelValues[71].setValue(360);
		this.levelValues[72].setValue(365);
		this.levelValues[73].setValue(370);
		this.levelValues[74].setValue(375);
		this.levelValues[75].setValue(380);
		this.levelValues[76].setValue(385);
		this.levelValues[77].setValue(390);
		this.levelValues[78].setValue(395);
		this.levelValues[79].setValue(400);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 3));
		// Depends on unitValue already being set in SkillBase; with a unitValue of 1 the
		// multiplier is 0.2.
		this.multiplierRange.setValue(this.unitValue.getValue()*0.2f);
		this.labels= new String[]{"強火薬","New Powder","강화탄"};
		// One row of three columns, Japanese, English and Korean in that order, chosen later by
		// GameState.busyCount.
		history.add(new String[]{
				"[攻撃力]が上がります。",
				"[Attack] will increase. ",
				"[공격력]이 상승합니다. "
		});
		// The shown value is the multiplier times 100, truncated to int, so a multiplier of 0.2
		// appears as 20.
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.attack,true,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		// Adds rather than sets: e.g. level 3 with multiplier 0.2 adds 0.6 to attackPercent each
		// time apply runs.
		me.attackPercent.addValue(this.currentLevel.getValue()*this.multiplierRange.getValue());
	}
	
	private float getPercent() {
		return this.multiplierRange.getValue()*100;
	}
	
	@Override
	public final String describeLevel(int level) {
		String proposition;
		// Looks up history by the level index, so level must be a valid index into the history
		// list.
		proposition= history.get(level)[GameState.busyCount];
		switch(level) {
			case 0:
				break;
			// Level 1 runs the text through String.format with the whole-number percent; the shown
			// text has no format specifier, so it comes back unchanged.
			case 1:
				proposition= String.format(proposition, ((int)this.getPercent()));
				break;
			// Any other level gets the English suffix appended whatever language column was
			// chosen.
			default:
				proposition+= " default skill.";
				break;
		}
		return proposition;
	}
	
}
