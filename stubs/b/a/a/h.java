// Stand-in for com.badlogic.gdx.Gdx: a, b, d, g hand every call on to the current Gdx.app, graphics, input, gl.
package b.a.a;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

public class h {
    /** Gdx.app, whose preferences come back as {@link x}. */
    public interface App extends Application {
        @Override
        x getPreferences(String name);
    }

    public static final App a = forward(App.class, Application.class, () -> Gdx.app);
    public static final Graphics b = forward(Graphics.class, Graphics.class, () -> Gdx.graphics);
    public static final Input d = forward(Input.class, Input.class, () -> Gdx.input);
    public static final GL20 g = forward(GL20.class, GL20.class, () -> Gdx.gl);

    /** A proxy of type that calls the same method of real on whatever target gives at the time of the call. */
    static <T> T forward(Class<T> type, Class<?> real, Supplier<?> target) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            Object to = target.get();
            Method realMethod = m.getDeclaringClass() == Object.class ? m : real.getMethod(m.getName(), m.getParameterTypes());
            Object result;
            try {
                result = realMethod.invoke(to, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (result != null && !m.getReturnType().isInstance(result) && m.getReturnType().isInterface()) {
                Object held = result;
                return forward(m.getReturnType(), realMethod.getReturnType(), () -> held);
            }
            return result;
        }));
    }
}
