// Stand-in for com.badlogic.gdx.graphics.Color (constants b, d, e, l, s: WHITE, RED, GREEN, YELLOW, NAVY).
package b.a.a.d;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends Color {
    public static final b_2 b = new b_2(Color.WHITE);
    public static final b_2 d = new b_2(Color.RED);
    public static final b_2 e = new b_2(Color.GREEN);
    public static final b_2 l = new b_2(Color.YELLOW);
    public static final b_2 s = new b_2(Color.NAVY);

    public b_2(Color color) {
        super(color);
    }

    public b_2(int rgba8888) {
        super(rgba8888);
    }
}
