/*
 * Runs one tappable gacha box. A tap calls roll(), which picks a rarity (forced, or drawn from a
 * weight table), builds the reward that settings.kind selects (a weapon card, a tower or a soul
 * stone), stores it in the game state and saves. update() is then called once per frame and drives
 * a timed reveal through the state field: GOD and DEVIL first wait in state 4, every roll flashes
 * in state 1, in state 2 the box opens and the reward rises, and state 3 is final. setContainer()
 * and setCamera() must be called before roll(), which draws and positions with both.
 */
package v01.MD.box.rate;

import java.util.Hashtable;

import v01.MD.R;
import v01.MD.achievement.MedalBoxes;
import v01.MD.achievement.MedalEvents;
import v01.MD.box.rate.pickup.FifthPickup;
import v01.MD.box.rate.pickup.FirstPickup;
import v01.MD.box.rate.pickup.FourthPickup;
import v01.MD.box.rate.pickup.SecondPickup;
import v01.MD.box.rate.pickup.ThirdPickup;
import app.core.GlobalState;
import app.core.GameTypes.Rarity;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.draw.effect.Effect;
import v01.MD.draw.effect.EffectManager;
import v01.MD.draw.effect.GachaFlashEffect;
import app.tower.BowType;
import app.tower.Tower;
import app.tower.Weapon2;
import equip.loadout.LevelGrowth;
import equip.loadout.WeaponLoadout;
import v01.MD.m.skill.SkillSlotLimits;
import v01.MD.m.skill.SkillEffects;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.ScaledIconButton;
import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import soul.SoulStone;
import soul.StonePicker;
import v01.MD.game.GameState;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.ad.drop.PlayerStats;
import v01.MD.game.sound.SoundManager;
import v01.MD.ad.sparkle.SparkleEmitter;
import v01.MD.ad.tutorial.TutorialManager;

public final class GachaBox {

	/**
	 * These constants only choose the label draw() draws over a forced-rarity box: DOUBLE draws
	 * the localized present label and TRIPLE the booster label.
	 */
	public static final class BoxMode {

		public static final int SINGLE = 1;

		public static final int DOUBLE = 2;

		public static final int TRIPLE = 3;

		private static final int[] VALUES = { SINGLE, DOUBLE, TRIPLE };

		/**
		 * Returns a copy, so a caller that edits the array leaves VALUES unchanged.
		 */
		public static int[] values() {
			return (int[]) VALUES.clone();
		}

		protected BoxMode() {
		}

	}

	/**
	 * Indexed by app.core.GameState.busyCount, so there must be an entry for every language index.
	 * Indexes 1 and 2 share one image.
	 */
	private static final int[] presentLabelIds = {
			R.drawable.gacha_present_label, R.drawable.gacha_present_label_en,
			R.drawable.gacha_present_label_en };

	/**
	 * startRarityEffect picks one of these five tints by rarity; it has no case for NORMAL.
	 */
	private static final Color rareColor = new Color(0f, 0.5f, 1f, 1f);

	private static final Color legendaryColor = new Color(1f, 1f, 0f, 1f);

	private static final Color ultimateColor = new Color(1f, 0f, 0f, 1f);

	private static final Color godColor = new Color(.85f, 1f, 1f, 1f);

	private static final Color devilColor = new Color(.8f, 0f, .9f, 1f);

	private static final PlayerStats defaultStats = new PlayerStats(1F);

	/**
	 * Weights for the ordinary roll sum to 100, so each one is a percent: GOD 3, ULTIMATE 15,
	 * LEGENDARY 82; this table has no DEVIL key.
	 */
	public static final Hashtable<Rarity, Integer> standardWeights;

	/**
	 * Used when settings.kind is 10; the weights sum to 100, with DEVIL 1, GOD 3, ULTIMATE 15 and
	 * LEGENDARY 81.
	 */
	public static final Hashtable<Rarity, Integer> tenRollWeights;

