/*
 * Tracks one stat's progress as a tier from 1 to 4 plus a step counter held in an EncryptedInt.
 * Each recordValue call stores the given count. When the count equals 3 below tier 4, the tier
 * moves up by one and red gems matching the new tier and the stat key (20 or 21) are granted. The
 * counter is then cleared and finished is set; nothing here clears finished again.
 */
package app.ui.challenge;

import v01.MD.game.GameState;
import app.util.EncryptedInt;

public final class Progress {
    public int tier;
    public final EncryptedInt tracker;
    public boolean finished;

    public Progress() {
        tier = Tier.TIER_1;
        tracker = new EncryptedInt();
        finished = false;
    }

    public final void recordValue(int count, int statId) {
        tracker.setValue(count);
        // three steps move to the next tier and pay out gems
        if (count == 3 && tier != Tier.TIER_4) {
            // Indexing the tier list at the current tier yields the next tier; for example, tier 2
            // reads entry 2, which is 3.
            tier = Tier.copyTiers()[tier - 1 + 1];
            switch (tier) {
                // Key 20 pays 15 gems at tiers 2 and 3 and 20 at tier 4; key 21 pays 50, 50 and
                // 100. Any other key moves up a tier without a payout.
                case Tier.TIER_2:
                    switch (statId) {
                        case 20:
                            GameState.addRedGems(15);
                            break;
                        case 21:
                            GameState.addRedGems(50);
                            break;
                    }
                    break;
                case Tier.TIER_3:
                    switch (statId) {
                        case 20:
                            GameState.addRedGems(15);
                            break;
                        case 21:
                            GameState.addRedGems(50);
                            break;
                    }
                    break;
                case Tier.TIER_4:
                    switch (statId) {
                        case 20:
                            GameState.addRedGems(20);
                            break;
                        case 21:
                            GameState.addRedGems(100);
                            break;
                    }
                    break;
            }
            tracker.setValue(0);
            finished = true;
        }
    }

    public static final class Tier {
        public static final int TIER_1 = 1;
        public static final int TIER_2 = 2;
        public static final int TIER_3 = 3;
        public static final int TIER_4 = 4;
        public static final int TIER_5 = 5;
        private static final int[] ALL_TIERS;

        static {
            ALL_TIERS = new int[]{TIER_1, TIER_2, TIER_3, TIER_4, TIER_5};
        }

        /**
         * Hands out a copy so callers cannot alter the shared tier list.
         */
        public static int[] copyTiers() {
            return ALL_TIERS.clone();
        }

        protected Tier() {
        }
    }
}
