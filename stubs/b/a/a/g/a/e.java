// Stand-in for the obfuscated libGDX scene2d Group (com.badlogic.gdx.scenes.scene2d.Group).
package b.a.a.g.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A Group under its obfuscated name; through b_2 it is also the obfuscated Actor.
 */
public class e extends b_2 {

    public void b(Actor actor) {
        addActor(actor);
    }
}
