/*
 * Loads ten white enemy textures through TextureManager up front, so that the survival mode's
 * enemy sprites are ready before a wave spawns them.
 */
package survival.weekly;

import v01.MD.R;
import v01.MD.draw.TextureManager;

public final class EnemyImageLoader
{
    public static void preloadImages()
    {
        TextureManager.load(R.drawable.unit_enemy2_white);
        TextureManager.load(R.drawable.unit_enemy3_white);
        TextureManager.load(R.drawable.unit_enemy4_white);
        TextureManager.load(R.drawable.unit_enemy5_white);
        TextureManager.load(R.drawable.unit_enemy5b_white);
        TextureManager.load(R.drawable.unit_enemy6_white);
        TextureManager.load(R.drawable.unit_enemy7_white);
        TextureManager.load(R.drawable.unit_enemy_middleboss1_white);
        TextureManager.load(R.drawable.unit_enemy_boss1_white);
        TextureManager.load(R.drawable.unit_enemy_boss2_white);
    }
}
