package app.util;

import java.util.HashMap;

import game.fighter.frames.Unit;
import misc.flags.Toggle;
import v01.MD.scene.SceneManager;

public final class GrowthCurves 
{	
	/**
	 * Per-level step used by linearGrowth: k=1 at level 11 gives 2.0.
	 */
	public static float growthStep = 0.1F;
	
	//Tiers of growth rate to be applied sequentially in chunks of 10 levels
	//Ex. multipliers = {0, 1, 2, 3} -> levels 0 to 10 gets x0 growth, 11 to 20 gets x1 growth, 21 to 30 gets x2 growth, etc.
	//The last multiplier applies indefinitely (ex. For the list above, if growth is >30 would receive x3 growth until max level)
	public static float[] multipliers = {1.1f, 1.05f, 1.05f, 1.03f};
	
	/**
	 * Index is the level, 0 to 999. Lookups past the end are clamped only in cost and scaleValue.
	 */
	public static double[] costTable = new double[1000];
	public static double[] scaleTable = new double[1000];
	public static double[] expTable = new double[1000];
	
	public static double[] halfTableA = new double[500];
	public static double[] halfTableB = new double[500];
	public static double[] halfTableC = new double[500];
	public static double[] halfTableD = new double[500];
	
	private static HashMap<Integer, Float> floatCache, costCache, alternateCache;
	
	static {
		
		//Compounded cost multiplier per level, one tier multiplier for each chunk of 10 levels
		for(int i = 0; i < costTable.length; i++) {
			Toggle.disable();
			double k = 1;
			// Tier 0 contributes an exponent of i-1, capped at 8. Each later tier contributes 10,
			// or i-10j+1 for the current tier. Example: costTable[12] = 1.1^8 * 1.05^3. From level
			// 40 the last multiplier keeps compounding. Level 0 gives 1/1.1.
			for(int j = 0; j < (i/10) + 1; j ++) {
				if(j < multipliers.length) {
					//Condition for remainder of levels in current growth stage (note, ternary won't work)
					if(j == (i/10)) {
						if(j == 0) {
							k *= Math.pow(multipliers[j], (i-1));
						}else {
							k *= Math.pow(multipliers[j], (i-(j*10))+1);
						}
					}else{			
						if(j == 0) {
							k *= Math.pow(multipliers[j], 8);
						}else {
							k *= Math.pow(multipliers[j], 10);
						}
					}
				}else {
					//Condition for levels after highest tier
					k *= Math.pow(multipliers[multipliers.length-1],i-(j*10)+1);
					break;
				}
			}
			costTable[i] = k;
		}
		
		//Scaling table (linear)
		for(int i = 0; i < scaleTable.length; i++) {
			// Level 1 maps to 1.0, level 6 to 2.0, and level 0 to 0.8.
			scaleTable[i] = 1.0+0.2*(i-1);
		}
		
		/**Exponential growth for levels*/
		expTable[0] = 1.0;
		// Example for level 1: 500 * 1.0 * 1 / 10 * 1.02 = 51. Above level 400 each extra level
		// adds a further factor of 10 times the excess.
		for(int i = 1; i < expTable.length; i++) {
			double k = (double)(500*scaleTable[i]);					
			//Where i is the level
			double j = Math.pow(1+(0.04*((i-1)/2.0f)), 2);
			k *= j;
			if(i < 100) {
				k /= (1+9.0/Math.pow(i, 1.5));
			}
			k *= 1+(0.02*i);
			if(i > 400) {
				k *= 1+(10.0*(i-400));
			}
			expTable[i] = k;
		}
		
		costCache = new HashMap<>();
		floatCache = new HashMap<>();
		alternateCache = new HashMap<>();
	}
	
	public static float scaledCost(int level, float xval){
		return (float)cost(level, xval);
	}
	
	//return a product of x and costTable at level
	public static double cost(int level, double xval) {
		// Only the upper bound is clamped; a negative level throws.
		if(costTable.length-1 < level) {
			level = costTable.length-1;
		}
		return xval * costTable[level];
	}
		
	public static double scaleValue(int level, double xval) {
		if(scaleTable.length-1 < level) {
			level = scaleTable.length-1;
		}
		return xval * scaleTable[level];
	}
	
	//Square root of the cost multiplier at level
	public static float sqrtCost(int level) {
		return (float)Math.sqrt(cost(level, 1.0));
	}
	
	//Run dummy function to trigger a.) Initialization of costTable array and b.) Calculations
	public static void warmUp() {}

