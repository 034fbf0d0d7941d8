// Stand-in for com.badlogic.gdx.Preferences (h.a.getPreferences hands the real preferences on through it).
package b.a.a;

import com.badlogic.gdx.Preferences;

public interface x extends Preferences {
}
