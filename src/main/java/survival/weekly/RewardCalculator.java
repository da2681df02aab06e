/*
 * Reward per wave: one per wave below 50, then a quarter per wave, e.g. 70 gives 50 + 5 = 55.
 */
package survival.weekly;

public final class RewardCalculator
{
    public static int rewardFor(final int waveNo)
    {
        int total;
        if (waveNo < 50)
        {
            total = 1 * waveNo;
        }
        else
        {
            total = (int)(50 + 0.25f * (waveNo - 50));
        }
        return total < 0 ? 0 : total;
    }
}
