/*
 * Draws an actor's sprite at double scale, spinning it according to a tick count kept in the
 * actor's info, so each actor keeps its own angle.
 */
package v01.MD.q.attack;

import v01.MD.actor.Actor;
import v01.MD.draw.DrawManager;
import v01.MD.action.Action;

public final class SpinEffect extends Action
{
   private static SpinEffect instance;      

   static
   {
      instance = new SpinEffect();
   }

   public static SpinEffect getInstance()
   {
      return instance;
   }      
   
   private static float rotation;
   
   @Override   
   public final void onTick (Actor func)
   {
         func.info.ticks++;      
      
         // one full turn every 15 ticks
         rotation = func.info.ticks % 15.0f / 2.387324f;            
            
         func.view.addSpriteTransformed(func.flags,
               func.texture,
               func.computeCell(),
               func.position.x, func.position.y,
               func.color,
               2.0f, 2.0f,
               rotation,
               func.drift.x,
               func.drift.y);
   }      
}
