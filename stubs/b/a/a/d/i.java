// Stand-in for com.badlogic.gdx.graphics.OrthographicCamera (zoom as scale, see app.engine.core.graphics.Actor).
package b.a.a.d;

import app.engine.core.graphics.Actor;

public class i extends Actor {
}
