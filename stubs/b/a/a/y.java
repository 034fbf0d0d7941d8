// Stand-in for com.badlogic.gdx.Screen: the real calls reach the lettered methods implementors write.
package b.a.a;

import com.badlogic.gdx.Screen;

public interface y extends Screen {
    /** hide */
    void a();

    /** render */
    void a(float delta);

    /** resize */
    void b(int width, int height);

    @Override
    default void render(float delta) {
        a(delta);
    }

    @Override
    default void resize(int width, int height) {
        b(width, height);
    }

    @Override
    default void hide() {
        a();
    }

    @Override
    default void dispose() {
    }
}
