/*
 * Lays out and drives a board of two StoneView cards inside one SoulPanel. A constructor picks the
 * vertical origin, and init stacks the cards 80 units apart. setSmall calls reset to clear the
 * cards, then fills them from a StoneHand. tick and hitTest touch only the first
 * stoneHand.slotCount cards, so setSmall must run before tick does card work. It must also run
 * before hitTest falls through to the cards.
 */
package soul;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.draw.SpriteLayer;
import app.game.task.SwipeScroller;
import v01.MD.hud.HoverIndicator;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.util.Renderable;
import app.util.Vector2;

public final class StoneBoard {
   public ArrayList<StoneView> cards;
   public SoulPanel layer;
   public Vector2 origin;
   public StoneHand stoneHand;
   protected Renderable updater;

   public StoneBoard(SpriteLayer batch, SwipeScroller root) {
      this.init(batch, root, 0.0F);
   }

   /**
    * The byte argument only selects this overload; its value is ignored, and the board is raised
    * to y = 150.
    */
   public StoneBoard(SpriteLayer batch, SwipeScroller root, byte raised) {
      this.init(batch, root, 150.0F);
   }

   private void init(SpriteLayer batch, SwipeScroller root, float yOffset) {
      this.layer = new SoulPanel(batch, 4);
      this.origin = new Vector2(0.0F, yOffset);
      this.cards = new ArrayList();

      // Card i sits at x = 10 and y = origin.y - 80 * i, so with the raised constructor the cards
      // land at y 150 and 70.
      for(int i = 0; i < 2; ++i) {
         Vector2 vec = new Vector2(10.0F + this.origin.x, this.origin.y + (float)(i * -80));
         SoulPanel parent = this.layer;
         StoneView card = new StoneView(batch, 2, vec, root, parent);
         this.cards.add(card);
      }

   }

   public final void draw(ClickAction clickAction) {
      Iterator<StoneView> cardIterator = this.cards.iterator();

      while(cardIterator.hasNext()) {
         StoneView card = cardIterator.next();
         card.draw(clickAction);
      }

   }

   /**
    * Clears every card, then gives card i the hand's stone i, so cards beyond the hand's size keep
    * their cleared labels.
    */
   public final void setSmall(StoneHand hand) {
      this.stoneHand = hand;
      this.reset();

      for(int i = 0; i < this.stoneHand.count(); ++i) {
         StoneView card = (StoneView)this.cards.get(i);
         SoulStone slot = (SoulStone)hand.getStones().get(i);
         card.setStone(slot);
      }

   }

   public final void reset() {
      Iterator<StoneView> cardIterator = this.cards.iterator();

      while(cardIterator.hasNext()) {
         StoneView card = cardIterator.next();
         card.clearLabels();
      }

      this.layer.onClosed();
   }

   /**
    * Card i is placed at scroll - 30 - 80 * i; for example, scroll 100 puts the cards at 70 and
    * -10.
    */
   public final void setTop(float scroll) {
      float baseOffset = scroll - 30.0F;
      int i = 0;

      StoneView card;
      for(Iterator<StoneView> cardIterator = this.cards.iterator(); cardIterator.hasNext(); ++i) {
         card = cardIterator.next();
         card.setOffset(baseOffset - (float)(i * 80));
      }

   }

   /**
    * The panel gets the touch first, and if it takes it the cards are not tested. Otherwise the
    * cards are tried in order up to slotCount, and the first hit returns true.
    */
   public final boolean hitTest(TouchPoint tp) {
      boolean flag = false;
      if (this.layer.handleTouch(tp)) {
         return true;
      } else {
         int i = 0;

         while(i < this.stoneHand.slotCount) {
            if (!((StoneView)this.cards.get(i)).hitTest(tp)) {
               ++i;
               continue;
            }

            flag = true;
            break;
         }

         return flag;
      }
   }

   /**
    * The renderable is handed to every card and kept so that tick can check its visibility.
    */
   public final void setUpdater(Renderable renderable) {
      Iterator<StoneView> cardIterator = this.cards.iterator();

      while(cardIterator.hasNext()) {
         StoneView element = cardIterator.next();
         element.update(renderable);
      }

      this.updater = renderable;
   }

   public final void clearCards() {
      this.layer.open();

      for (StoneView card : this.cards) {
         HoverIndicator.reset();
      }

   }

   /**
    * The panel updates on every tick. Cards are redrawn only when a hand has been set and there is
    * either no updater or one that reports visible.
    */
   public final void tick() {
      this.layer.update();
      if ((this.updater == null || this.updater.isVisible()) && this.stoneHand != null) {
         for(int i = 0; i < this.stoneHand.slotCount; ++i) {
            ((StoneView)this.cards.get(i)).reset();
         }

      }
   }

   /**
    * Re-lays out every card, whatever the hand's slotCount is.
    */
   public final void release() {
      Iterator<StoneView> cardIterator = this.cards.iterator();

      while(cardIterator.hasNext()) {
         StoneView card = cardIterator.next();
         card.layout();
      }

   }
}
