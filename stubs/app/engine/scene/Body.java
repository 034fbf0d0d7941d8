// Stand-in for app.engine.scene.Body, the readable name the physics casts bodies to: a libGDX scene2d Group, the base of b.a.a.g.a.b_2.
package app.engine.scene;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group under a readable name: b.a.a.g.a.b_2 extends it, so every project actor is one. Without
 * children it acts, draws and is hit like a plain Actor.
 */
public class Body extends Group {
}