	static {
		standardWeights = new Hashtable<Rarity, Integer>();

		standardWeights.put(Rarity.GOD, 3);
		standardWeights.put(Rarity.ULTIMATE, 15);
		standardWeights.put(Rarity.LEGENDARY, 82);

		// roll() reads RARE and NORMAL with get(), so they stay as zero-weight keys; a missing key
		// would unbox null if that step were reached.
		standardWeights.put(Rarity.RARE, 0);
		standardWeights.put(Rarity.NORMAL, 0);

		tenRollWeights = new Hashtable<Rarity, Integer>();
		tenRollWeights.put(Rarity.DEVIL, 1);
		tenRollWeights.put(Rarity.GOD, 3);
		tenRollWeights.put(Rarity.ULTIMATE, 15);
		tenRollWeights.put(Rarity.LEGENDARY, 81);

		tenRollWeights.put(Rarity.RARE, 0);
		tenRollWeights.put(Rarity.NORMAL, 0);
	}

	/**
	 * kind picks the reward: 1 a weapon card, 2 a tower, 10 a soul stone rolled with the ten-roll
	 * weights; pickupEnabled and pickup steer the weapon category.
	 */
	public GachaSettings settings;

	/**
	 * A single shared static that drawLabel() overwrites on every call.
	 */
	static Vector2 scratchVector = new Vector2();

	private SpriteLayer container;

	/**
	 * Stays 0 until show() sets it to 1; the flash effect is placed one layer below this.
	 */
	private int layer;

	private ChainButton boxSprite;

	/**
	 * Set by the first roll(); later taps return at once, so each box rolls only once.
	 */
	private boolean started;

	/**
	 * Box position as given to setPosition(); the sprite is parented to the camera, while the
	 * flash effect adds the camera position to this itself.
	 */
	private Vector2 origin;

	private Renderable camera;

	/**
	 * roll() sets at most one of these three result fields, chosen by settings.kind;
	 * getResultRarity() reads the first one that is non-null.
	 */
	private Weapon2 resultCard;

	private Tower ticketResult;

	private SoulStone rewardItem;

	private ScaledIconButton rewardView;

	private Effect effect;

	/**
	 * Reveal phase: 0 before roll, 4 waiting before the flash for GOD and DEVIL, 1 flashing, 2
	 * reward rising, 3 finished.
	 */
	private int state;

	/**
	 * Frames spent in the current state; update() adds one at its end every frame, and roll() and
	 * each state change reset it.
	 */
	private int timer = 0;

	/**
	 * When non-null, roll() skips the weighted draw and uses this rarity.
	 */
	public Rarity forcedRarity = null;

	private SparkleEmitter particles = new SparkleEmitter();

	/**
	 * Picks only the label that draw() shows; settings decides the reward.
	 */
	public int boxType = BoxMode.SINGLE;

	public GachaBox(int boxType, Rarity rarity) {
		// Forced-rarity box: null settings makes setup() build a default from boxType, and DOUBLE
		// gives it the present label.
		this.setup(boxType, rarity, BoxMode.DOUBLE, null);
	}

	public GachaBox(int boxType, Rarity rarity, int type, GachaSettings settings) {
		this.setup(boxType, rarity, type, settings);
	}

	/**
	 * Leaves forcedRarity null and boxType SINGLE, so the roll is weighted and draw() draws no
	 * label.
	 */
	public GachaBox(GachaSettings settings) {
		this.initBox(settings);
	}

	private void setup(int boxType, Rarity forcedRarity, int type,
			GachaSettings settings) {
		// The third argument, not boxType, becomes this field; boxType only feeds the default
		// GachaSettings.
		this.boxType = type;
		if (settings == null) {
			settings = new GachaSettings(boxType, 1);
		}
		this.initBox(settings);
		// The rarity must be non-null, because switching on a null enum throws
		// NullPointerException. Only DEVIL and GOD swap the image; every other rarity keeps the
		// ultimate box.
		switch (forcedRarity) {
		case DEVIL:
			this.boxSprite.setImageId(R.drawable.box_devil);
			break;
		case GOD:
			this.boxSprite.setImageId(R.drawable.box_diamond);
			break;
		}
		this.forcedRarity = forcedRarity;
	}

