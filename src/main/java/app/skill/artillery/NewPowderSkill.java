package app.skill.artillery;

import v01.MD.core.GameState;
import app.core.UiMessage;
import v01.MD.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import v01.MD.skill.SkillFactory;

/**
 * Eighty-level skill raising attackPercent by a fixed step per level.
 */
public final class NewPowderSkill extends SkillBase {
	
	public NewPowderSkill() {
		this.level.set(5004);
		this.setMaxLevel(80);
		// Entries follow 5 + 5 × index from index 1 on (1 → 10, 79 → 400), with index 0 at 0; they
		// cover indices 0 to 79 for the maximum of 80 set above.
		this.levelValues[0].set(0);
		this.levelValues[1].set(10);
		this.levelValues[2].set(15);
		this.levelValues[3].set(20);
		this.levelValues[4].set(25);
		this.levelValues[5].set(30);
		this.levelValues[6].set(35);
		this.levelValues[7].set(40);
		this.levelValues[8].set(45);
		this.levelValues[9].set(50);
		this.levelValues[10].set(55);
		this.levelValues[11].set(60);
		this.levelValues[12].set(65);
		this.levelValues[13].set(70);
		this.levelValues[14].set(75);
		this.levelValues[15].set(80);
		this.levelValues[16].set(85);
		this.levelValues[17].set(90);
		this.levelValues[18].set(95);
		this.levelValues[19].set(100);
		this.levelValues[20].set(105);
		this.levelValues[21].set(110);
		this.levelValues[22].set(115);
		this.levelValues[23].set(120);
		this.levelValues[24].set(125);
		this.levelValues[25].set(130);
		this.levelValues[26].set(135);
		this.levelValues[27].set(140);
		this.levelValues[28].set(145);
		this.levelValues[29].set(150);
		this.levelValues[30].set(155);
		this.levelValues[31].set(160);
		this.levelValues[32].set(165);
		this.levelValues[33].set(170);
		this.levelValues[34].set(175);
		this.levelValues[35].set(180);
		this.levelValues[36].set(185);
		this.levelValues[37].set(190);
		this.levelValues[38].set(195);
		this.levelValues[39].set(200);
		this.levelValues[40].set(205);
		this.levelValues[41].set(210);
		this.levelValues[42].set(215);
		this.levelValues[43].set(220);
		this.levelValues[44].set(225);
		this.levelValues[45].set(230);
		this.levelValues[46].set(235);
		this.levelValues[47].set(240);
		this.levelValues[48].set(245);
		this.levelValues[49].set(250);
		this.levelValues[50].set(255);
		this.levelValues[51].set(260);
		this.levelValues[52].set(265);
		this.levelValues[53].set(270);
		this.levelValues[54].set(275);
		this.levelValues[55].set(280);
		this.levelValues[56].set(285);
		this.levelValues[57].set(290);
		this.levelValues[58].set(295);
		this.levelValues[59].set(300);
		this.levelValues[60].set(305);
		this.levelValues[61].set(310);
		this.levelValues[62].set(315);
		this.levelValues[63].set(320);
		this.levelValues[64].set(325);
		this.levelValues[65].set(330);
		this.levelValues[66].set(335);
		this.levelValues[67].set(340);
		this.levelValues[68].set(345);
		this.levelValues[69].set(350);
		this.levelValues[70].set(355);
		this.levelValues[71].set(360);
		this.levelValues[72].set(365);
		this.levelValues[73].set(370);
		this.levelValues[74].set(375);
		this.levelValues[75].set(380);
		this.levelValues[76].set(385);
		this.levelValues[77].set(390);
		this.levelValues[78].set(395);
		this.levelValues[79].set(400);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 3));
		// Read from unitValue once at construction; later changes to unitValue do not reach this
		// skill.
		this.multiplierRange.set(this.unitValue.get()*0.2f);
		this.labels= new String[]{"強火薬","New Powder","강화탄"};
		history.add(new String[]{
				"[攻撃力]が上がります。",
				"[Attack] will increase. ",
				"[공격력]이 상승합니다. "
		});
		// Must come after multiplierRange is set. The effect shows the multiplier times 100, so
		// 0.2 with unitValue 1 shows as 20.
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.attack,true,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		// Adds the unscaled multiplier per level: with unitValue 1, level 10 adds 2.0.
		me.attackPercent.add(this.currentLevel.get()*this.multiplierRange.get());
	}
	
	private float getPercent() {
		return this.multiplierRange.get()*100;
	}
	
	@Override
	public final String describeLevel(int level) {
		String proposition;
		// history has one row, so only level 0 is valid; busyCount picks the Japanese, English or
		// Korean string.
		proposition= history.get(level)[GameState.busyCount];
		switch(level) {
			case 0:
				break;
			case 1:
				proposition= String.format(proposition, ((int)this.getPercent()));
				break;
			default:
				proposition+= " default skill.";
				break;
		}
		return proposition;
	}
	
}
