// Stand-in for the obfuscated libGDX scene2d ClickListener (com.badlogic.gdx.scenes.scene2d.utils.ClickListener).
package b.a.a.g.a.c;

import b.a.a.g.a.g;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A ClickListener whose callbacks the project overrides under letters: b(g,x,y) clicked,
 * a(g,x,y,pointer,button) touchDown, b(g,x,y,pointer,button) touchUp, b(g,x,y,pointer)
 * touchDragged. libGDX's calls reach those, and the lettered supers hand on to libGDX.
 */
public class c_2 extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        b(g.of(event), x, y);
    }

    public void b(g event, float x, float y) {
        super.clicked(event.event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return a(g.of(event), x, y, pointer, button);
    }

    public boolean a(g event, float x, float y, int pointer, int button) {
        return super.touchDown(event.event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        b(g.of(event), x, y, pointer, button);
    }

    public void b(g event, float x, float y, int pointer, int button) {
        super.touchUp(event.event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        b(g.of(event), x, y, pointer);
    }

    public void b(g event, float x, float y, int pointer) {
        super.touchDragged(event.event, x, y, pointer);
    }
}
