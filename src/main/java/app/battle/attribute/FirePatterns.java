/*
 * Turns a unit state into the fire-element variant of an enemy. buildFirePattern first loads the
 * unit's base table entry, runs the phase and pattern adjustments and sets the element's spawner.
 * It then branches on unitId to set a fire image and, for pattern index 29, to rebuild primary
 * and/or secondary shot patterns from Wave steps and rescale stats for chosen phases. Unit 9 goes
 * to MiddleBossFirePattern, and an id with no case returns a table entry. The passed unit is
 * changed in place and returned in every other case.
 */
package app.battle.attribute;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import app.util.Vector2;
import v01.MD.util.DebugLog;
import app.battle.unit.setup.StageSetup;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;

/**
 * Has no instance members; all work is done by the static buildFirePattern and the static holders
 * below.
 */
public final class FirePatterns {
	/**
	 * Each holder is created once, when the class is initialized; every ...Multiplier constructor
	 * shown stores 1.0 and does nothing else.
	 */
	static Enemy2FireMultiplier enemy2FireMultiplier = new Enemy2FireMultiplier();
	static Enemy3FireMultiplier enemy3FireMultiplier = new Enemy3FireMultiplier();
	static Enemy4FireMultiplier enemy4FireMultiplier = new Enemy4FireMultiplier();
	static Enemy5FireMultiplier enemy5FireMultiplier = new Enemy5FireMultiplier();
	static Enemy6FireMultiplier enemy6FireMultiplier = new Enemy6FireMultiplier();
	static Enemy7FireMultiplier enemy7FireMultiplier = new Enemy7FireMultiplier();
	static Boss1FireMultiplier boss1FireMultiplier = new Boss1FireMultiplier();
	static Boss2FireMultiplier boss2FireMultiplier = new Boss2FireMultiplier();
	static Enemy5bFireMultiplier enemy5bFireMultiplier = new Enemy5bFireMultiplier();
	static MiddleBossFirePattern middleBossFirePattern = new MiddleBossFirePattern();
	static EmptyHolder emptyHolder = new EmptyHolder();

