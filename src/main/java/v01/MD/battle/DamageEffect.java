/*
 * Shows a floating damage number over an actor that rises and fades over about 40 ticks. start
 * takes a label from one of two pools, chosen by GameState.level, and sets its text. tick ages the
 * effect and clears alive after age 40. update positions, fades and draws whichever label exists.
 * release returns the label to its pool and must be called before the object is started again.
 * While the target's serial still equals the one captured at start, the number follows the target;
 * otherwise it stays at the last recorded position.
 */
package v01.MD.battle;

import v01.MD.actor.Actor;
import app.core.GameState;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import app.util.Vector2;

public final class DamageEffect {
   private static int textSizeLarge = 26;
   private static int textSizeSmall = 23;
   public boolean alive;
   /**
    * Serial captured at start. A later mismatch makes the number stop following the target.
    */
   private int side;
   private Actor target;
   private TextLabel textSprite;
   private BitmapLabel labelSprite;
   private int age;
   private Vector2 offset = new Vector2();

   public final void start(SpriteLayer shapeBuilder, Actor target, long damage) {
      this.target = target;
      this.side = target.serial;
      // Levels 0 and 3 use a large TextLabel and level 1 a small italic BitmapLabel. Any other
      // level creates no label, so update then draws nothing.
      if (GameState.level != 0 && GameState.level != 3) {
         if (GameState.level == 1) {
            this.labelSprite = (BitmapLabel)GlobalState.soundManager.obtain();
            this.labelSprite.setRenderer(shapeBuilder);
            this.labelSprite.depth = shapeBuilder.getLastSlot();
            this.labelSprite.fontSize = textSizeSmall;
            this.labelSprite.italic = true;
            this.labelSprite.bold = true;
            this.labelSprite.setTextAndRefresh(Long.toString(damage));
            this.labelSprite.alignCenter = true;
            this.labelSprite.color.copyFrom(Color.WHITE);
         }
      } else {
         this.textSprite = (TextLabel)GlobalState.musicManager.obtain();
         this.textSprite.setRenderer(shapeBuilder);
         this.textSprite.depth = shapeBuilder.getLastSlot();
         this.textSprite.fontSize = textSizeLarge;
         this.textSprite.setText(Long.toString(damage));
         this.textSprite.alignCenter = true;
         this.textSprite.color.copyFrom(Color.WHITE);
         this.textSprite.bold = true;
      }

      // The first position has no height added. update adds it after the first draw.
      this.offset.set(target.position);
      this.alive = true;
      this.age = 0;
   }

   public final void tick() {
      ++this.age;
      if (this.age > 40) {
         // alive is cleared only when age exceeds 40, so the effect lasts 41 ticks.
         this.alive = false;
      }

   }

   public final void update() {
      if (this.textSprite != null) {
         this.applyMotion(this.textSprite.offset);
         this.applyFade(this.textSprite.color);
         this.textSprite.draw(Vector2.ZERO);
      } else if (this.labelSprite != null) {
         this.applyMotion(this.labelSprite.position);
         this.applyFade(this.labelSprite.color);
         this.labelSprite.draw(Vector2.ZERO);
      }

      // Refreshed after drawing, so offset holds the last followed position if the serial changes
      // later.
      if (this.side == this.target.serial) {
         this.offset.set(this.target.position);
         this.offset.y += (float)this.target.height;
      }

   }

   private final void applyFade(Color color) {
      if (this.age >= 20) {
         // Full opacity until age 20, then a linear fade to zero: age 30 gives 0.5 and age 40
         // gives 0.
         color.alpha = (float)(40 - this.age) / 20.0F;
      } else {
         color.alpha = 1.0F;
      }

   }

   private void applyMotion(Vector2 position) {
      if (this.side == this.target.serial) {
         position.set(this.target.position);
         position.y += (float)this.target.height;
      } else {
         position.set(this.offset);
      }

      // rises with an ease-out curve over the effect's lifetime
      position.y += (float)(this.target.animation.height * 0.3F + 32.0D * (1.0D - Math.pow((double)((float)(40 - this.age) / 40.0F), 3.0D)));
   }

   public final void release() {
      if (this.textSprite != null) {
         GlobalState.musicManager.release(this.textSprite);
         this.textSprite = null;
      }

      if (this.labelSprite != null) {
         // The bitmap is released before the label goes back to its pool.
         this.labelSprite.releaseBitmap();
         GlobalState.soundManager.release(this.labelSprite);
         this.labelSprite = null;
      }

   }

   /**
    * Copies the whole color, but the next update overwrites alpha through applyFade, so only the
    * tint lasts.
    */
   public final void addDrawable(Color color) {
      if (this.textSprite != null) {
         this.textSprite.color.copyFrom(color);
      } else if (this.labelSprite != null) {
         this.labelSprite.color.copyFrom(color);
      }

   }
}
