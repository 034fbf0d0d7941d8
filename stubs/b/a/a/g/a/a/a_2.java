// Stand-in for the obfuscated libGDX scene2d Actions (com.badlogic.gdx.scenes.scene2d.actions.Actions).
package b.a.a.g.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

/**
 * Actions under its obfuscated name.
 */
public class a_2 extends Actions {

    public static MoveByAction a(float amountX, float amountY, float duration) {
        return moveBy(amountX, amountY, duration);
    }
}
