// Stand-in for app.engine.core.scenes.stage.Group, a readable name of the libGDX scene2d Group (= b.a.a.g.a.e).
package app.engine.core.scenes.stage;

/**
 * The obfuscated Group under a readable name.
 */
public class Group extends b.a.a.g.a.e {
}