	/**
	 * Fills customUnit in place as the fire variant of unit unitId and returns it. customUnit must
	 * be non-null and unitId a valid row of EnemyTable.units, since both are used before the
	 * switch. firePatternIndex matters only for index 29, for 27 to 29 on unit 10, or as a table
	 * column in the default case; phase picks the stat scaling.
	 */
	public static UnitState buildFirePattern(UnitState customUnit, int unitId, int firePatternIndex, int phase, Element element){
		// start from the unit's base entry, then apply phase and pattern adjustments
		customUnit.applyFrom(1, EnemyTable.units[unitId][0]);
		AttributeAdjuster.adjustLevel2(customUnit, phase);
		// These run before the switch, so every multiplier below scales the values they leave
		// rather than the raw table values.
		AttributeAdjuster.adjustForPattern(customUnit, firePatternIndex);
		// The element only chooses the spawner; the image and shot patterns set below depend on
		// unitId alone.
		customUnit.spawner = ElementRegistry.get(element);

		// Cases 0 through 8 set a fire image and act further only when firePatternIndex is 29; any
		// other index leaves the common adjustments plus the image.
		switch (unitId) 
		{
			case 0:
				customUnit.imageId = R.drawable.unit_enemy2_fire;
				switch (firePatternIndex) 
				{				
				case 29: 
				// Replaces any primary pattern already on the unit with four steps that alternate
				// the wave-0 step with waves 1 and 2.
				customUnit.primaryShots = new MovePattern();
				customUnit.primaryShots.addStep(new Wave(0, 13, 1f));
				customUnit.primaryShots.addStep(new Wave(1, 26,0f));
				customUnit.primaryShots.addStep(new Wave(0, 13, 1f));
				customUnit.primaryShots.addStep(new Wave(2, 26,0f));

				// Looping is set after the steps exist; the two groups go on the non-wave-0 steps,
				// indices 1 and 3.
				customUnit.primaryShots.looping = true;
				customUnit.primaryShots.getStep(1).group = 32;
				customUnit.primaryShots.getStep(3).group = 32;

				// Triples the level on every step, grouped ones included, e.g. level 2 becomes 6;
				// it must follow all addStep calls, or steps added later would stay untripled.
				for (int a=0; a<customUnit.primaryShots.getStepCount(); a++) {
					customUnit.primaryShots.getStep(a).level *= 3;
				}

				// Three secondary steps; only the last, index 2, joins group 18.
				customUnit.secondaryShots = new MovePattern();
				customUnit.secondaryShots.addStep(new Wave(3, 10));
				customUnit.secondaryShots.addStep(new Wave(4, 5));
				customUnit.secondaryShots.addStep(new Wave(5, 18));
				customUnit.secondaryShots.getStep(2).group = 18;

				// Zeroes the delay and triples the level on each secondary step.
				for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {

					customUnit.secondaryShots.getStep(a).delay = 0;
					customUnit.secondaryShots.getStep(a).level *= 3;
				}

				// stat scaling for early phases
				if(phase<=20){
					// Applies for phase 20 or below, zero and negative included. Only depth range
					// and speed change, each scaled by 1.5, e.g. speed 2.0 becomes 3.0; every
					// other factor is 1.0, so those setters write the current value back.
					customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
					customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
					customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
					customUnit.setStamina((1.0*customUnit.getStamina()));
					customUnit.setWidth((1.0*customUnit.getAvailableWidth()));
					customUnit.setDepthRange((1.0*customUnit.getDepthRange()*1.5));
					customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
					customUnit.setCooldown((1.0*customUnit.getCooldown()));
					customUnit.setGravity((1.0*customUnit.getGravity()));
					customUnit.setSpeed((float)(1.5f*1.0f*customUnit.getSpeed()));
				}
				break;
				}
				break;

				case 1:
					customUnit.imageId = R.drawable.unit_enemy3_fire;
					switch (firePatternIndex) 
					{

					case 29: 	
					// Unit 1 replaces only the secondary pattern; the primary stays as the
					// adjustments left it. Unlike unit 0, delays are zeroed but levels are not
					// tripled.
					customUnit.secondaryShots = new MovePattern();
					customUnit.secondaryShots.addStep(new Wave(3, 10));
					customUnit.secondaryShots.addStep(new Wave(4, 5));
					customUnit.secondaryShots.addStep(new Wave(5, 18));
					customUnit.secondaryShots.getStep(2).group = 18;

					for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {

						customUnit.secondaryShots.getStep(a).delay = 0;
					}

					if(phase<=20){
						// All factors are 1.0 for unit 1, so for phase 20 or below each stat is
						// written back at its current value.
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						customUnit.setWidth((1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
					}

					break;
					}
					break;

					case 2:
					customUnit.imageId = R.drawable.unit_enemy4_fire;
					switch (firePatternIndex) 
					{

					case 29: 
					// Unit 2 replaces both patterns; the primary's four steps all get their level
					// tripled.
					customUnit.primaryShots = new MovePattern();

					customUnit.primaryShots.addStep(new Wave(0, 10));
					customUnit.primaryShots.addStep(new Wave(1, 7));
					customUnit.primaryShots.addStep(new Wave(2, 7));
					customUnit.primaryShots.addStep(new Wave(3, 10));

					for (int a=0; a<customUnit.primaryShots.getStepCount(); a++) {
						customUnit.primaryShots.getStep(a).level *= 3;
					}

					customUnit.secondaryShots = new MovePattern();

					// Steps 2 and 3 are built from identical arguments and differ only by the
					// targetB set below; step 0 gets no targetB.
					customUnit.secondaryShots.addStep(new Wave(1, 9));
					customUnit.secondaryShots.addStep(new Wave(2, 11));
					customUnit.secondaryShots.addStep(new Wave(4, 4));
					customUnit.secondaryShots.addStep(new Wave(4, 4));

					customUnit.secondaryShots.getStep(1).targetB = new Vector2((float)5, (float)5);
					customUnit.secondaryShots.getStep(2).targetB = new Vector2((float)-8, (float)-13);
					customUnit.secondaryShots.getStep(3).targetB = new Vector2((float)-10, (float)-15);

					// Only step 2 joins group 18; every secondary step then gets delay zero and a
					// tripled level.
					customUnit.secondaryShots.getStep(2).group = 18;

					for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {

						customUnit.secondaryShots.getStep(a).delay = 0;
						customUnit.secondaryShots.getStep(a).level *= 3;
					}

					if(phase<=20){
						// All factors are 1.0, so for phase 20 or below each stat keeps its
						// current value.
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						customUnit.setWidth((1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
					}
					break;

				}
				break;

				case 3: // slime
					customUnit.imageId = R.drawable.unit_enemy5_fire;
					switch (firePatternIndex) 
					{

					case 29: 
					// Stage setup runs before the phase scaling, so the factors below apply to
					// whatever it leaves. Only phases 35 and 150 scale; every other phase,
					// including those at or below 20, adds no scaling.
					StageSetup.setupStage(customUnit);
					switch (phase){
					case 35:
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						// Phase 35 shrinks only the width, to a tenth: a width of 40 becomes 4.
						customUnit.setWidth(0.1f*(1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
						DebugLog.log("################################### slimeeeeeeeeeeeee boss 35");
					break;

					case 150:
						// Phase 150 scales height by 0.05 and max HP, armor, stamina, width and
						// depth range by 0.04, e.g. max HP 500 becomes 20; experience, cooldown,
						// gravity and speed keep factor 1.0.
						customUnit.setHeight(0.05f*(1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp(0.04f*(1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor(0.04f*(1.0*customUnit.getMaxArmor()));
						customUnit.setStamina(0.04f*(1.0*customUnit.getStamina()));
						customUnit.setWidth(0.04f*(1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange(0.04f*(1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
						DebugLog.log("################################### slimeeeeeeeeeeeee boss 150");
					break;
					}
					break;

				}
				break;

				case 4:
					customUnit.imageId = R.drawable.unit_enemy6_fire;
					switch (firePatternIndex) 
					{

					// Unit 4 replaces only the secondary pattern, with nine steps, and zeroes each
					// delay; levels are not tripled.
					case 29: 	customUnit.secondaryShots = new MovePattern();

					customUnit.secondaryShots.addStep(new Wave(0, 15));
					customUnit.secondaryShots.addStep(new Wave(5, 30));
					customUnit.secondaryShots.addStep(new Wave(6, 8));
					customUnit.secondaryShots.addStep(new Wave(7, 4));
					customUnit.secondaryShots.addStep(new Wave(7, 4));
					customUnit.secondaryShots.addStep(new Wave(7, 4));
					customUnit.secondaryShots.addStep(new Wave(6, 8));
					customUnit.secondaryShots.addStep(new Wave(5, 10));
					customUnit.secondaryShots.addStep(new Wave(0, 10));

					// targetB covers steps 2 to 7 in a mirrored shape: steps 2 and 6 share (-8,
					// 0), 3 and 5 share (-13, 2), 4 alone is (-15, 2) and 7 is (0, -2); steps 0, 1
					// and 8 get none.
					customUnit.secondaryShots.getStep(2).targetB = new Vector2((float)-8, (float)0);
					customUnit.secondaryShots.getStep(3).targetB = new Vector2((float)-13, (float)2);
					customUnit.secondaryShots.getStep(4).targetB = new Vector2((float)-15, (float)2);
					customUnit.secondaryShots.getStep(5).targetB = new Vector2((float)-13, (float)2);
					customUnit.secondaryShots.getStep(6).targetB = new Vector2((float)-8, (float)0);
					customUnit.secondaryShots.getStep(7).targetB = new Vector2((float)0, (float)-2);

					// Only step 3, the first of the three repeated wave-7 steps, joins group 18.
					customUnit.secondaryShots.getStep(3).	group = 18;

					for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {
						customUnit.secondaryShots.getStep(a).delay = 0;
					}

					if(phase<=20){
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						customUnit.setWidth((1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
					}
					break;

				}
				break;

				case 5:
					customUnit.imageId = R.drawable.unit_enemy7_fire;
					switch (firePatternIndex) 
					{

					// Unit 5 sets looping before adding the four primary steps; steps 1 and 3 are
					// built from identical arguments.
					case 29: 	customUnit.primaryShots = new MovePattern();

					customUnit.primaryShots.looping = true;
					customUnit.primaryShots.addStep(new Wave(0, 8));
					customUnit.primaryShots.addStep(new Wave(1, 8,0.9f));
					customUnit.primaryShots.addStep(new Wave(2, 8));
					customUnit.primaryShots.addStep(new Wave(1, 8,0.9f));


					// Primary levels are tripled here, and secondary levels and delays in the loop
					// below; in the secondary only step 1 carries group 18.
					for (int a=0; a<customUnit.primaryShots.getStepCount(); a++) {
						customUnit.primaryShots.getStep(a).level *= 3;
					}

					customUnit.secondaryShots = new MovePattern();

					customUnit.secondaryShots.addStep(new Wave(3, 6));
					customUnit.secondaryShots.addStep(new Wave(4, 6));
					customUnit.secondaryShots.addStep(new Wave(5, 20));

					customUnit.secondaryShots.getStep(1).group = 18;

					for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {
						customUnit.secondaryShots.getStep(a).delay = 0;
						customUnit.secondaryShots.getStep(a).level *= 3;

					}

					if(phase<=20){
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						customUnit.setWidth((1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
					}

					break;

				}
				break;


				case 6:
					customUnit.imageId = R.drawable.unit_enemy_boss1_fire;
					switch (firePatternIndex) 
					{

					case 29: 	
					// The boss primary has eight steps in two halves of four; each half opens with
					// the same wave-0 step, the first half then uses waves 1 and 2, the second
					// waves 3 and 4.
					customUnit.primaryShots = new MovePattern();

					customUnit.primaryShots.looping = true;
					customUnit.primaryShots.addStep(new Wave(0, 17,1f));
					customUnit.primaryShots.addStep(new Wave(1, 7,0.0f));
					customUnit.primaryShots.addStep(new Wave(2, 7,0.0f));
					customUnit.primaryShots.addStep(new Wave(1, 17,0.0f));

					customUnit.primaryShots.addStep(new Wave(0, 17,1f));
					customUnit.primaryShots.addStep(new Wave(3, 7,0.0f));
					customUnit.primaryShots.addStep(new Wave(4, 7,0.0f));
					customUnit.primaryShots.addStep(new Wave(3, 17,0.0f));

					// Every step except the two wave-0 openers, indices 0 and 4, gets targetB (0,
					// -3).
					customUnit.primaryShots.getStep(1).targetB = new Vector2((float)0, (float)-3);
					customUnit.primaryShots.getStep(2).targetB = new Vector2((float)0, (float)-3);
					customUnit.primaryShots.getStep(3).targetB = new Vector2((float)0, (float)-3);
					customUnit.primaryShots.getStep(5).targetB = new Vector2((float)0, (float)-3);
					customUnit.primaryShots.getStep(6).targetB = new Vector2((float)0, (float)-3);
					customUnit.primaryShots.getStep(7).targetB = new Vector2((float)0, (float)-3);

					// Group 8 goes on the third step of each half, indices 2 and 6.
					customUnit.primaryShots.getStep(2).group = 8;
					customUnit.primaryShots.getStep(6).group = 8;

					for (int a=0; a<customUnit.primaryShots.getStepCount(); a++) {
						customUnit.primaryShots.getStep(a).level *= 3;
					}

					customUnit.secondaryShots = new MovePattern();

					// Five secondary steps; group 18 sits on step 1, and each step has its delay
					// zeroed and its level tripled.
					customUnit.secondaryShots.addStep(new Wave(5, 80));
					customUnit.secondaryShots.addStep(new Wave(6, 8));
					customUnit.secondaryShots.addStep(new Wave(7, 8));
					customUnit.secondaryShots.addStep(new Wave(6, 22));
					customUnit.secondaryShots.addStep(new Wave(0, 8));

					customUnit.secondaryShots.getStep(1).group = 18;

					for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {
						customUnit.secondaryShots.getStep(a).delay = 0;
						customUnit.secondaryShots.getStep(a).level *= 3;
					}

					if(phase<=20){
						// All factors are 1.0, so for phase 20 or below each stat keeps its
						// current value.
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						customUnit.setWidth((1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
					}

					break;

				}
				break;

				case 7:
					customUnit.imageId = R.drawable.unit_enemy_boss2_fire;
					switch (firePatternIndex) 
					{

					case 29: 	
					// Eight looping primary steps; group 8 sits on indices 2 and 6, and every
					// level is tripled.
					customUnit.primaryShots = new MovePattern();
					customUnit.primaryShots.looping = true;

					customUnit.primaryShots.addStep(new Wave(0, 28, 0.0f));
					customUnit.primaryShots.addStep(new Wave(2, 16, 1.0f));
					customUnit.primaryShots.addStep(new Wave(3, 5,  0.0f));
					customUnit.primaryShots.addStep(new Wave(4, 5,  0.0f));
					customUnit.primaryShots.addStep(new Wave(3, 28, 0.0f));

					customUnit.primaryShots.addStep(new Wave(5, 16,	1.0f));
					customUnit.primaryShots.addStep(new Wave(0, 5,  0.0f));
					customUnit.primaryShots.addStep(new Wave(1, 5,  0.0f));

					customUnit.primaryShots.getStep(2).group = 8;
					customUnit.primaryShots.getStep(6).group = 8;

					for (int a=0; a<customUnit.primaryShots.getStepCount(); a++) {
						customUnit.primaryShots.getStep(a).level *= 3;
					}

					customUnit.secondaryShots = new MovePattern();

					// Five secondary steps; targetB is set only on steps 2 to 4 and group 18 on
					// step 2, delays are zeroed and levels are not tripled.
					customUnit.secondaryShots.addStep(new Wave(6,  8));
					customUnit.secondaryShots.addStep(new Wave(7,  90));
					customUnit.secondaryShots.addStep(new Wave(8,  8));
					customUnit.secondaryShots.addStep(new Wave(9,  8));
					customUnit.secondaryShots.addStep(new Wave(8,  18));

					customUnit.secondaryShots.getStep(2).targetB = new Vector2((float)-9, (float)0);
					customUnit.secondaryShots.getStep(3).targetB = new Vector2((float)-10, (float)0);
					customUnit.secondaryShots.getStep(4).targetB = new Vector2((float)-9, (float)0);

					customUnit.secondaryShots.getStep(2).group = 18;

					for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {
						customUnit.secondaryShots.getStep(a).delay = 0;
					}

					// The log prints the unit's own getPhase() value, while both branches test the
					// phase argument. The checks are exact matches, so at most one runs, and any
					// phase other than 60 or 200 gets no scaling.
					DebugLog.log("EP AttFire7 boss adjust--------------------" + " level = " + customUnit.getPhase());
					if(phase==60){
						DebugLog.log("EP AttFire7 boss adjust in!!!!!!!!!!!!!!!!!!!!");
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						// Phase 60 cuts max HP to 60% and scales depth range by 1.9 and speed by
						// 1.2, e.g. max HP 1000 becomes 600 and speed 5 becomes 6.
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()*0.6f));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						customUnit.setWidth((1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()*1.9f));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.2f*1.0f*customUnit.getSpeed()));
					}

					DebugLog.log("EP AttFire7 boss adjust--------------------" + " level = " + customUnit.getPhase());
					if(phase==200){
						DebugLog.log("EP AttFire7 boss adjust in!!!!!!!!!!!!!!!!!!!!");
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						// Phase 200 keeps 15% of max HP, 20% of armor, stamina and width, and 25%
						// of depth range, and still scales speed by 1.2, e.g. max HP 2000 becomes
						// 300.
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()*0.15f));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()*0.2f));
						customUnit.setStamina((1.0*customUnit.getStamina()*0.2f));
						customUnit.setWidth((1.0*customUnit.getAvailableWidth()*0.2f));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()*0.25f));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.2f*1.0f*customUnit.getSpeed()));
					}
					break;

				}
				break;

				case 8: // slime
					customUnit.imageId = R.drawable.unit_enemy5b_fire;
					switch (firePatternIndex) 
					{

					case 29: 
					// Repeats unit 3's steps exactly, with only the image different, so a change
					// made to one branch is not applied to the other.
					StageSetup.setupStage(customUnit);
					switch (phase){
					case 35:
						customUnit.setHeight((1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp((1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor((1.0*customUnit.getMaxArmor()));
						customUnit.setStamina((1.0*customUnit.getStamina()));
						customUnit.setWidth(0.1f*(1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange((1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
						DebugLog.log("################################### slimeeeeeeeeeeeee boss 35");
					break;

					case 150:
						customUnit.setHeight(0.05f*(1.0*customUnit.getAvailableHeight()));
						customUnit.setMaxHp(0.04f*(1.0*customUnit.getMaxHp()));
						customUnit.setMaxArmor(0.04f*(1.0*customUnit.getMaxArmor()));
						customUnit.setStamina(0.04f*(1.0*customUnit.getStamina()));
						customUnit.setWidth(0.04f*(1.0*customUnit.getAvailableWidth()));
						customUnit.setDepthRange(0.04f*(1.0*customUnit.getDepthRange()));
						customUnit.setExperience((long) (1.0f*customUnit.getExperience()));
						customUnit.setCooldown((1.0*customUnit.getCooldown()));
						customUnit.setGravity((1.0*customUnit.getGravity()));
						customUnit.setSpeed((float)(1.0f*customUnit.getSpeed()));
						DebugLog.log("################################### slimeeeeeeeeeeeee boss 150");
					break;
					}
					break;

				}
				break;

			case 9: 
				// Unit 9 is passed to MiddleBossFirePattern with the pattern index first; the
				// object it returns becomes this method's result.
				customUnit = MiddleBossFirePattern.buildMiddleBossFire(firePatternIndex, customUnit, phase);
				break;
			case 10:
				// Unit 10 only sets the boss2 fire image, for pattern indices 27, 28 and 29; any
				// other index leaves image and shots as the common adjustments set them.
				switch (firePatternIndex) 
				{
				case 27: customUnit.imageId = R.drawable.unit_enemy_boss2_fire;
					break;
				case 28: customUnit.imageId = R.drawable.unit_enemy_boss2_fire;
					break;
				case 29: customUnit.imageId = R.drawable.unit_enemy_boss2_fire;
					break;
				default:
					break;
				}

			break;

			default: 
				// unknown unit: use the table entry as is
				customUnit = EnemyTable.units[unitId][firePatternIndex];
				break;
		}
		// For ids 0 to 8 and 10 this is the same object that was passed in.
		return customUnit;
	}
}
