package app.balance;

import app.tower.Tower;
import v01.MD.m.skill.RarityEffectsA;
import v01.MD.m.skill.RarityEffectsB;
import v01.MD.m.skill.SkillA;
import v01.MD.m.skill.SkillB;
import v01.MD.m.skill.SkillLevelEffects;
import v01.MD.m.skill.StatUpgrader;

/**
 * Routes an armor to the handler for its type.
 */
public final class StateDispatcher {

	/**
	 * Routes buff application based on armor type.
	 */
	public static void dispatchByState(Tower armor) {
		// Type kinds outside 0 to 5 match no case and, with no default, apply nothing. Arrow cases
		// never fall through.
		switch (armor.type.getValue()) {
			case 0 -> {
				SkillA.applyBuffs(armor);
			}
			case 1 -> {
				SkillB.applyBuffs(armor);
			}
			case 2 -> {
				RarityEffectsA.applyBuffs(armor);
			}
			case 3 -> {
				RarityEffectsB.applyBuffs(armor);
			}
			case 4 -> {
				StatUpgrader.applyRarityBonuses(armor);
			}
			case 5 -> {
				SkillLevelEffects.applyRarityBonuses(armor);
			}
		}
	}
}
