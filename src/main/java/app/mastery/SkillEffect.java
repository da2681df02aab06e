/*
 * Describes one numeric effect of a skill as bracketed, localised text. The constructor fixes a
 * printf format from the value mode or flag. describe and describeUpgrade compute amount × level
 * plus the truncated display value, then fill it in, picking the name from names by
 * GameState.busyCount at call time. setValue and enablePercent adjust the fixed part that is added
 * at every nonzero level.
 */
package app.mastery;

import app.core.GameState;

public final class SkillEffect
{
	/**
	 * 値の種類
	 *
	 */
	public static final class ValueMode
	{
		/**
		 * Mode codes accepted by the int constructor; values() hands out a clone, so callers
		 * cannot alter VALUES through it.
		 */
		public static final int NUMBER = 1;
		public static final int PERCENT = 2;
		public static final int PERSON_COUNT = 3;

		private static final int[] VALUES =
			{
				NUMBER,
				PERCENT,
				PERSON_COUNT,
			};

		public static int[] values()
		{
			return VALUES.clone();
		}

		// -------------------------------------------------
		// コンストラクタ
		// -------------------------------------------------
		protected ValueMode()
		{
		}
	}

	public static final String[] attack =
	{
		"攻撃力",
		"Attack",
		"Attack"
	};
	public static final String[] attackSpeed =
	{
		"攻撃速度",
		"Attack Speed",
		"Attack Speed"
	};
	public static final String[] attackNumber =
	{
		"同時攻撃数",
		"Attack Number",
		"Attack Number"
	};
	public static final String[] range =
	{
		"範囲",
		"Range",
		"Range"
	};
	public static final String[] slow =
	{
		"スロウ",
		"Slow",
		"Slow"
	};
	public static final String[] stun =
	{
		"スタン",
		"Stun",
		"Stun"
	};
	public static final String[] blow =
	{
		"ブロウ",
		"Blow",
		"Blow"
	};
	public static final String[] splash =
	{
		"スプラッシュ",
		"Splash",
		"Splash"
	};
	public static final String[] push =
	{
		"プッシュ",
		"Push",
		"Push"
	};
	public static final String[] armorCrush =
	{
		"対アーマー",
		"Armor Crush",
		"Armor Crush"
	};
	public static final String[] buildSpeed =
	{
		"建設速度",
		"Build Speed",
		"Build Speed"
	};
	public static final String[] parameter =
	{
		"パラメータ",
		"Parameter",
		"Parameter"
	};
	public static final String[] damage =
	{
		"ダメージ",
		"Damage",
		"Damage"
	};
	public static final String[] skillDamage =
	{
		"スキルダメージ",
		"Skill Damage",
		"Skill Damage"
	};
	public static final String[] cooldown =
	{
		"クールダウン",
		"Cooldown",
		"Cooldown"
	};
	public static final String[] antiAir =
	{
		"対空",
		"Anti Air",
		"Anti Air"
	};
	public static final String[] antiDragon =
	{
		"対ドラゴン",
		"Anti Dragons",
		"Anti Dragons"
	};
	public static final String[] antiBoss =
	{
		"対ボス",
		"Anti Bosses",
		"Anti Bosses"
	};
	public static final String[] antiSlime =
	{
		"対スライム",
		"Anti Slimes",
		"Anti Slimes"
	};
	public static final String[] expUp =
	{
		"経験値獲得",
		"Exp Up",
		"Exp Up"
	};
	public static final String[] dropUp =
	{
		"宝箱獲得",
		"Drop Up",
		"Drop Up"
	};
	public static final String[] effectRange =
	{
		"効果範囲",
		"Effect Range",
		"Effect Range"
	};
	public static final String[] inRangeAttackSpeed =
	{
		"範囲内:攻撃速度",
		"InRange:Attack Speed",
		"InRange:Attack Speed"
	};
	public static final String[] barricadeReinforce =
	{
		"バリケード強化",
		"Barricade Reinforce",
		"Barricade Reinforce"
	};
	public static final String[] buffTowerReinforce =
	{
		"バフタワー強化",
		"Buff Tower Reinforce",
		"Buff Tower Reinforce"
	};
	public static final String[] stop =
	{
		"足止め",
		"Stop",
		"Stop"
	};
	public static final String[] stopPower =
	{
		"足止め力",
		"Stop Power",
		"Stop Power"
	};
	public static final String[] maxStackNumber =
	{
		"スタック最大数",
		"Max:Stack Number",
		"Max:Stack Number"
	};
	public static final String[] maxAttack =
	{
		"MAX攻撃力",
		"Max:Attack",
		"Max:Attack"
	};
	public static final String[] cost =
	{
		"コスト",
		"Cost",
		"Cost"
	};
	public static final String[] attackTimes =
	{
		"攻撃回数",
		"Attack Times",
		"Attack Times"
	};
	public static final String[] criticalRate =
	{
		"クリティカル率",
		"Critical Rate",
		"Critical Rate"
	};
	public static final String[] criticalDamage =
	{
		"クリティカルダメージ",
		"Critical Damage",
		"Critical Damage"
	};
	public static final String[] arrowNumber =
	{
		"矢の本数",
		"Arrow Number",
		"Arrow Number"
	};
	public static final String[] weaponAttack =
	{
		"武器攻撃力",
		"Weapon Attack",
		"Weapon Attack"
	};

