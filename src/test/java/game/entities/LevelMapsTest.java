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
import com.lanrinor.supermonkeygo.GameDriver;

import app.game.engine.tiles.TileLayerActor;

@RunWith(RobolectricTestRunner.class)
public class LevelMapsTest {
    /**
     * Levels 1-90 open as the level icons open them; the main map each one names (read from
     * src/main/assets through the game's map loader) has its own path, ground and a hero with a
     * flag, or a boss on levels 15 and 30.
     */
    @Test
    public void everyLevelOpensOnItsMapWithGroundHeroAndGoal() {
        GameDriver.start();
        Set<String> paths = new HashSet<>();
        for (int n = 1; n <= 90; n++) {
            GameDriver.game().showLevel(n);
            GameDriver.play(0.02f);
            LevelScreen level = (LevelScreen) GameDriver.screen();
            assertNotNull(level.hero.getStage());
            assertNotNull(GameDriver.find(GameDriver.stage(level, "mainStage").getRoot(), TileLayerActor.class));

            String path = "src/main/assets/" + level.tmxPath;
            assertTrue(path, paths.add(path));
            TiledMap map = new b.a.a.e.b.k().a(path, new b.a.a.e.b.j());
            assertNotNull(path, ((TiledMapTileLayer) map.getLayers().get("ground")).getCell(0, 0));
            assertTrue(path, map.getLayers().get("fixed").getObjects().getCount() > 0);
            Set<String> names = new HashSet<>();
            for (MapObject o : map.getLayers().get("entity").getObjects())
                names.add(o.getName());
            assertTrue(path, names.contains("hero") && names.contains(n == 15 || n == 30 ? "boss" : "flag"));
        }
    }
}
