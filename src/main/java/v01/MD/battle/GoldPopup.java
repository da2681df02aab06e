/*
 * Animates a currency amount thrown from a unit away from a point. It drifts with a small random
 * spread and bounces on a rise value for 60 ticks. start builds a label only when GameState.level
 * is 0 or 2, but the motion still runs without one. tick advances position, rise and age. update
 * draws the label at the offset lifted by the rise and fades it. release returns the label to its
 * pool.
 */
package v01.MD.battle;

import v01.MD.actor.Actor;
import app.core.GameState;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.NumberFormatter;
import app.util.Vector2;

public final class GoldPopup {
   public boolean alive;
   private BitmapLabel label;
   private int age;
   private float rise;
   private float riseSpeed;
   private Vector2 offset = new Vector2();
   private Vector2 velocity = new Vector2();

   public final void start(SpriteLayer shapeBuilder, Vector2 target, Actor unit, long currency) {
      if (GameState.level == 0 || GameState.level == 2) {
         this.label = (BitmapLabel)GlobalState.soundManager.obtain();
         this.label.setRenderer(shapeBuilder);
         this.label.depth = shapeBuilder.getLastSlot();
         String text = NumberFormatter.format(currency);
         // Font size grows with the amount: below 10,000 it is 22, below 100,000,000 it is 26,
         // below 1,000,000,000,000 it is 30, and anything larger gets 34. For example, 50,000 gets
         // 26.
         if (currency < 10000L) {
            this.label.fontSize = 22;
         } else if (currency < 100000000L) {
            this.label.fontSize = 26;
         } else if (currency < 1000000000000L) {
            this.label.fontSize = 30;
         } else {
            this.label.fontSize = 34;
         }

         this.label.setTextAndRefresh(text);
         this.label.alignCenter = true;
         this.label.color.copyFrom(Color.WHITE);
         this.label.italic = true;
      }

      this.offset.set(unit.position);
      this.alive = true;
      this.age = 0;
      Vector2 unitPos = unit.position;
      this.rise = 0.0F;
      // direction away from the target, slightly randomized
      this.velocity.set(unitPos);
      this.velocity.subtract(target);
      // Normalizing to unit length leaves only the direction before the jitter is added.
      this.velocity.divide(this.velocity.length());
      // Each axis gets up to ±0.1 added, and the vector is then scaled by 0.9, so each tick moves
      // close to 0.9 units.
      this.velocity.x += ((float)GlobalState.randomGenerator.nextDouble() * 2.0F - 1.0F) * 0.1F;
      this.velocity.y += ((float)GlobalState.randomGenerator.nextDouble() * 2.0F - 1.0F) * 0.1F;
      this.velocity.scale(0.9F);
      // The starting upward speed is 4 plus or minus 10 percent, so 3.6 to 4.4.
      this.riseSpeed = 4.0F * (((float)GlobalState.randomGenerator.nextDouble() * 2.0F - 1.0F) * 0.1F + 1.0F);
   }

   public final void tick() {
      this.offset.add(this.velocity);
      this.rise += this.riseSpeed;
      // The clamp keeps the rise from going below zero.
      if (this.rise < 0.0F) {
         this.rise = 0.0F;
      }

      // Gravity is 0.2 per tick, so a starting speed of 4 reaches zero after 20 ticks.
      this.riseSpeed -= 0.2F;
      // bounce when hitting the ground
      if (this.riseSpeed < 0.0F && this.rise <= 0.0F) {
         // Reverses and halves the speed: a fall at -2 bounces back at 1.
         this.riseSpeed *= -0.5F;
      }

      ++this.age;
      if (this.age > 60) {
         // alive is cleared once age exceeds 60, after the fade that starts at age 30 has reached
         // zero.
         this.alive = false;
      }

   }

   public final void update() {
      if (this.label != null) {
         this.label.position.set(this.offset);
         this.label.position.y += this.rise;
         Color color = this.label.color;
         if (this.age >= 30) {
            // Age 45 gives alpha 0.5 and age 60 gives 0.
            color.alpha = (float)(60 - this.age) / 30.0F;
         } else {
            color.alpha = 1.0F;
         }

         this.label.draw(Vector2.ZERO);
      }

   }

   public final void release() {
      if (this.label != null) {
         this.label.releaseBitmap();
         GlobalState.soundManager.release(this.label);
         this.label = null;
      }

   }

   public final void addDrawable(Color color) {
      if (this.label != null) {
         this.label.color.copyFrom(color);
      }

   }

   /**
    * Lets a caller scale the drift. A factor below 1 damps the remaining motion.
    */
   public final void scaleVelocity(float factor) {
      this.velocity.scale(factor);
   }
}
