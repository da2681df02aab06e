/*
 * Draws a crystal sprite beside an actor, in the direction it faces, which grows while activated.
 * activate and deactivate only set the target state. animate, called each frame, moves the scale
 * by 0.04 toward 0.26 or back toward 0.13. draw places the sprite at the current scale.
 */
package v01.MD.battle;

import v01.MD.R;
import v01.MD.actor.Actor;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import app.util.Vector2;

public final class CrystalIndicator {
   private int spriteId = R.drawable.battle_direction_crystal;
   /**
    * 0 shrinks the sprite toward its rest size and 1 grows it toward the enlarged size.
    */
   private int state;
   private float scale;
   private Vector2 offset;
   private Actor target;

   public CrystalIndicator(Actor target) {
      this.target = target;
      this.state = 0;
      this.scale = 0.13F;
      FloatRect intRect = TextureManager.getTexture(this.spriteId).region;
      // Passed as the transform offset in draw. It is computed once from the texture height.
      this.offset = new Vector2(0.0F, intRect.height / 2.0F);
   }

   public final void activate() {
      this.state = 1;
   }

   public final void deactivate() {
      this.state = 0;
   }

   public final void animate() {
      switch(this.state) {
      case 0:
         this.scale -= 0.04F;
         if (this.scale < 0.13F) {
            this.scale = 0.13F;
         }
         break;
      case 1:
         // From rest, four calls reach the cap: 0.17, 0.21, 0.25, then 0.29, which is clamped to
         // 0.26.
         this.scale += 0.04F;
         if (this.scale > 0.26F) {
            this.scale = 0.26F;
         }
      }

   }

   public final void draw() {
      // Placed 12 units from the target along its angle, on the layer's last slot, at 80 percent
      // white, and rotated with the target.
      this.target.view.addSpriteTransformed(this.spriteId, null, this.target.view.getSlotCount() - 1, this.target.position.x + ((float)Math.cos((double)this.target.angle) * 12.0F),
         this.target.position.y + ((float)Math.sin((double)this.target.angle) * 12.0F), Color.WHITE_80, this.scale, this.scale, this.target.angle, this.offset.x, this.offset.y);
   }
}
