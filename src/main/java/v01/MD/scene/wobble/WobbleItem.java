package v01.MD.scene.wobble;

import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import app.wobble.Body;
import app.wobble.Visitor;
import v01.MD.R;
import v01.MD.visual.wobble.WobbleRegion;

/** One ambience dot on the world map; a Bobber lifts it by the offset it hands over. */
public class WobbleItem implements Visitor {
    protected final SpriteLayer layer;
    public final Vector2 position = new Vector2();
    public final Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    protected WobbleRegion target;
    protected float lift;
    protected int age;
    protected int life;
    public boolean alive;

    public WobbleItem(SpriteLayer layer) {
        this.layer = layer;
    }

    @Override
    public boolean accepts() {
        return alive;
    }

    @Override
    public void apply(Body body) {
        lift = body.value;
    }

    public void setTarget(WobbleRegion target) {
        this.target = target;
    }

    /** Starts the dot again at a point, living as long as the target's area says. */
    public void start(float x, float y) {
        position.set(x, y);
        age = 0;
        life = target != null && target.rows > 0 ? target.rows : 600;
        alive = true;
    }

    /** Drops the dot when the focus moves, so the new area's dots replace it. */
    public void retarget() {
        alive = false;
    }

    public void update() {
        if (!alive) {
            return;
        }
        if (target != null) {
            position.x += target.scaleX;
            position.y += target.scaleY;
        }
        color.alpha = 1.0F - (float) age / life;
        if (++age >= life) {
            alive = false;
        }
    }

    public void draw() {
        if (alive) {
            layer.addSprite(R.drawable.pochipochi, null, 0, position.x, position.y + lift * 100.0F, color);
        }
    }
}