	private void initBox(GachaSettings settings) {
		this.settings = settings;
		this.origin = new Vector2();
		this.state = 0;
		// The sprite's click action calls roll() on this box.
		this.boxSprite = new ChainButton(null, new GachaBoxCallback(this), null,
				0, Vector2.ZERO, null, R.drawable.box_ultimate);
		this.boxSprite.setScale(0.75F, 0.75F);
		this.boxSprite.updateCollider();
		// Both label textures are loaded here so they are ready before draw() draws either one.
		TextureManager.load(
				presentLabelIds[app.core.GameState.busyCount]);
		TextureManager.load(R.drawable.gacha_booster);
	}

	public final void setContainer(SpriteLayer container) {
		this.container = container;
		// The box sprite draws into the same container that drawLabel() and the reward view use.
		this.boxSprite.setRenderer(this.container);
	}

	public final void show() {
		// Puts the box on layer 1, which leaves layer 0, one below, for the flash effect.
		this.layer = 1;
		this.boxSprite.layer = this.layer;
	}

	public final void drawParticles(SpriteLayer container) {
		this.particles.start(container, 2, this.origin, 1, 20f, 60f,
				20, 40, 60f, -60F,
				-60F, 60F);
	}

	public final void update() {
		// The sprite is updated first and then pinned back to origin, so any move made by its own
		// update does not last.
		this.boxSprite.update();
		this.boxSprite.position.set(this.origin);
		this.particles.resetInterval();
		if (this.rewardView != null) {
			this.rewardView.update();
		}
		switch (this.state) {
		// The flash follows the box each frame. After 120 frames the box opens, the flash ends,
		// the reward appears, and a sound chosen by the result rarity plays.
		case 1:
			this.effect.position.set(this.origin);
			this.effect.position.add(this.camera.getPosition2());
			if (this.timer >= 60 * 2) {
				this.state = 2;
				this.timer = 0;
				this.boxSprite.setImageId(R.drawable.box_ultimate_open);
				// GOD and DEVIL boxes replace the ultimate open image that was just set.
				if (this.forcedRarity == Rarity.GOD) {
					this.boxSprite.setImageId(R.drawable.box_diamond_open);
				} else if (this.forcedRarity == Rarity.DEVIL) {
					this.boxSprite.setImageId(R.drawable.box_devil_open);
				}
				this.effect.finish();
				this.effect = null;
				this.rewardView.visible = true;
				Rarity rarity = this.getResultRarity();
				switch (rarity) {
				case DEVIL:
					SoundManager.playSound(R.raw.se_maoudamashii_onepoint16);
					break;
				case GOD:
					SoundManager.playSound(R.raw.se_maoudamashii_onepoint16);
					break;
				case RARE:
					SoundManager.playSound(R.raw.se_maoudamashii_onepoint19);
					break;
				case LEGENDARY:
					SoundManager.playSound(R.raw.se_maoudamashii_onepoint17);
					break;
				case ULTIMATE:
					SoundManager.playSound(R.raw.se_maoudamashii_onepoint16);
					break;
				}
			}
			break;
		case 2:
			// Over the first 30 frames the reward rises 90 units above origin on a square-root
			// ease: at timer 15, t = sqrt(0.5) ≈ 0.71, so the offset is about 64.
			if (this.timer <= 30) {
				float t = (float) (this.timer / 30f);
				t = (float) Math.sqrt(t);
				this.rewardView.position.y = this.origin.y + (90f * t);
			} else {
				// The reveal ends in state 3. For GOD and DEVIL, looping music starts and the
				// input that roll() disabled is turned back on.
				this.state = 3;
				this.timer = 0;
				Rarity rarity = this.getResultRarity();
				switch (rarity) {
				case DEVIL:
					SoundManager.playLoopingMusic(R.raw.bgm_maou_event26);
					SceneManager.getLoadingPanel().enableInput();
					break;
				case GOD:
					SoundManager.playLoopingMusic(R.raw.bgm_maou_event26);
					SceneManager.getLoadingPanel().enableInput();
					break;
				}
			}
			break;
		case 4:
			// With the increment at the end of update(), timer grows by two per frame here, so the
			// wait before the flash lasts about 188 frames.
			if (this.timer < 60 * 6 + 15) {
				this.timer++;
			} else {
				this.timer = 0;
				this.state = 1;
			}
			break;
		}
		this.timer++;
	}