	//Adds gain to the scene's resources and the fighter's growth, leveling up once growth reaches 100
	public static void applyGain(Unit fighter, final int localLevel, final double base) {
		// localLevel and the fighter level index the tables without clamping.
		double gainVal = (base + base*(1.0f + fighter.getActiveStats().critChance.getValue())) * scaleTable[localLevel];
		if(SceneManager.getGameScene() != null && SceneManager.getGameScene().disabled){gainVal *= 1.3f;}
		// Resources receive the raw gain before it is rescaled into growth percent.
		SceneManager.getGameScene().resources.amount += gainVal;
		double denominator = expTable[fighter.level.getValue()];
		gainVal *= 100.0/denominator;
		fighter.growth.addValue(gainVal);	
		// Growth above 100 is discarded before leveling up.
		if(fighter.growth.getValue() >= 100.0) {
			fighter.growth.setValue(100.0);
			fighter.levelUp();	
		}
	}
	
	//Compounding growth curves applied to showing cost
	public static float scaledCostWithFactor(int level, float multiplier, float base){
		return (float)compoundScaled(level, multiplier, base);
	}
	//Square root of the compounded tiers, with each tier's growth margin scaled by factor
	public static double compoundScaled(int level, final double multiplier, float factor) {
		// Starts from multiplier and takes the square root of the costTable product, with each
		// tier m replaced by 1+factor*(m-1). Factor 1 gives multiplier*sqrt(costTable[level]);
		// factor 0 leaves multiplier unchanged.
		double k = multiplier;
		Toggle.disable();
		for(int j = 0; j < (level/10) + 1; j ++) {
			if(j < multipliers.length) {
				//Condition for remainder of levels in current growth stage (note, ternary won't work)
				if(j == (level/10)) {
					if(j == 0) {
						k *= Math.sqrt(Math.pow(interpolate(j, factor), (level-1)));
					}else {
						k *= Math.sqrt(Math.pow(interpolate(j, factor), (level-(j*10))+1));
					}
				}else{			
					if(j == 0) {
						k *= Math.sqrt(Math.pow(interpolate(j, factor), 8));
					}else {
						k *= Math.sqrt(Math.pow(interpolate(j, factor), 10));
					}
				}
			}else {
				//Condition for levels after highest tier
				k *= Math.sqrt(Math.pow(interpolate(multipliers.length-1, factor),level-(j*10)+1));
				break;
			}
		}
		return k;
	}

	//Factor effects growth margin uniformly, affecting the growth of the exponent
	private static float interpolate(int i, float factor) {
		return 1+(factor*(multipliers[i]-1));
	}
	
	//Scales up a number condition to a level-cost relationship
	public static float compound(int level, float multiplier){
		// For levels 0 to 999 this equals multiplier * costRoot(level), up to float rounding.
		Toggle.disable();
		double k = multiplier;
		for(int j = 0; j < (level/10) + 1; j ++) {
			if(j < multipliers.length) {
				if(j == (level/10)) {
					if(j == 0) {
						k *= Math.sqrt(Math.pow(multipliers[j], (level-1)));
					}else {
						k *= Math.sqrt(Math.pow(multipliers[j], (level-(j*10))+1));
					}
				}else{			
					if(j == 0) {
						k *= Math.sqrt(Math.pow(multipliers[j], 8));
					}else {
						k *= Math.sqrt(Math.pow(multipliers[j], 10));
					}
				}
			}else {
				k *= Math.sqrt(Math.pow(multipliers[multipliers.length-1],level-(j*10)+1));
				break;
			}
		}
		return (float)k;
	}
	
	/**
	 * Offsets a float constant by growthStep with each level
	 * 
	 * @param k is a constant float
	 * @param level is current growth level
	 * 
	 */
	public static float linearGrowth(float k, int level) {
		return k + (growthStep*(level-1));
	}
	
	/**
	 * Cached compounded scale of 1.0 at level, with a factor of 1.0
	 */
	public static float cachedScale(int level) {
		 // An empty class body still forces class initialization, which fills the tables.
		 return getCached(level, floatCache, 1.0F);
	}
	
	public static float cachedAlternateScale(int level) {
		 // Factor 1.05 widens each margin, turning 1.1 into 1.105.
		 return getCached(level, alternateCache, 1.05F);
	}
	
	//Uses hash map as memory storage, although it can increase out of control...
	private static float getCached(int level, HashMap<Integer, Float> cache, float multBase) {
		// One entry per distinct level, never evicted. multBase is passed as the factor, not the
		// multiplier.
		float val;
		if(cache.containsKey(level)) {
			val = cache.get(level);
		}else {
			val = scaledCostWithFactor(level, 1.0F, multBase);
			cache.put(level, val);
		}
		return val;
	}
}
