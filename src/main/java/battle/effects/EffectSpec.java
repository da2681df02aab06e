/*
 * Builds a fixed, numbered table of sprite animation descriptions for battle effects and hands
 * them out by number. A static initializer runs once, the first time the class is used. It creates
 * 43 entries in a fixed order, and each one names a drawable resource, a TextureCuttingTable
 * layout, a MovePattern of steps, a tint and playback settings before it is appended. An entry's
 * position in the list is its id. getEffect returns an entry by that id, and loadAll walks the
 * same list and passes each entry's image id to TextureManager.load. Entries are shared objects
 * with public fields, so a change made through one lookup is seen by all later ones.
 */
package battle.effects;

import java.util.ArrayList;
import java.util.Iterator;

import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import app.text.draw.Color;
import app.text.draw.SpriteEntry;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import app.util.Vector2;

/**
 * Holds one animation description as plain public fields with no behaviour of its own. The shown
 * code stores instances only in the static list below, and only entries in that list can be
 * reached through getEffect or loaded by loadAll.
 */
public final class EffectSpec {
	/**
	 * Ordered table of every spec, where an entry's index is its id, so effects.get(5) is the
	 * entry noted as id 5. Only the static block fills it, and the shown code never removes
	 * anything. Inserting a block anywhere but the end renumbers every later entry and changes
	 * which effect each caller's number selects.
	 */
	private static final ArrayList<EffectSpec> effects = new ArrayList<>();
	/**
	 * Drawable resource id taken from R, which loadAll passes to TextureManager.load. Several
	 * entries share one value; battle_effect, for example, is used by ids 3 to 10, 15 and 33.
	 */
	public int imageId;
	/**
	 * Tile layout used with the image. Entries choose among tile48, tile64, tile96Sparse,
	 * tile96x192 and tile128Quad. Entries that share an image also share a layout, except
	 * effect_fire, which uses tile96Sparse in id 23 and tile128Quad in ids 26 and 37.
	 */
	public TextureCuttingTable layer;
	/**
	 * Vector2 with no default, so the entries that never assign it (ids 0, 1, 25 to 32 and 35 to
	 * 42) keep null, and anything reading it must allow for that. Most entries that set it use
	 * (0.5, 0.5); id 2 uses (0.5, 0.0) and id 34 uses (0.5, 0.4).
	 */
	public Vector2 pivot;
	/**
	 * Every entry assigns a fresh MovePattern and fills it with addStep. The per-step loops below
	 * read getStepCount, so all steps must be added before a loop that adjusts them, or the later
	 * steps miss the setting.
	 */
	public MovePattern frames;
	/**
	 * Every entry assigns a new Color object here rather than sharing one between entries. All
	 * tints have red, green and blue at 1 with varying alpha, except id 30, which lowers red and
	 * blue to 0.8.
	 */
	public Color tint;
	/**
	 * Defaults to 0. The shown entries use 0, 1, 2 and 10, and 10 appears only in id 34. Entries
	 * that never assign it, such as ids 27, 28, 35 and 36, keep 0.
	 */
	public int playMode = 0;
	/**
	 * Only ids 0, 1 and 2 keep the default of 3. Every later entry assigns a value between 2 and
	 * 6, and 2 is used only by id 32.
	 */
	public int speed = 3;
	/**
	 * Starts as MODE_NORMAL. Twelve entries switch to MODE_ALIGNED: ids 20, 21, 26, 27, 28, 34,
	 * 35, 36, 37, 40, 41 and 42.
	 */
	public short blendMode = SpriteEntry.MODE_NORMAL;
	static {
		// One working reference is reused for all 43 entries. Each block must begin by assigning a
		// new EffectSpec to it, because setting fields before that reassignment would change the
		// entry already added to the list.
		EffectSpec effectSpecTemp;

		// Id 0 keeps the defaults for pivot (null), speed (3), playMode (0) and blendMode, and
		// writes no step interval, so its steps keep whatever values the Wave constructor gives
		// them.
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_dageki;
		effectSpecTemp.layer = TextureCuttingTable.tile48;
		effectSpecTemp.frames = new MovePattern();
		// The first Wave argument walks through the frame numbers listed in the note after the
		// block, and every step in this entry passes 1 as the second argument.
		effectSpecTemp.frames.addStep(new Wave(0, 1));
		effectSpecTemp.frames.addStep(new Wave(1, 1));
		effectSpecTemp.frames.addStep(new Wave(2, 1));
		effectSpecTemp.frames.addStep(new Wave(3, 1));
		effectSpecTemp.frames.addStep(new Wave(4, 1));
		effectSpecTemp.frames.addStep(new Wave(5, 1));
		// Passing Color.WHITE to the Color constructor gives this entry its own new Color instance
		// rather than the constant reference itself.
		effectSpecTemp.tint = new Color(Color.WHITE);
		// Appending here makes this entry index 0. The order of these add calls defines the whole
		// id numbering.
		effects.add(effectSpecTemp);
		// id 0 : battle_dageki
		// frames 0~5

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_explosion;
		// Same structure as id 0, but with eight steps on tile64 and WHITE_80 as the colour passed
		// to the constructor.
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 1));
		effectSpecTemp.frames.addStep(new Wave(1, 1));
		effectSpecTemp.frames.addStep(new Wave(2, 1));
		effectSpecTemp.frames.addStep(new Wave(3, 1));
		effectSpecTemp.frames.addStep(new Wave(4, 1));
		effectSpecTemp.frames.addStep(new Wave(5, 1));
		effectSpecTemp.frames.addStep(new Wave(6, 1));
		effectSpecTemp.frames.addStep(new Wave(7, 1));
		effectSpecTemp.tint = new Color(Color.WHITE_80);
		effects.add(effectSpecTemp);
		// id 1 : battle_explosion
		// frames 0~7

		effectSpecTemp = new EffectSpec();
		// Id 2 is the only entry built with the one-argument Wave constructor and the only one
		// whose pattern is set to loop. It is also the only entry that varies targetB from step to
		// step.
		effectSpecTemp.imageId = R.drawable.battle_unit_cursor;
		effectSpecTemp.layer = TextureCuttingTable.tile48;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.0f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0));
		effectSpecTemp.frames.addStep(new Wave(1));
		effectSpecTemp.frames.addStep(new Wave(2));
		effectSpecTemp.frames.addStep(new Wave(3));
		effectSpecTemp.frames.addStep(new Wave(4));
		// per-frame vertical offset along a parabola, shifted by half the frame count
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			// getStepCount()/2 uses integer division, so with five steps it is 2, and i = 0 to 4
			// gives y = -2, -1, 0, 1, 2 before any wrapping.
			int y = i - effectSpecTemp.frames.getStepCount() / 2;
			if (y < 0) {
				// Adding the count wraps negative values, turning -2 and -1 into 3 and 4. This
				// keeps y within 0 to count - 1, so the product below is never negative.
				y += effectSpecTemp.frames.getStepCount();
			}
			// The offset is y * (count - y) * 1.5. For the wrapped y values 3, 4, 0, 1, 2 this
			// gives 9, 6, 0, 6, 9, so the middle step sits at zero and the outer steps rise
			// symmetrically. Adding or removing a Wave above changes the count and therefore every
			// offset.
			effectSpecTemp.frames.getStep(i).targetB = new Vector2(0,
					y * (effectSpecTemp.frames.getStepCount() - y) * 1.5f);
		}
		// No other entry sets looping, so all the others keep whatever default MovePattern has.
		effectSpecTemp.frames.looping = true;
		effectSpecTemp.tint = new Color(Color.WHITE_80);
		effectSpecTemp.playMode = 0;
		effects.add(effectSpecTemp);
		// id 2 : battle_unit_cursor
		// frames 0~4, looping

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		// Ids 3 to 10 share battle_effect, tile64, speed 6, a (0.5, 0.5) pivot, alpha 0.8 and
		// playMode 2. They differ only in the frames they step through and the second Wave
		// argument, and none of them writes an interval.
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 6));
		effectSpecTemp.frames.addStep(new Wave(1, 6));
		effectSpecTemp.frames.addStep(new Wave(2, 6));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 3 : battle_effect
		// frames 0~2

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		// Continues on from the frames of id 3 on the same image, passing 5 as the second Wave
		// argument instead of 6.
		effectSpecTemp.frames.addStep(new Wave(3, 5));
		effectSpecTemp.frames.addStep(new Wave(4, 5));
		effectSpecTemp.frames.addStep(new Wave(5, 5));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 4 : battle_effect
		// frames 3~5

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		// Frames 6 to 10 come next. Frame 11, and frames 27 to 29, are not used by any entry built
		// on battle_effect.
		effectSpecTemp.frames.addStep(new Wave(6, 4));
		effectSpecTemp.frames.addStep(new Wave(7, 4));
		effectSpecTemp.frames.addStep(new Wave(8, 4));
		effectSpecTemp.frames.addStep(new Wave(9, 4));
		effectSpecTemp.frames.addStep(new Wave(10, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 5 : battle_effect
		// frames 6~10

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		// Jumps to frame 12. Id 7 then jumps to 30 to 35 before id 8 returns to 18 to 26, so ids
		// do not follow frame order on the image.
		effectSpecTemp.frames.addStep(new Wave(12, 4));
		effectSpecTemp.frames.addStep(new Wave(13, 4));
		effectSpecTemp.frames.addStep(new Wave(14, 4));
		effectSpecTemp.frames.addStep(new Wave(15, 4));
		effectSpecTemp.frames.addStep(new Wave(16, 4));
		effectSpecTemp.frames.addStep(new Wave(17, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 6 : battle_effect
		// frames 12~17

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(30, 4));
		effectSpecTemp.frames.addStep(new Wave(31, 4));
		effectSpecTemp.frames.addStep(new Wave(32, 4));
		effectSpecTemp.frames.addStep(new Wave(33, 4));
		effectSpecTemp.frames.addStep(new Wave(34, 4));
		effectSpecTemp.frames.addStep(new Wave(35, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 7 : battle_effect
		// frames 30~35

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		// Nine steps over frames 18 to 26. Id 9 reuses the last five of these frames with 4 as the
		// second argument, and id 33 repeats this exact list with intervals added.
		effectSpecTemp.frames.addStep(new Wave(18, 5));
		effectSpecTemp.frames.addStep(new Wave(19, 5));
		effectSpecTemp.frames.addStep(new Wave(20, 5));
		effectSpecTemp.frames.addStep(new Wave(21, 5));
		effectSpecTemp.frames.addStep(new Wave(22, 5));
		effectSpecTemp.frames.addStep(new Wave(23, 5));
		effectSpecTemp.frames.addStep(new Wave(24, 5));
		effectSpecTemp.frames.addStep(new Wave(25, 5));
		effectSpecTemp.frames.addStep(new Wave(26, 5));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 8 : battle_effect
		// frames 18~26

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(22, 4));
		effectSpecTemp.frames.addStep(new Wave(23, 4));
		effectSpecTemp.frames.addStep(new Wave(24, 4));
		effectSpecTemp.frames.addStep(new Wave(25, 4));
		effectSpecTemp.frames.addStep(new Wave(26, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 9 : battle_effect
		// frames 22~26

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		// Four steps over frames 36 to 39, the highest frame numbers any entry uses on
		// battle_effect.
		effectSpecTemp.frames.addStep(new Wave(36, 4));
		effectSpecTemp.frames.addStep(new Wave(37, 4));
		effectSpecTemp.frames.addStep(new Wave(38, 4));
		effectSpecTemp.frames.addStep(new Wave(39, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 10 : battle_effect
		// frames 36~39

		effectSpecTemp = new EffectSpec();
		// Ids 11 to 19 keep the settings pattern of ids 3 to 10 but add a loop that writes one
		// interval into every step. The value is 1.5 for the battle_effect2 and battle_effect
		// entries, 2.66 for ids 13 and 14, and 1.8 for ids 18 and 19.
		effectSpecTemp.imageId = R.drawable.battle_effect2;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 6));
		effectSpecTemp.frames.addStep(new Wave(1, 6));
		effectSpecTemp.frames.addStep(new Wave(2, 6));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		// The loop has to follow all the addStep calls because it reads getStepCount; a Wave added
		// after it would keep its constructed interval. With three steps it writes 1.5 into steps
		// 0, 1 and 2.
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effects.add(effectSpecTemp);
		// id 11 : battle_effect2
		// frames 0~2

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect2;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(3, 5));
		effectSpecTemp.frames.addStep(new Wave(4, 5));
		effectSpecTemp.frames.addStep(new Wave(5, 5));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effects.add(effectSpecTemp);
		// id 12 : battle_effect2
		// frames 3~5

		effectSpecTemp = new EffectSpec();
		// Same frames and second arguments as id 11, but on battle_effect3 with a longer interval
		// of 2.66.
		effectSpecTemp.imageId = R.drawable.battle_effect3;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 6));
		effectSpecTemp.frames.addStep(new Wave(1, 6));
		effectSpecTemp.frames.addStep(new Wave(2, 6));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 2.66f;
		}
		effects.add(effectSpecTemp);
		// id 13 : battle_effect3
		// frames 0~2

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect3;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(3, 5));
		effectSpecTemp.frames.addStep(new Wave(4, 5));
		effectSpecTemp.frames.addStep(new Wave(5, 5));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 2.66f;
		}
		effects.add(effectSpecTemp);
		// id 14 : battle_effect3
		// frames 3~5

		effectSpecTemp = new EffectSpec();
		// Same image, frames and second arguments as id 9. The only difference is the 1.5 interval
		// written by the loop below.
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(22, 4));
		effectSpecTemp.frames.addStep(new Wave(23, 4));
		effectSpecTemp.frames.addStep(new Wave(24, 4));
		effectSpecTemp.frames.addStep(new Wave(25, 4));
		effectSpecTemp.frames.addStep(new Wave(26, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effects.add(effectSpecTemp);
		// id 15 : battle_effect
		// frames 22~26

		effectSpecTemp = new EffectSpec();
		// Uses the same frame list and second arguments as id 6, but taken from battle_effect2 and
		// with an added interval of 1.5.
		effectSpecTemp.imageId = R.drawable.battle_effect2;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(12, 4));
		effectSpecTemp.frames.addStep(new Wave(13, 4));
		effectSpecTemp.frames.addStep(new Wave(14, 4));
		effectSpecTemp.frames.addStep(new Wave(15, 4));
		effectSpecTemp.frames.addStep(new Wave(16, 4));
		effectSpecTemp.frames.addStep(new Wave(17, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effects.add(effectSpecTemp);
		// id 16 : battle_effect2
		// frames 12~17

		effectSpecTemp = new EffectSpec();
		// Uses the same frame list as id 7, moved to battle_effect2 with an interval of 1.5.
		effectSpecTemp.imageId = R.drawable.battle_effect2;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(30, 4));
		effectSpecTemp.frames.addStep(new Wave(31, 4));
		effectSpecTemp.frames.addStep(new Wave(32, 4));
		effectSpecTemp.frames.addStep(new Wave(33, 4));
		effectSpecTemp.frames.addStep(new Wave(34, 4));
		effectSpecTemp.frames.addStep(new Wave(35, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effects.add(effectSpecTemp);
		// id 17 : battle_effect2
		// frames 30~35

		effectSpecTemp = new EffectSpec();
		// Same frames as id 16, but on battle_effect3 with an interval of 1.8 instead of 1.5. Id
		// 19 relates to id 17 in the same way.
		effectSpecTemp.imageId = R.drawable.battle_effect3;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(12, 4));
		effectSpecTemp.frames.addStep(new Wave(13, 4));
		effectSpecTemp.frames.addStep(new Wave(14, 4));
		effectSpecTemp.frames.addStep(new Wave(15, 4));
		effectSpecTemp.frames.addStep(new Wave(16, 4));
		effectSpecTemp.frames.addStep(new Wave(17, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.8f;
		}
		effects.add(effectSpecTemp);
		// id 18 : battle_effect3
		// frames 12~17

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect3;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(30, 4));
		effectSpecTemp.frames.addStep(new Wave(31, 4));
		effectSpecTemp.frames.addStep(new Wave(32, 4));
		effectSpecTemp.frames.addStep(new Wave(33, 4));
		effectSpecTemp.frames.addStep(new Wave(34, 4));
		effectSpecTemp.frames.addStep(new Wave(35, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.8f;
		}
		effects.add(effectSpecTemp);
		// id 19 : battle_effect3
		// frames 30~35

		effectSpecTemp = new EffectSpec();
		// Ids 20 and 21 differ only in tint alpha, 1 here and 0.8 in id 21. Both use tile128Quad,
		// speed 4, MODE_ALIGNED and a 1.0 interval on ten steps.
		effectSpecTemp.imageId = R.drawable.effect_ninja_sowrd_burst;
		effectSpecTemp.layer = TextureCuttingTable.tile128Quad;
		effectSpecTemp.speed = 4;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 4));
		effectSpecTemp.frames.addStep(new Wave(1, 4));
		effectSpecTemp.frames.addStep(new Wave(2, 4));
		effectSpecTemp.frames.addStep(new Wave(3, 4));
		effectSpecTemp.frames.addStep(new Wave(4, 4));
		effectSpecTemp.frames.addStep(new Wave(5, 4));
		effectSpecTemp.frames.addStep(new Wave(6, 4));
		effectSpecTemp.frames.addStep(new Wave(7, 4));
		effectSpecTemp.frames.addStep(new Wave(8, 4));
		effectSpecTemp.frames.addStep(new Wave(9, 4));
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		effectSpecTemp.tint = new Color(1, 1, 1, 1);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.0f;
		}
		effects.add(effectSpecTemp);
		// id 20 : effect_ninja_sowrd_burst

		effectSpecTemp = new EffectSpec();
		// Second copy of the ten-step tile128Quad sequence; only the tint alpha below differs from
		// id 20.
		effectSpecTemp.imageId = R.drawable.effect_ninja_sowrd_burst;
		effectSpecTemp.layer = TextureCuttingTable.tile128Quad;
		effectSpecTemp.speed = 4;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 4));
		effectSpecTemp.frames.addStep(new Wave(1, 4));
		effectSpecTemp.frames.addStep(new Wave(2, 4));
		effectSpecTemp.frames.addStep(new Wave(3, 4));
		effectSpecTemp.frames.addStep(new Wave(4, 4));
		effectSpecTemp.frames.addStep(new Wave(5, 4));
		effectSpecTemp.frames.addStep(new Wave(6, 4));
		effectSpecTemp.frames.addStep(new Wave(7, 4));
		effectSpecTemp.frames.addStep(new Wave(8, 4));
		effectSpecTemp.frames.addStep(new Wave(9, 4));
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.0f;
		}
		effects.add(effectSpecTemp);
		// id 21 : effect_ninja_sowrd_burst

		effectSpecTemp = new EffectSpec();
		// Fourteen steps over frames 0 to 13 with second argument 1. Only id 31 has more steps.
		effectSpecTemp.imageId = R.drawable.effect_slash_purple_mini;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 1));
		effectSpecTemp.frames.addStep(new Wave(1, 1));
		effectSpecTemp.frames.addStep(new Wave(2, 1));
		effectSpecTemp.frames.addStep(new Wave(3, 1));
		effectSpecTemp.frames.addStep(new Wave(4, 1));
		effectSpecTemp.frames.addStep(new Wave(5, 1));
		effectSpecTemp.frames.addStep(new Wave(6, 1));
		effectSpecTemp.frames.addStep(new Wave(7, 1));
		effectSpecTemp.frames.addStep(new Wave(8, 1));
		effectSpecTemp.frames.addStep(new Wave(9, 1));
		effectSpecTemp.frames.addStep(new Wave(10, 1));
		effectSpecTemp.frames.addStep(new Wave(11, 1));
		effectSpecTemp.frames.addStep(new Wave(12, 1));
		effectSpecTemp.frames.addStep(new Wave(13, 1));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.0f;
		}
		effects.add(effectSpecTemp);
		// id 22 : effect_slash_purple_mini

		effectSpecTemp = new EffectSpec();
		// Cuts effect_fire with tile96Sparse, unlike ids 26 and 37, which use tile128Quad on the
		// same image. Its 3.5 interval is the largest any entry writes.
		effectSpecTemp.imageId = R.drawable.effect_fire;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 1));
		effectSpecTemp.frames.addStep(new Wave(1, 1));
		effectSpecTemp.frames.addStep(new Wave(2, 1));
		effectSpecTemp.frames.addStep(new Wave(3, 1));
		effectSpecTemp.frames.addStep(new Wave(4, 1));
		effectSpecTemp.frames.addStep(new Wave(5, 1));
		effectSpecTemp.frames.addStep(new Wave(6, 1));
		effectSpecTemp.frames.addStep(new Wave(7, 1));
		effectSpecTemp.frames.addStep(new Wave(8, 1));
		effectSpecTemp.frames.addStep(new Wave(9, 1));
		effectSpecTemp.frames.addStep(new Wave(10, 1));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 3.5f;
		}
		effects.add(effectSpecTemp);
		// id 23 : effect_fire

		effectSpecTemp = new EffectSpec();
		// First of the four effect_shocks entries (24, 29, 38 and 39). They share frames 0 to 6
		// with second argument 3, and each writes a timer as well as an interval into every step.
		effectSpecTemp.imageId = R.drawable.effect_shocks;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 3));
		effectSpecTemp.frames.addStep(new Wave(1, 3));
		effectSpecTemp.frames.addStep(new Wave(2, 3));
		effectSpecTemp.frames.addStep(new Wave(3, 3));
		effectSpecTemp.frames.addStep(new Wave(4, 3));
		effectSpecTemp.frames.addStep(new Wave(5, 3));
		effectSpecTemp.frames.addStep(new Wave(6, 3));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 1;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 2.0F;
			// The timer gets 3.14159265f/2, half the Math.PI value that ids 38 and 39 use, and id
			// 29 uses the same half value. Ids 24 and 25 are the only entries with playMode 1.
			effectSpecTemp.frames.getStep(i).timer = 3.14159265f/2;
		}
		effects.add(effectSpecTemp);
		// id 24 : effect_shocks

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_slash_purple_mini;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Only three steps: frame 0 followed directly by 12 and 13, skipping frames 1 to 11 that
		// id 22 plays. No pivot is set here, so it stays null.
		effectSpecTemp.frames.addStep(new Wave(0, 3));
		effectSpecTemp.frames.addStep(new Wave(12, 3));
		effectSpecTemp.frames.addStep(new Wave(13, 3));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 1;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 0.8f;
		}
		effects.add(effectSpecTemp);
		// id 25 : effect_slash_purple_mini

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_fire;
		effectSpecTemp.layer = TextureCuttingTable.tile128Quad;
		effectSpecTemp.speed = 4;
		effectSpecTemp.frames = new MovePattern();
		// Second argument 2 with interval 0.6. Id 37 uses the same image and layout, with argument
		// 5 and half the interval, 0.3.
		effectSpecTemp.frames.addStep(new Wave(0, 2));
		effectSpecTemp.frames.addStep(new Wave(1, 2));
		effectSpecTemp.frames.addStep(new Wave(2, 2));
		effectSpecTemp.frames.addStep(new Wave(3, 2));
		effectSpecTemp.frames.addStep(new Wave(4, 2));
		effectSpecTemp.frames.addStep(new Wave(5, 2));
		effectSpecTemp.frames.addStep(new Wave(6, 2));
		effectSpecTemp.frames.addStep(new Wave(7, 2));
		effectSpecTemp.frames.addStep(new Wave(8, 2));
		effectSpecTemp.frames.addStep(new Wave(9, 2));
		effectSpecTemp.tint = new Color(1,1,1,1);
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		effectSpecTemp.playMode = 0;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 0.6f;
		}
		effects.add(effectSpecTemp);
		// id 26 : effect_fire

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_ice_and_thunder;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Ids 27 and 28 play two frame runs of effect_ice_and_thunder, 0 to 7 and 10 to 17,
		// leaving 8 and 9 unused. Neither sets playMode, so both keep 0, and they differ only in
		// interval, 1.0 here and 0.9 in id 28.
		effectSpecTemp.frames.addStep(new Wave(0, 4));
		effectSpecTemp.frames.addStep(new Wave(1, 4));
		effectSpecTemp.frames.addStep(new Wave(2, 4));
		effectSpecTemp.frames.addStep(new Wave(3, 4));
		effectSpecTemp.frames.addStep(new Wave(4, 4));
		effectSpecTemp.frames.addStep(new Wave(5, 4));
		effectSpecTemp.frames.addStep(new Wave(6, 4));
		effectSpecTemp.frames.addStep(new Wave(7, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.7f);
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.0f;
		}
		effects.add(effectSpecTemp);
		// id 27 : effect_ice_and_thunder, frames 0~7

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_ice_and_thunder;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(10, 4));
		effectSpecTemp.frames.addStep(new Wave(11, 4));
		effectSpecTemp.frames.addStep(new Wave(12, 4));
		effectSpecTemp.frames.addStep(new Wave(13, 4));
		effectSpecTemp.frames.addStep(new Wave(14, 4));
		effectSpecTemp.frames.addStep(new Wave(15, 4));
		effectSpecTemp.frames.addStep(new Wave(16, 4));
		effectSpecTemp.frames.addStep(new Wave(17, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.7f);
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 0.9f;
		}
		effects.add(effectSpecTemp);
		// id 28 : effect_ice_and_thunder, frames 10~17

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_shocks;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Same frames and timer as id 24, but with playMode 2, alpha 0.9 and no pivot.
		effectSpecTemp.frames.addStep(new Wave(0, 3));
		effectSpecTemp.frames.addStep(new Wave(1, 3));
		effectSpecTemp.frames.addStep(new Wave(2, 3));
		effectSpecTemp.frames.addStep(new Wave(3, 3));
		effectSpecTemp.frames.addStep(new Wave(4, 3));
		effectSpecTemp.frames.addStep(new Wave(5, 3));
		effectSpecTemp.frames.addStep(new Wave(6, 3));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.9f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 2.0F;
			effectSpecTemp.frames.getStep(i).timer = 3.14159265f/2;
		}
		effects.add(effectSpecTemp);
		// id 29 : effect_shocks
		
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_recovery_128x128;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 3));
		effectSpecTemp.frames.addStep(new Wave(1, 3));
		effectSpecTemp.frames.addStep(new Wave(2, 3));
		effectSpecTemp.frames.addStep(new Wave(3, 3));
		effectSpecTemp.frames.addStep(new Wave(4, 3));
		effectSpecTemp.frames.addStep(new Wave(5, 3));
		effectSpecTemp.frames.addStep(new Wave(6, 3));
		effectSpecTemp.frames.addStep(new Wave(7, 3));
		effectSpecTemp.frames.addStep(new Wave(8, 3));
		effectSpecTemp.frames.addStep(new Wave(9, 3));
		// The only tint with red and blue at 0.8 and green at 1; every other entry keeps all three
		// colour channels at 1.
		effectSpecTemp.tint = new Color(0.8f, 1, 0.8f, 0.95f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.0F;
		}
		effects.add(effectSpecTemp);
		// id 30 : effect_recovery_128x128

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_bat_skills;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Twenty-four steps: frames 10 to 14 once, then 13 and 14 alternating until the run ends
		// on 13. Adding or removing a 13/14 pair changes only how long the alternation lasts.
		effectSpecTemp.frames.addStep(new Wave(10, 10));
		effectSpecTemp.frames.addStep(new Wave(11, 10));
		effectSpecTemp.frames.addStep(new Wave(12, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.frames.addStep(new Wave(14, 10));
		effectSpecTemp.frames.addStep(new Wave(13, 10));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.95f);
		effectSpecTemp.playMode = 2;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			// Each step gets its own new Vector2 of (0, 20), so unlike id 2 the offset is the same
			// for every step. No interval is written here.
			effectSpecTemp.frames.getStep(i).targetB = new Vector2(0,20);
		}
		effects.add(effectSpecTemp);
		// id 31 : effect_bat_skills, frames 10~14

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_bat_skills;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 2;
		effectSpecTemp.frames = new MovePattern();
		// Two steps in descending frame order, 3 then 2, with speed 2, the lowest of any entry,
		// and no per-step loop.
		effectSpecTemp.frames.addStep(new Wave(3, 5));
		effectSpecTemp.frames.addStep(new Wave(2, 5));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.95f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 32 : effect_bat_skills, frames 3, 2

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.battle_effect;
		effectSpecTemp.layer = TextureCuttingTable.tile64;
		effectSpecTemp.speed = 6;
		effectSpecTemp.pivot = new Vector2(0.5f, 0.5f);
		effectSpecTemp.frames = new MovePattern();
		// Repeats the nine steps of id 8 exactly. Here the interval loop comes before the tint and
		// playMode assignments, which works because the loop touches only the steps and those
		// later lines touch only the spec's own fields.
		effectSpecTemp.frames.addStep(new Wave(18, 5));
		effectSpecTemp.frames.addStep(new Wave(19, 5));
		effectSpecTemp.frames.addStep(new Wave(20, 5));
		effectSpecTemp.frames.addStep(new Wave(21, 5));
		effectSpecTemp.frames.addStep(new Wave(22, 5));
		effectSpecTemp.frames.addStep(new Wave(23, 5));
		effectSpecTemp.frames.addStep(new Wave(24, 5));
		effectSpecTemp.frames.addStep(new Wave(25, 5));
		effectSpecTemp.frames.addStep(new Wave(26, 5));
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 2.0F;
		}
		effectSpecTemp.tint = new Color(1, 1, 1, 0.8f);
		effectSpecTemp.playMode = 2;
		effects.add(effectSpecTemp);
		// id 33 : battle_effect
		// frames 18~26

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_ninja_areaskill_thunder;
		// The only entry using tile96x192 and the only one with playMode 10. Its pivot lowers the
		// second component from 0.5 to 0.4.
		effectSpecTemp.layer = TextureCuttingTable.tile96x192;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.pivot = new Vector2(.5F, 0.4F);
		// The second Wave arguments vary by step here (8, 3, 3, 10, 5, 3, 3, 3); this is the only
		// entry where they are not all equal.
		effectSpecTemp.frames.addStep(new Wave(0, 8));
		effectSpecTemp.frames.addStep(new Wave(1, 3));
		effectSpecTemp.frames.addStep(new Wave(2, 3));
		effectSpecTemp.frames.addStep(new Wave(3, 10));
		effectSpecTemp.frames.addStep(new Wave(4, 5));
		effectSpecTemp.frames.addStep(new Wave(5, 3));
		effectSpecTemp.frames.addStep(new Wave(6, 3));
		effectSpecTemp.frames.addStep(new Wave(7, 3));
		effectSpecTemp.tint = new Color(1, 1, 1, 1f);
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 0.6f;
		}
		effectSpecTemp.playMode = 10;
		effects.add(effectSpecTemp);
		// id 34 : effect_ninja_areaskill_thunder

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_bat_skills;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Frames 0 to 7 of effect_bat_skills. On this image, ids 31, 32 and 36 use frames 2, 3 and
		// 10 to 17, and frames 8 and 9 are not used by any entry.
		effectSpecTemp.frames.addStep(new Wave(0, 4));
		effectSpecTemp.frames.addStep(new Wave(1, 4));
		effectSpecTemp.frames.addStep(new Wave(2, 4));
		effectSpecTemp.frames.addStep(new Wave(3, 4));
		effectSpecTemp.frames.addStep(new Wave(4, 4));
		effectSpecTemp.frames.addStep(new Wave(5, 4));
		effectSpecTemp.frames.addStep(new Wave(6, 4));
		effectSpecTemp.frames.addStep(new Wave(7, 4));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.7f);
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 0.6f;
		}
		effects.add(effectSpecTemp);
		// id 35 : effect_bat_skills, frames 0~7

		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_bat_skills;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(15, 5));
		effectSpecTemp.frames.addStep(new Wave(16, 5));
		effectSpecTemp.frames.addStep(new Wave(17, 5));
		effectSpecTemp.tint = new Color(1, 1, 1, 1f);
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		// A single loop writes both interval and targetB. The (0, 20) offset matches id 31, and a
		// new Vector2 is created for each step rather than one being shared.
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.0f;
			effectSpecTemp.frames.getStep(i).targetB = new Vector2(0,20);

		}
		effects.add(effectSpecTemp);
		// id 36 : effect_bat_skills, frames 15~17
		
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_fire;
		effectSpecTemp.layer = TextureCuttingTable.tile128Quad;
		effectSpecTemp.speed = 4;
		effectSpecTemp.frames = new MovePattern();
		// Same image and layout as id 26, but with second argument 5, alpha 0.8 and an interval of
		// 0.3, the smallest any entry writes.
		effectSpecTemp.frames.addStep(new Wave(0, 5));
		effectSpecTemp.frames.addStep(new Wave(1, 5));
		effectSpecTemp.frames.addStep(new Wave(2, 5));
		effectSpecTemp.frames.addStep(new Wave(3, 5));
		effectSpecTemp.frames.addStep(new Wave(4, 5));
		effectSpecTemp.frames.addStep(new Wave(5, 5));
		effectSpecTemp.frames.addStep(new Wave(6, 5));
		effectSpecTemp.frames.addStep(new Wave(7, 5));
		effectSpecTemp.frames.addStep(new Wave(8, 5));
		effectSpecTemp.frames.addStep(new Wave(9, 5));
		effectSpecTemp.tint = new Color(1,1,1,0.8f);
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 0.3f;
		}
		effectSpecTemp.playMode = 0;
		effects.add(effectSpecTemp);
		// id 37 : effect_fire
		
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_shocks;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 3));
		effectSpecTemp.frames.addStep(new Wave(1, 3));
		effectSpecTemp.frames.addStep(new Wave(2, 3));
		effectSpecTemp.frames.addStep(new Wave(3, 3));
		effectSpecTemp.frames.addStep(new Wave(4, 3));
		effectSpecTemp.frames.addStep(new Wave(5, 3));
		effectSpecTemp.frames.addStep(new Wave(6, 3));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.9f);
		effectSpecTemp.playMode = 0;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 3.0F;
			// The timer is Math.PI cast to float, twice the value written in ids 24 and 29. Ids 38
			// and 39 differ only in interval, 3.0 here against 2.0.
			effectSpecTemp.frames.getStep(i).timer = (float) Math.PI;
		}
		effects.add(effectSpecTemp);
		// id 38 : effect_shocks
		
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_shocks;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		effectSpecTemp.frames.addStep(new Wave(0, 3));
		effectSpecTemp.frames.addStep(new Wave(1, 3));
		effectSpecTemp.frames.addStep(new Wave(2, 3));
		effectSpecTemp.frames.addStep(new Wave(3, 3));
		effectSpecTemp.frames.addStep(new Wave(4, 3));
		effectSpecTemp.frames.addStep(new Wave(5, 3));
		effectSpecTemp.frames.addStep(new Wave(6, 3));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.9f);
		effectSpecTemp.playMode = 0;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 2.0F;
			effectSpecTemp.frames.getStep(i).timer = (float) Math.PI;
		}
		effects.add(effectSpecTemp);
		// id 39 : effect_shocks
		
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_slash;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Ids 40 to 42 set blendMode after the interval loop. That order has no effect on the
		// result, since the loop changes only the steps.
		effectSpecTemp.frames.addStep(new Wave(0, 2));
		effectSpecTemp.frames.addStep(new Wave(1, 2));
		effectSpecTemp.frames.addStep(new Wave(2, 2));
		effectSpecTemp.frames.addStep(new Wave(3, 2));
		effectSpecTemp.frames.addStep(new Wave(4, 2));
		effectSpecTemp.frames.addStep(new Wave(5, 2));
		effectSpecTemp.frames.addStep(new Wave(6, 2));
		effectSpecTemp.frames.addStep(new Wave(7, 2));
		effectSpecTemp.frames.addStep(new Wave(8, 2));
		effectSpecTemp.frames.addStep(new Wave(9, 2));
		effectSpecTemp.frames.addStep(new Wave(10, 2));
		effectSpecTemp.tint = new Color(1, 1, 1, 1f);
		effectSpecTemp.playMode = 0;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		effects.add(effectSpecTemp);
		// id 40 : effect_slash, frames 0~10
		
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_slash;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Frames 15 to 22 of effect_slash with second argument 1, leaving frames 11 to 14 unused
		// between this entry and id 40.
		effectSpecTemp.frames.addStep(new Wave(15, 1));
		effectSpecTemp.frames.addStep(new Wave(16, 1));
		effectSpecTemp.frames.addStep(new Wave(17, 1));
		effectSpecTemp.frames.addStep(new Wave(18, 1));
		effectSpecTemp.frames.addStep(new Wave(19, 1));
		effectSpecTemp.frames.addStep(new Wave(20, 1));
		effectSpecTemp.frames.addStep(new Wave(21, 1));
		effectSpecTemp.frames.addStep(new Wave(22, 1));
		effectSpecTemp.tint = new Color(1, 1, 1, 1f);
		effectSpecTemp.playMode = 0;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		effects.add(effectSpecTemp);
		// id 41 : effect_slash, frames 15~22
		
		effectSpecTemp = new EffectSpec();
		effectSpecTemp.imageId = R.drawable.effect_slash2;
		effectSpecTemp.layer = TextureCuttingTable.tile96Sparse;
		effectSpecTemp.speed = 5;
		effectSpecTemp.frames = new MovePattern();
		// Same eleven frames, second arguments, interval and blend mode as id 40, but taken from
		// effect_slash2 with alpha 0.9.
		effectSpecTemp.frames.addStep(new Wave(0, 2));
		effectSpecTemp.frames.addStep(new Wave(1, 2));
		effectSpecTemp.frames.addStep(new Wave(2, 2));
		effectSpecTemp.frames.addStep(new Wave(3, 2));
		effectSpecTemp.frames.addStep(new Wave(4, 2));
		effectSpecTemp.frames.addStep(new Wave(5, 2));
		effectSpecTemp.frames.addStep(new Wave(6, 2));
		effectSpecTemp.frames.addStep(new Wave(7, 2));
		effectSpecTemp.frames.addStep(new Wave(8, 2));
		effectSpecTemp.frames.addStep(new Wave(9, 2));
		effectSpecTemp.frames.addStep(new Wave(10, 2));
		effectSpecTemp.tint = new Color(1, 1, 1, 0.9f);
		effectSpecTemp.playMode = 0;
		for (int i = 0; i < effectSpecTemp.frames.getStepCount(); i++) {
			effectSpecTemp.frames.getStep(i).interval = 1.5f;
		}
		effectSpecTemp.blendMode = SpriteEntry.MODE_ALIGNED;
		effects.add(effectSpecTemp);
		// id 42 : effect_slash2, frames 0~10
	}

	/**
	 * Returns the stored entry itself, with no copy, so every caller asking for the same v shares
	 * one object and edits to its public fields persist. ArrayList.get throws
	 * IndexOutOfBoundsException for any v below 0 or at or above 43, the number of entries built
	 * above.
	 */
	public static EffectSpec getEffect(int v) {
		return EffectSpec.effects.get(v);
	}

	public static void loadAll() {
		// Calling this static method first runs the static block, so the list is complete before
		// it is walked. Each entry produces its own TextureManager.load call in id order, which
		// means a shared image such as battle_effect is requested once per entry that names it.
		Iterator<EffectSpec> i = effects.iterator();
		while (i.hasNext()) {
			EffectSpec effect = i.next();
			TextureManager.load(effect.imageId);
		}
	}
}