	public final void handleInput(TouchPoint touch) {
		// The reward view gets the touch first; the box gets it only when there is no reward view
		// or the view did not take it.
		if (this.rewardView == null || !this.rewardView.handleTouch(touch)) {
			this.boxSprite.handleTouch(touch);
		}
	}

	public final void roll() {
		if (this.started) {
			return;
		}
		if (!GlobalState.adsEnabled) {
			GlobalState.saveData
					.checkStep(TutorialManager.TutorialStep.stage1_inter_buy_gacha8);
		}
		this.started = true;
		Rarity rarity = null;
		if (this.forcedRarity != null) {
			switch (this.forcedRarity) {
			case DEVIL:
				rarity = Rarity.DEVIL;
				break;
			case GOD:
				rarity = Rarity.GOD;
				break;
			case LEGENDARY:
				rarity = Rarity.LEGENDARY;
				break;
			case ULTIMATE:
				rarity = Rarity.ULTIMATE;
				break;
			}
		} else {
			// Ten-roll boxes walk the cumulative ranges of tenRollWeights: rand 0 gives DEVIL, 1
			// to 3 GOD, 4 to 18 ULTIMATE, and 19 to 99 LEGENDARY.
			if (this.settings.kind == 10) {
				Hashtable<Rarity, Integer> ht = tenRollWeights;
				int randomRange = 0;
				for (int weight : ht.values()) {
					randomRange += weight;
				}
				// nextInt needs the summed weights to be positive; otherwise it throws
				// IllegalArgumentException.
				int rand = GlobalState.randomGenerator.nextInt(randomRange);
				{
					// NORMAL is the fallback if rand passes every range.
					rarity = Rarity.NORMAL;
					if (rand < ht.get(Rarity.DEVIL)) {
						rarity = Rarity.DEVIL;
					} else {
						rand -= ht.get(Rarity.DEVIL);
						if (rand < ht.get(Rarity.GOD)) {
							rarity = Rarity.GOD;
						} else {
							rand -= ht.get(Rarity.GOD);
							if (rand < ht.get(Rarity.ULTIMATE)) {
								rarity = Rarity.ULTIMATE;
							} else {
								rand -= ht.get(Rarity.ULTIMATE);
								if (rand < ht.get(Rarity.LEGENDARY)) {
									rarity = Rarity.LEGENDARY;
								} else {
									rand -= ht.get(Rarity.LEGENDARY);
									if (rand < ht.get(Rarity.RARE)) {
										rarity = Rarity.RARE;
									} else {
										rand -= ht.get(Rarity.RARE);
										if (rand < ht.get(Rarity.NORMAL)) {
											rarity = Rarity.NORMAL;
										}
									}
								}
							}
						}
					}
				}
			} else {
				Hashtable<Rarity, Integer> ht = standardWeights;
				int randomRange = 0;
				for (int weight : ht.values()) {
					randomRange += weight;
				}
				int rand = GlobalState.randomGenerator.nextInt(randomRange);
				{
					rarity = Rarity.NORMAL;
					// With weights 3, 15 and 82, rand 0 to 2 gives GOD, 3 to 17 ULTIMATE and 18 to
					// 99 LEGENDARY. Every value below 100 is settled by the LEGENDARY test, so the
					// RARE and NORMAL steps below are not reached with these weights.
					if (rand < ht.get(Rarity.GOD)) {
						rarity = Rarity.GOD;
					} else {
						rand -= ht.get(Rarity.GOD);
						if (rand < ht.get(Rarity.ULTIMATE)) {
							rarity = Rarity.ULTIMATE;
						} else {
							rand -= ht.get(Rarity.ULTIMATE);
							if (rand < ht.get(Rarity.LEGENDARY)) {
								rarity = Rarity.LEGENDARY;
							} else {
								rand -= ht.get(Rarity.RARE);
								if (rand < ht.get(Rarity.RARE)) {
									rarity = Rarity.RARE;
								} else {
									rand -= ht.get(Rarity.NORMAL);
									if (rand < ht.get(Rarity.NORMAL)) {
										rarity = Rarity.NORMAL;
									}
								}
							}
						}
					}
				}
			}
		}
		// Kind 1 makes a weapon card whose category comes from the active pickup lineup or, when
		// no pickup is active, from WeaponLoadout.pickWeaponForTier.
		if (this.settings.kind == 1) {

			GachaSettings settings = this.settings;
			Weapon2 weapon = new Weapon2();
			weapon.rarity = rarity;

			if (settings.pickupEnabled) {
				// ModeOrdinalMap turns the 1-based pickup value into a case number; a slot left at
				// 0 matches no case, and then no category is set here.
				switch (ModeOrdinalMap.pickupCases[settings.pickup - 1]) {
				case 1:
					new FirstPickup();
					// A GOD roll has a 30% chance of the featured weapon (category 1, sub 10);
					// otherwise the category is random for the rarity.
					if (weapon.rarity == Rarity.GOD
							&& (float) GlobalState.randomGenerator.nextDouble() <= 0.3F) {
						weapon.category.setValue(1);
						weapon.subCategory.setValue(10);
					} else {
						WeaponLoadout.setRandomCategory(weapon,
								weapon.rarity);
					}
					break;
				case 2:
					new SecondPickup();
					if (weapon.rarity == Rarity.GOD
							&& (float) GlobalState.randomGenerator.nextDouble() <= 0.3F) {
						weapon.category.setValue(2);
						weapon.subCategory.setValue(10);
					} else {
						WeaponLoadout.setRandomCategory(weapon,
								weapon.rarity);
					}
					break;
				case 3:
					new ThirdPickup();
					// A GOD roll splits one draw: below 0.2 gives (2, 9), below 0.4 gives (6, 4),
					// and up to 0.6 gives (0, 14), so rnd 0.5 yields (0, 14). Above 0.6, it falls
					// through to the random category.
					if (weapon.rarity == Rarity.GOD) {
						float rnd = (float) GlobalState.randomGenerator
								.nextDouble();
						if (rnd <= 0.6F) {
							if (rnd < 0.2F) {
								weapon.category.setValue(2);
								weapon.subCategory.setValue(9);
							} else if (rnd < 0.4F) {
								weapon.category.setValue(6);
								weapon.subCategory.setValue(4);
							} else {
								weapon.category.setValue(0);
								weapon.subCategory.setValue(14);
							}
							// This break leaves the switch and skips the random category below.
							break;
						}
					}
					WeaponLoadout.setRandomCategory(weapon, weapon.rarity);
					break;
				case 4:
					new FourthPickup();
					// Same split as the third lineup, with its own three weapons: (5, 9), (6, 5)
					// and (0, 15).
					if (weapon.rarity == Rarity.GOD) {
						float rnd = (float) GlobalState.randomGenerator
								.nextDouble();
						if (rnd <= 0.6F) {
							if (rnd < 0.2F) {
								weapon.category.setValue(5);
								weapon.subCategory.setValue(9);
							} else if (rnd < 0.4F) {
								weapon.category.setValue(6);
								weapon.subCategory.setValue(5);
							} else {
								weapon.category.setValue(0);
								weapon.subCategory.setValue(15);
							}
							break;
						}
					}
					WeaponLoadout.setRandomCategory(weapon, weapon.rarity);
					break;
				case 5:
					new FifthPickup();
					if (weapon.rarity == Rarity.GOD
							&& (float) GlobalState.randomGenerator.nextDouble() <= 0.3F) {
						weapon.category.setValue(1);
						// The sub-category is the ordinal of the ame_no_hashidate bow type.
						weapon.subCategory.setValue(BowType.ame_no_hashidate.ordinal());
					} else {
						WeaponLoadout.setRandomCategory(weapon, weapon.rarity);
					}
					break;
				}
				// A category 6 weapon whose rarity ordinal is at or below LEGENDARY's is set to
				// LEGENDARY; higher ordinals keep their rarity.
				if (weapon.category.getValue() == 6
						&& weapon.rarity.ordinal() <= Rarity.LEGENDARY.ordinal()) {
					weapon.rarity = Rarity.LEGENDARY;
				}
			} else {
				// Element 0 holds the category and element 1 the sub-category.
				int[] result = WeaponLoadout.pickWeaponForTier(weapon.rarity);
				weapon.category
						.setValue(result[0]);
				weapon.subCategory.setValue(result[1]);
			}

			// The growth level is one above the highest stage-map tower level, and at least 1.
			int level = RollCounter.getRollCount();
			LevelGrowth.applyGrowth(weapon, level);
			GameState.addCard(weapon);

			SceneManager.getLoadingScene().getNewBadges().newWeapon = true;
			SceneManager.getLoadingScene().getEquipmentScreen().needsReloadC = true;

			this.resultCard = weapon;
		} else if (this.settings.kind == 2) {
			this.ticketResult = new Tower(0, 0, -1);
			this.ticketResult.rarity = rarity;
			Tower tower = this.ticketResult;
			// Six tower types, one sixth each, in the order 0, 5, 1, 2, 3, 4; rnd 0.4 falls in
			// [1/3, 1/2) and gives type 1.
			float rnd = (float) GlobalState.randomGenerator.nextDouble();
			if (rnd < 0.16666667F) {
				tower.type.setValue(0);
			} else if (rnd < 0.33333334F) {
				tower.type.setValue(5);
			} else if (rnd < 0.5F) {
				tower.type.setValue(1);
			} else if (rnd < 0.6666667F) {
				tower.type.setValue(2);
			} else if (rnd < 0.8333333F) {
				tower.type.setValue(3);
			} else {
				tower.type.setValue(4);
			}
			// The level is clamped by the number of base images for the chosen type, so the type
			// must be set before this call.
			SkillSlotLimits.setClampedLevel(tower, Tower.baseImageIds[tower.type
					.getValue()].length);
			SkillSlotLimits.resetLevel(tower);
			SkillEffects.applySkill(tower, RollCounter.getRollCount());
			GameState.parties.add(this.ticketResult);
			SceneManager.getLoadingScene().getNewBadges().newTower = true;
			SceneManager.getLoadingScene().getEquipmentScreen().needsReloadB = true;
		} else if (this.settings.kind == 10) {
			this.rewardItem = StonePicker.pick(rarity);
			GameState.eventLog.add(this.rewardItem);
			SceneManager.getLoadingScene().getNewBadges().newSoulStone = true;
		}
		// The medal, box and save steps run for every kind, after the reward is stored.
		MedalEvents.unlockForDifficulty(rarity);
		MedalBoxes.refreshBoxes();
		SaveData.save();
		// settings.kind must be 1, 2 or 10; for any other kind no result exists, rewardView stays
		// null, and the statements below throw.
		if (this.resultCard != null) {
			this.rewardView = new ScaledIconButton(this.container, this.layer,
					this.resultCard, SceneManager.getPanelLabel());
		} else if (this.ticketResult != null) {
			this.rewardView = new ScaledIconButton(this.container, this.layer,
					this.ticketResult, SceneManager.getPanelLabel());
		} else if (this.rewardItem != null) {
			this.rewardView = new ScaledIconButton(this.container, this.layer,
					this.rewardItem, SceneManager.getPanelLabel());
		}
		this.rewardView.setParent(this.camera);
		this.rewardView.position.set(this.origin);
		// Hidden until state 1 ends and the box opens.
		this.rewardView.visible = false;
		this.rewardView.updateCollider();
		// Ordinary rarities flash at once. GOD and DEVIL first stop the music, play a drum sound,
		// and block input during the waiting state 4.
		if (rarity != Rarity.GOD && rarity != Rarity.DEVIL) {
			this.state = 1;
			this.startRarityEffect(rarity);
			SoundManager.playSound(R.raw.se_maoudamashii_element_ice04);
		} else {
			this.state = 4;
			this.startRarityEffect(rarity);
			SoundManager.stopMusic();
			SoundManager.playSound(R.raw.bgm_buy_gacha_diamond_dram);
			SceneManager.getLoadingPanel().disableInput();
		}
		this.timer = 0;
		SceneManager.getLoadingPanel().refillTab();
	}

