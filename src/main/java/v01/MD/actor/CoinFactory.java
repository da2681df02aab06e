package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.battle.anim.BounceAnim;
import app.battle.anim.DrawAnim;

/**
 * Factory for coin actors.
 *
 * - GOLD: uses resource {@code gold}, scale 0.4 (0.4–0.8 with jitter)
 * - SILVER: uses resource {@code coin_silver}, scale 0.35 (0.35–0.7 with jitter)
 * - BRONZE: uses resource {@code coin_bronze}, scale 0.3
 */
public final class CoinFactory {

    public enum CoinType { BRONZE, SILVER, GOLD;
        /** The 1-based coin type numbers createCoin takes: small bronze, medium silver, large gold. */
        public static final int SMALL = 1, MEDIUM = 2, LARGE = 3;
    }

    /**
     * Spawns a coin at {@code batch}'s position with a random velocity.
     *
     * @param dest         draw layer
     * @param batch        source actor (provides starting position)
     * @param coinTypeIdx  1 = bronze, 2 = silver, 3 = gold
     * @param scaleJitter  if {@code true}, apply a random scale (gold and silver only)
     */
    public static Actor createCoin(SpriteLayer dest, Actor batch, int coinTypeIdx, boolean scaleJitter) {
        Actor coin = GlobalState.achievementManager.obtain();
        coin.view = dest;

        // Coins start with dead set to true.
        coin.dead = true;

        // coinTypeIdx is 1-based over declaration order: 1 BRONZE, 2 SILVER, 3 GOLD. A value of 0
        // or above 3 throws ArrayIndexOutOfBoundsException, and reordering CoinType changes the
        // mapping.
        switch (CoinType.values()[coinTypeIdx - 1]) {
            case GOLD:
                coin.flags = R.drawable.gold;
                // nextDouble() is in [0, 1), so the jittered scale lies in [0.4, 0.8).
                if (scaleJitter) coin.setUniformScale(0.4f + (float) GlobalState.randomGenerator.nextDouble() * 0.4f);
                else coin.setUniformScale(0.4f);
                break;

            case SILVER:
                coin.flags = R.drawable.coin_silver;
                if (scaleJitter) coin.setUniformScale(0.35f + (float) GlobalState.randomGenerator.nextDouble() * 0.35f);
                else coin.setUniformScale(0.35f);
                break;

            case BRONZE:
                coin.flags = R.drawable.coin_bronze;
                // Bronze ignores scaleJitter.
                coin.setUniformScale(0.3f);
                break;
        }

        coin.position.set(batch.position);
        coin.height = 0.0f;

        // Centre the pivot
        coin.drift.x = TextureManager.getTexture(coin.flags).region.width / 2.0f;
        // The pivot uses the texture's unscaled size, whatever scale was chosen above.
        coin.drift.y = TextureManager.getTexture(coin.flags).region.height / 2.0f;

        coin.jumpElapsed = 0.0f;
        // Gives 35 to 46 frames.
        coin.jumpDuration = GlobalState.randomGenerator.nextInt(12) + 35;

        // Random horizontal scatter: ±1.5 units/frame
        coin.velocity.x = ((float) GlobalState.randomGenerator.nextDouble() * 2 - 1) * 1.5f;
        // Vertical scatter lies in [-0.5, 0.5) per frame.
        coin.velocity.y = ((float) GlobalState.randomGenerator.nextDouble() * 2 - 1) * 0.5f;

        // frameSlot falls in 60 to 89.
        coin.frameSlot = GlobalState.randomGenerator.nextInt(30) + 60;
        coin.frameCount = 0;

        coin.stateMachine.changeState(BounceAnim.getInstance());
        coin.stateMachine.setRenderer(DrawAnim.getInstance());
        return coin;
    }
}
