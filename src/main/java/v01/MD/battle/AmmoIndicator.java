/*
 * Draws a magazine gauge beside an actor, based on a counter held by its unit. The constructor
 * loads both textures and copies their regions into sprite rectangles that this object owns.
 * update must be called once per frame: it reads the counter, splits it into groups of five, and
 * draws the magazine image cut down to the share of groups out of fifteen. Nothing is drawn while
 * the counter is below five.
 */
package v01.MD.battle;

import v01.MD.R;
import v01.MD.actor.Actor;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import game.fighter.frames.Unit;

public final class AmmoIndicator {
   private Actor owner;
   private Unit ownerUnitStats;
   int ammo = 0;
   private SpriteLayer renderer;
   int bulletsInClip = 0;
   int clipCount = 0;
   int spare = 0;
   private FloatRect fullMagazineImage;
   private FloatRect singleBulletImage;
   private FloatRect fullMagazineSprite;
   private FloatRect singleBulletSprite;

   public AmmoIndicator(Actor owner) {
      this.owner = owner;
      this.ownerUnitStats = this.owner.unit;
      this.renderer = this.owner.view;
      // Both textures are loaded before getTexture reads their regions below.
      TextureManager.load(R.drawable.juudan4x20);
      TextureManager.load(R.drawable.juudan_fullmagazine);
      this.fullMagazineImage = TextureManager.getTexture(R.drawable.juudan_fullmagazine).region;
      this.singleBulletImage = TextureManager.getTexture(R.drawable.juudan4x20).region;
      // The sprite starts at full texture size and copies the region, so update can shrink
      // fullMagazineSprite without changing the texture's own region.
      this.fullMagazineSprite = new FloatRect(0, 0, (int)this.fullMagazineImage.width, (int)this.fullMagazineImage.height, false);
      this.fullMagazineSprite.copyFrom(this.fullMagazineImage);
      this.singleBulletSprite = new FloatRect(0, 0, (int)this.singleBulletImage.width, (int)this.singleBulletImage.height, false);
      this.singleBulletSprite.copyFrom(this.singleBulletImage);
   }

   public final void update() {
      // The count is read fresh each frame from the unit's kills value.
      this.ammo = this.ownerUnitStats.kills.getValue();
      if (this.ammo != 0) {
         // A count of 37 gives 2 in the partial group and 7 full groups. Any count under 5 leaves
         // clipCount at 0 and skips drawing.
         this.bulletsInClip = this.ammo % 5;
         this.clipCount = this.ammo / 5;
         if (this.clipCount != 0) {
            // crop the magazine image to the share of clips left (out of 15)
            this.fullMagazineSprite.bottom = (float)this.clipCount / 15.0F * this.fullMagazineImage.height;
            // height follows bottom so that only the cropped part is drawn. Seven groups give 7/15
            // of the image height.
            this.fullMagazineSprite.height = this.fullMagazineSprite.bottom;
            // Drawn one depth above the owner's cell, offset by (+10, -20) from its position,
            // tinted with the owner's color, unscaled and unrotated.
            this.renderer.addSpriteTransformed(R.drawable.juudan_fullmagazine, this.fullMagazineSprite, this.owner.computeCell() + 1, this.owner.position.x + 10.0F,
               this.owner.position.y + -20.0F, this.owner.color, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F);
         }

      }
   }
}