	private void startRarityEffect(Rarity rarity) {
		this.effect = new GachaFlashEffect(this.container, this.layer - 1);
		this.effect.looping = true;
		Color tint = this.effect.tint;
		Color color = null;
		// NORMAL has no case here and leaves color null.
		switch (rarity) {
		case DEVIL:
			color = devilColor;
			break;
		case GOD:
			color = godColor;
			break;
		case RARE:
			color = rareColor;
			break;
		case LEGENDARY:
			color = legendaryColor;
			break;
		case ULTIMATE:
			color = ultimateColor;
			break;
		}
		tint.copyFrom(color);
		this.effect.scale = 0.75F;
		this.effect.position.set(this.origin);
		// The effect is placed at origin plus the camera position; update() repeats this every
		// frame in state 1.
		this.effect.position.add(this.camera.getPosition2());
		EffectManager.effects.add(effect);
	}

	private Rarity getResultRarity() {
		// Prefers the weapon card, then the tower, then the soul stone's tier; before roll() all
		// three are null and this throws.
		return (this.resultCard != null ? this.resultCard.rarity
				: (this.ticketResult != null ? this.ticketResult.rarity
						: this.rewardItem.tier));
	}

	public final void setPosition(float x, float y) {
		// Also moves the sprite at once; the next update() pins it to origin again anyway.
		this.origin.set(x, y);
		this.boxSprite.position.set(x, y);
	}

