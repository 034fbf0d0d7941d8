/*
 * Opens each of the 90 levels through the game and checks the live level screen, then loads the
 * map file that level names straight from the assets folder and checks its layers. The object
 * names in every map's entity layer, plus brick for any map with a brick layer, are gathered and
 * compared with KINDS at the end.
 */
package game.entities;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.lanrinor.supermonkeygo.GameDriver;

import app.game.engine.tiles.TileLayerActor;

@RunWith(RobolectricTestRunner.class)
public class LevelMapsTest {
    /** Every object kind LevelScreen spawns from an entity layer, and the brick layer. */
    private static final String[] KINDS = {"box_icons", "breathe_fire", "bullet_stock", "coin", "coin_diamond",
            "enemy_ant", "enemy_bat", "enemy_boss_monster3", "enemy_crab", "enemy_dinoorange", "enemy_monster",
            "enemy_penguin", "enemy_pterosaur", "enemy_sliding", "enemy_snake", "enemy_snake2", "enemy_subboss",
            "enemy_subboss_robot", "enemy_zombie", "flip_leftright", "flip_updown", "floating_platform", "heart",
            "item_candler", "item_torch", "mystery", "powerup_cat", "saw", "spike", "spring_mushroom",
            "unstable_platform", "wind", "brick"};

    /**
     * Levels 1-90 open as the level icons open them; the main map each one names (read from
     * src/main/assets through the game's map loader) has its own path, ground and a hero with a
     * flag, or a boss on levels 15 and 30, or on 31 the in-level boss that leaves the flag.
     * Together the maps hold every kind of object.
     */
    @Test
    public void everyLevelOpensOnItsMapWithGroundHeroAndGoal() {
        GameDriver.start();
        Set<String> paths = new HashSet<>();
        Set<String> kinds = new HashSet<>();
        for (int n = 1; n <= 90; n++) {
            GameDriver.game().showLevel(n);
            // A short step lets the requested level screen be built before it is read.
            GameDriver.play(0.02f);
            LevelScreen level = (LevelScreen) GameDriver.screen();
            assertNotNull(level.hero.getStage());
            assertNotNull(GameDriver.find(GameDriver.stage(level, "mainStage").getRoot(), TileLayerActor.class));

            // The path is relative, so the test must run from the module folder that holds
            // src/main/assets.
            String path = "src/main/assets/" + level.tmxPath;
            // add returns false on a repeat, so two levels that share one map fail with that path.
            assertTrue(path, paths.add(path));
            TiledMap map = new TmxMapLoader().load(path, new TmxMapLoader.Parameters());
            // The ground tile layer must have a cell at column 0, row 0, which is the bottom-left
            // corner in libGDX tile layers.
            assertNotNull(path, ((TiledMapTileLayer) map.getLayers().get("ground")).getCell(0, 0));
            assertTrue(path, map.getLayers().get("fixed").getObjects().getCount() > 0);
            Set<String> names = new HashSet<>();
            for (MapObject o : map.getLayers().get("entity").getObjects())
                names.add(o.getName());
            // A hero is always required; levels 15 and 30 also need boss, level 31 needs
            // enemy_boss_monster3, and every other level needs flag.
            assertTrue(path, names.contains("hero") && names.contains(n == 15 || n == 30 ? "boss" : n == 31 ? "enemy_boss_monster3" : "flag"));
            kinds.addAll(names);
            // Bricks are a whole layer rather than named objects, so they are counted here.
            if (map.getLayers().get("brick") != null)
                kinds.add("brick");
        }
        Set<String> missing = new HashSet<>(java.util.Arrays.asList(KINDS));
        // What remains are kinds that no map used, and the assertion message lists them.
        missing.removeAll(kinds);
        assertTrue(missing.toString(), missing.isEmpty());
    }
}
