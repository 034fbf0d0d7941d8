// Stand-in for app.engine.core.scenes.stage.ui.LabelStyle, a readable name of the libGDX scene2d Label.LabelStyle.
package app.engine.core.scenes.stage.ui;

/**
 * Label.LabelStyle under a readable name.
 */
public class LabelStyle extends com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle {
}
