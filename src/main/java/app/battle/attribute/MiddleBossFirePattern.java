/*
 * Builds the fire middle boss: sets its image and, for pattern 29, replaces the secondary shots
 * with four zero-delay steps and applies the phase-20 scaling; the unit is changed in place and
 * returned.
 */
package app.battle.attribute;

import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.enemy.UnitState;

public final class MiddleBossFirePattern{
	
	/**
	 * Set to 1.0 once by the only constructor.
	 */
	private final float MULTIPLIER;
	
	public MiddleBossFirePattern(){
		MULTIPLIER = 1.0f;
	}
	
	/**
	 * Called from FirePatterns for unit 9 after the common adjustments; any firePatternIndex other
	 * than 29 changes only the image. customUnit must be non-null.
	 */
	public static UnitState buildMiddleBossFire(int firePatternIndex, UnitState customUnit, int phase){
		customUnit.imageId = R.drawable.unit_enemy_middleboss1_fire;
	 		switch (firePatternIndex) 
	 		{				
	 			case 29: 	
	 					customUnit.secondaryShots = new MovePattern();
	 					customUnit.secondaryShots.addStep(new Wave(3, 9));
	 					customUnit.secondaryShots.addStep(new Wave(4, 3));
	 					customUnit.secondaryShots.addStep(new Wave(5, 3));
	 					customUnit.secondaryShots.addStep(new Wave(4, 18));
	 					// Only step 2, the single wave-5 step, joins group 18.
	 					customUnit.secondaryShots.getStep(2).group = 18;
	 		
	 					for (int a=0; a<customUnit.secondaryShots.getStepCount(); a++) {
	 		
	 						customUnit.secondaryShots.getStep(a).delay = 0;
	 					}
	 		
	 					// stat scaling for early phases
	 					if(phase<=20){
	 						// For phase 20 or below every factor is 1.0, so each stat is written
	 						// back at its current value.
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
	 			default:
	 				break;
	 		}
	 		return customUnit;
	 	}
}