	public final void setCamera(Renderable camera) {
		this.camera = camera;
		this.boxSprite.setParent(this.camera);
		this.particles.setTarget(camera);
	}

	public final void draw() {
		this.boxSprite.draw();
		if (this.rewardView != null) {
			this.rewardView.draw();
		}
		// Labels appear only on forced-rarity boxes, and SINGLE draws none.
		if (this.forcedRarity != null) {
			if (this.boxType == BoxMode.DOUBLE) {
				this.drawLabel(presentLabelIds[app.core.GameState.busyCount]);
			} else if (this.boxType == BoxMode.TRIPLE) {
				this.drawLabel(R.drawable.gacha_booster);
			}
		}
		this.particles.spawn();
	}

	private void drawLabel(int labelId) {
		// Without a camera the label sits at the box position alone; with one, the camera position
		// is added. The fixed offset (-87, -88) is applied in both cases.
		scratchVector.set(Vector2.ZERO);
		if (this.camera != null) {
			scratchVector.set(this.camera.getPosition2());
		}
		this.container.addSpriteTransformed(labelId, null, this.layer,
				this.boxSprite.position.x + scratchVector.x - 87,
				this.boxSprite.position.y + scratchVector.y - 88, Color.WHITE,
				1F, 1F, 0F, 0F, 0F);
	}

	public final boolean isStarted() {
		return this.started;
	}

	/** True once the reveal has run to its end (state 3: the reward has risen and rests). */
	public final boolean isFinished() {
		return this.state == 3;
	}

}