	/**
	 * Chosen by busyCount once, in the constructor, so a later change of busyCount does not alter
	 * an existing effect's format.
	 */
	public static final String[] personCountFormat = {
			"%d人",
			"%d",
			"%d",
	};


	/**
	 * Added once per level: at level n the shown number is amount × n plus the fixed part.
	 */
	private int amount;
	
	/**効果量*/
	private float value;
	
	private String format;
	private String unit;
	private boolean percent = false;
	private String[] names;

	// -------------------------------------------------
	// コンストラクタ
	// -------------------------------------------------
	public SkillEffect(
			int amount_,
			String[] names_,
			int valueMode_,
			String unit_
	)
	{
		this.amount = amount_;
		this.names = names_;
		this.unit = unit_;
		// Any mode other than the three codes leaves format null, which then enters the format
		// string as the text "null".
		switch (valueMode_)
		{
			case ValueMode.NUMBER:
			{
				this.format = "%d";
				break;
			}
			case ValueMode.PERCENT:
			{
				this.format = "%d%%";
				break;
			}
			case ValueMode.PERSON_COUNT:
			{
				this.format = personCountFormat[GameState.busyCount];
				break;
			}
			default:
			{
				break;
			}
		}
	}

	public SkillEffect(
			int amount_,
			String[] names_,
			boolean liter_,
			String unit_
	)
	{
		this.amount = amount_;
		this.names = names_;
		// Boolean variant: true gives a percent format and false a plain number; it has no
		// person-count option.
		if (liter_)
		{
			this.format = "%d%%";
		}
		else
		{
			this.format = "%d";
		}
		this.unit = unit_;
	}
	
	public final void setValue(float value_)
	{
		// Stored as a float but truncated toward zero with (int) when shown, so 0.3 without
		// percent adds nothing.
		this.value = value_;
	}
	
	public final void enablePercent()
	{
		this.percent = true;
	}
	
	private float getDisplayValue()
	{
		// enablePercent makes value act as a fraction: 0.25 shows as 25.
		if (this.percent)
		{
			return this.value * 100;
		}
		else
		{
			return this.value;
		}
	}
	
	public final String describe(int level_)
	{
		// Level 0 always prints 0, whatever amount and value are. Example with name "Attack", unit
		// "", PERCENT mode, amount 5, value 0.25 and enablePercent: level 2 gives 5 × 2 + 25 = 35,
		// printed "[Attack 35%]"; the unit goes in front of the number.
		if (level_ == 0)
		{
			return String.format("[" + this.names[GameState.busyCount] + " " + this.unit + this.format + "]", 0);
		}
		else
		{
			return String.format(
					"[" + this.names[GameState.busyCount] + " " + this.unit + this.format + "]", 
					this.amount * level_ + (int) this.getDisplayValue()
					);
		}
	}
	
	public final String describeUpgrade(int level_)
	{
		// Prints the current and the next-level numbers; at level 0 the left side is 0 while the
		// right side uses level 1. With the example above, level 0 gives "[Attack 0% → 30%]" and
		// level 2 gives "[Attack 35% → 40%]".
		if (level_ == 0)
		{
			return String.format(
					"[" + this.names[GameState.busyCount] + " " + this.unit + this.format + " → " + this.unit + this.format + "]",
					0,
					this.amount * (level_ + 1) + (int) this.getDisplayValue()
					);
		}
		else
		{
			return String.format(
					"[" + this.names[GameState.busyCount] + " " + this.unit + this.format + " → " + this.unit + this.format + "]",
					this.amount * level_ + (int) this.getDisplayValue(),
					this.amount * (level_ + 1) + (int) this.getDisplayValue()
					);
		}
	}
}
