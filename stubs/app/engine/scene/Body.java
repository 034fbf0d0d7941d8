// Stand-in for app.engine.scene.Body, a readable name of the libGDX scene2d Actor (= b.a.a.g.a.b_2).
package app.engine.scene;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The Actor under a readable name: b.a.a.g.a.b_2 extends it, so every project actor is one.
 */
public class Body extends Group {
}
