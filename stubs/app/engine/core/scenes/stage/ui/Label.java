// Stand-in for app.engine.core.scenes.stage.ui.Label, a readable name of the libGDX scene2d Label.
package app.engine.core.scenes.stage.ui;

/**
 * Label under a readable name.
 */
public class Label extends com.badlogic.gdx.scenes.scene2d.ui.Label {

    public Label(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
