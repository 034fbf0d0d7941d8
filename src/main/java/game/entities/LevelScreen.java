/*
 * Runs one playable level on top of the physics world. The constructor lets a subclass name a
 * Tiled map and background images in loadAssets, then turns the map into colliders, the hero,
 * pickups and enemies, and lays out the HUD and touch controls. The physics world reports each
 * touching pair to onCollision, which routes it to pickup, damage, projectile or
 * enemy-versus-enemy handlers; these change the score and counters and then call refreshHud.
 * update feeds keyboard and touch input to the hero and scrolls the background layers. Pools
 * recycle projectiles, coins, debris, explosions and floating text. gameState gates input: 1
 * playing, 2 after the flag, 3 paused.
 */
package game.entities;

import app.settings.ScoreListener;
import game.enemy.Ant;
import game.enemy.Bat;
import game.enemy.Boss;
import game.enemy.Chaser;
import game.enemy.Crab;
import game.enemy.Enemy;
import game.enemy.EnemyRobot;
import game.enemy.FastSnake;
import game.enemy.FireBreath;
import game.enemy.FireDino;
import game.enemy.FireballBoss;
import game.enemy.Monster;
import game.enemy.Penguin;
import game.enemy.Pterosaur;
import game.enemy.Saw;
import game.enemy.Snake;
import game.enemy.SpikeEnemy;
import game.enemy.Zombie;
import app.ui.hud.BossBar;
import app.ui.hud.BulletCounter;
import app.ui.hud.CoinCounter;
import app.ui.hud.LevelLabel;
import app.ui.hud.PlayerHealthBar;
import app.ui.hud.PowerShieldLabel;
import app.ui.hud.ScoreLabel;
import app.ui.hud.SilverCoinCounter;
import game.input.ButtonPair;
import game.input.Joystick;
import app.physics.collide.Collider;
import app.physics.collide.PhysicsWorld;
import app.game.engine.tiles.TileLayerActor;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

// =========================================================================
// LEVEL ENGINE — level screen.
//
// Core responsibilities:
//   • Collision dispatching  (onCollision override)
//   • Projectile lifecycle   (fire → hit → return to pool)
//   • Item / reward system   (coins, hearts, ammo, power-ups, springs, wind)
//   • Background scrolling   (ground, parallax, cloud and hill layers)
//   • Map loading            (Tiled .tmx → physics bodies)
//   • Boss / enemy spawn
//   • Pause / resume state machine
//
// Level initialisation is delegated to subclasses (loadAssets).
// =========================================================================
public class LevelScreen extends PhysicsWorld
{
    // ---- Players ---------------------------------------------------------------
    public Hero                          hero;          // Active player character

    // ---- Object Pools ----------------------------------------------------------
    Pool                        fireballPool      = new FireballPool(this);
    /**
     * Supplies the FireballExplosion effects that spawnFireballExplosionAt places where a boss
     * fireball ended.
     */
    Pool                        fireballExplosionPool = new FireballExplosionPool(this);
    /**
     * Shared by breakBrick and hitItemBox, which each take eight BrickDebris pieces from it per
     * break.
     */
    Pool                        debrisPool        = new DebrisPool(this); // Block-hit debris
    /**
     * Coins come from this pool in three places: spawnEntities, hitItemBox and
     * dropCoinFromMystery. collectItem is the only place in this class that frees a coin back into
     * it.
     */
    Pool                        goldCoinPool      = new GoldCoinPool(this); // Gold coins
    /**
     * fireProjectile obtains hero shots from this pool, and retireProjectile is where they are
     * freed again, after leaving the physics bodies.
     */
    private Pool                projectilePool    = new ProjectilePool(this);
    /**
     * Only retireProjectile draws from this pool, and only when its flash argument is true.
     */
    Pool                        explosionPool     = new ExplosionPool(this);
    /**
     * Every floating text label comes from this pool. releaseMessage takes a label off its stage
     * and frees it back here.
     */
    private Pool                messagePool       = new MessagePool(this);

    // ---- Collision Listeners — reused to avoid per-frame allocations ----------
    private ScoreListener       heroListener             = new HeroDeathListener(this);
    /**
     * Public, so other classes can reach it. It is attached to every generic enemy and boss
     * spawned from the map, and to both Snakes that rewardEnemyKill creates when a FastSnake dies.
     */
    public ScoreListener        enemyListener            = new ProjectileSpawner(this);
    /**
     * One shared instance is added to every label made by the three showFloatingText variants.
     */
    private ScoreListener       messageListener          = new MessageRemoveListener(this);
    /**
     * Added to each boss fireball in launchFireball.
     */
    ScoreListener               fireballListener         = new FireballRemoveListener(this);
    /**
     * Added to the flag whether it comes from the map's "flag" object or from placeFlag.
     */
    private ScoreListener       flagListener             = new ExitListener(this);
    /**
     * fireProjectile adds this listener to each shot. retireProjectile removes it again before the
     * projectile goes back to projectilePool.
     */
    private ScoreListener       projectileListener       = new ProjectileHitListener(this);

    // ---- Map / Tiled data ------------------------------------------------------
    private int                 mapHeight;
    private int                 mapWidth;
    private int                 tileWidth;
    private int                 tileHeight;
    private OrthogonalTiledMapRenderer renderer;  // Draws the tile layers; built in loadMap
    protected Stage             stage             = mainStage; // The stage addToMainStage fills

    // ---- Camera / boundary tracking -------------------------------------------
    public int                  mapPixelWidth;
    public int                  mapPixelHeight;
    /**
     * Measured in pixels per second of delta. The ground pair moves at this full speed, while
     * scrollParallaxLayers moves the parallax layers at one fifth of it, which is 10 in integer
     * arithmetic.
     */
    private int                 scrollSpeed       = 50;   // Background scroll speed

    // ---- Blink timer (toggles cloud and hill layer visibility) ----------------
    private int                 blinkTimer        = 6000;
    private boolean             blinkState        = true;

    // ---- Input states ---------------------------------------------------------
    private boolean             leftPressed, rightPressed, jumpPressed, firePressed;

    // ---- Game Objects ----------------------------------------------------------
    public static GoldStarCoin  spinningCoin;     // Transparent coin kept on the HUD stage
    /**
     * Set by either the map's "flag" object or placeFlag. collectItem compares the touched body
     * against this field by identity, so only the most recently placed flag ends the level.
     */
    private FlagPole            flag;             // Level-end flag
    /**
     * Shown on the level label, and used by onLevelCompleted as the key for saved progress and
     * score.
     */
    public int                  levelNumber;
    public boolean              gravityFlipped    = false; // PowerCupcake effect
    public boolean              horizontalFlipped = false; // PowerDonut effect
    /**
     * Ranges from 0 to 3. upgradeWeapon raises it on every ammo pickup. fireProjectile uses it as
     * the shot type unless the hero is type 2, and hitEnemy uses it to decide how Monsters react.
     */
    int                         weaponLevel       = 0;

    // ---- Background layers ----------------------------------------------------
    protected Image             background;
    protected Image             bgMid;
    protected Image             bgNear;
    protected Image             bossBgA;
    protected Image             bossBgB;
    protected Image             groundA;
    protected Image             groundB;
    protected Image             cloudA;
    protected Image             cloudB;
    protected Image             hillA;
    protected Image             hillB;

    // ---- Player stats / scoreboard -------------------------------------------
    private int                 coinCount;
    private int                 silverCoinCount;
    private int                 bulletCount;
    private int                 score;

    // ---- Level configuration (set by subclass) --------------------------------
    protected String            tmxPath;
    protected String            caption           = "";

    // ---- HUD actors -----------------------------------------------------------
    private PlayerHealthBar             healthBar;
    private BossBar                     bossBar;
    private CoinCounter                 coinCounter;
    private BulletCounter               bulletCounter;
    private SilverCoinCounter           silverCoinCounter;
    private ScoreLabel                  scoreLabel;
    /**
     * Public. collectItem uses it to tell the player how many silver coins a CatPowerup still
     * needs.
     */
    public PowerShieldLabel             powerShieldLabel;
    private LevelLabel                  levelLabel;

    // ---- Touch controls -------------------------------------------------------
    private Joystick             joystick;
    private ButtonPair            jumpButton;
    private ButtonPair            fireButton;

    // ---- Pause menu -----------------------------------------------------------
    PausePanel                pauseMenu;

    // ---- Game state machine (1 playing, 2 flag reached, 3 paused) -------------
    protected int               gameState;

    // =========================================================================
    // CONSTRUCTOR
    // =========================================================================
    public LevelScreen(int levelIndex) {
        // PowerCupcake pickups negate gravity.y during play, so construction sets it back to
        // pointing down at 1000.
        gravity.y = -1000.0F; // Reset gravity
        // Assigned before loadAssets runs, so a subclass can read the level number while picking
        // its map and images.
        this.levelNumber = levelIndex;

        // loadAssets is overridable and runs inside this constructor, before any subclass field
        // initializers. Values a subclass assigns in loadAssets can be overwritten by its own field
        // initializers, so tmxPath and the layers must not also have initializers in the subclass.
        loadAssets(); // Subclass sets the TMX path and background layers

        // loadAssets must set tmxPath, otherwise construction stops here.
        if (tmxPath == null) {
            throw new Error("TMX file not defined yet !!!");
        }

        // Ground layers: seamless tiling pair
        if (groundA != null) {
            // Ground images are anchored to the top edge of the stage: y equals stage height minus
            // image height.
            groundA.setPosition(0.0F, getStageHeight() - groundA.getHeight());
            addBackground(groundA, false, false);
        }
        if (groundB != null) {
            // groundB starts one pixel short of groundA's width, so the two overlap by a pixel.
            // For an 800 px image, groundB sits at x 799. This placement reads groundA's width.
            groundB.setPosition(groundA.getWidth() - 1.0F, getStageHeight() - groundB.getHeight());
            addBackground(groundB, false, false);
        }

        // Parallax background layers — positioned as tiled pairs
        if (background != null) {
            // Parallax layout: background at the origin, bgMid one image width to the right, and
            // bgNear one width to the left. scrollParallaxLayers restores exactly this arrangement
            // whenever it wraps.
            background.setPosition(0.0F, 0.0F);
            addBackground(background, true, false);
        }
        if (bgMid != null) {
            bgMid.setPosition(bgMid.getWidth(), 0.0F);
            addBackground(bgMid, true, false);
        }
        if (bgNear != null) {
            bgNear.setPosition(-bgNear.getWidth(), 0.0F);
            addBackground(bgNear, true, false);
        }

        // Initial parallax offset
        scrollParallaxLayers(1.0F);

        // Cloud layers — pair-tiled overhead
        if (cloudA != null) {
            // Unlike the ground and hill pairs, which go through addBackground, the cloud pair
            // goes onto the HUD through addToHud.
            cloudA.setPosition(0.0F, getStageHeight() - cloudA.getHeight());
            addToHud(cloudA);
        }
        if (cloudB != null) {
            // cloudB is placed at exactly cloudA's width, with no one-pixel overlap, and its
            // placement reads cloudA's width.
            cloudB.setPosition(cloudA.getWidth(), getStageHeight() - cloudB.getHeight());
            addToHud(cloudB);
        }

        // Hill layers
        if (hillA != null) {
            // Hills are anchored to the top edge like the ground pair. hillB's placement reads
            // hillA's width.
            hillA.setPosition(0.0F, getStageHeight() - hillA.getHeight());
            addBackground(hillA, false, false);
        }
        if (hillB != null) {
            hillB.setPosition(hillA.getWidth(), getStageHeight() - hillB.getHeight());
            addBackground(hillB, false, false);
        }

        // spinningCoin is static, so each new LevelScreen replaces the instance every other reader
        // sees.
        spinningCoin = new GoldStarCoin();
        // The coin starts spinning and joins the HUD before its alpha is set to zero, so it is
        // animated on the HUD while invisible.
        spinningCoin.startSpin();
        addToHud(spinningCoin);

        // Fully transparent
        spinningCoin.setColor(1.0F, 1.0F, 1.0F, 0.0F);

        // Load and parse the Tiled map — creates hero, enemies, platforms
        loadMap();
        // The entity layer must contain a "hero" object. If it holds several, this field keeps the
        // last one read, because spawnEntities reassigns it each time.
        if (hero == null) {
            throw new Error("hero not defined yet in tmx file !!!");
        }

        stage.addActor(hero);
        // The camera follows the hero, bounded by the rectangle from the origin to mapPixelWidth
        // by mapPixelHeight.
        camera.setTarget(hero);
        camera.setBounds(new Rectangle(0.0F, 0.0F, mapPixelWidth, mapPixelHeight));

        // ---- HUD actors — stacked along the top edge ----------------------------
        healthBar = new PlayerHealthBar();
        addToHud(healthBar);
        healthBar.setX(10.0F);
        healthBar.setY(getStageHeight() - healthBar.getHeight() - 10.0F);

        bossBar = new BossBar();
        addToHud(bossBar);
        bossBar.setX(10.0F);
        // The boss bar sits 4.4 of its own heights plus 10 px below the top. For a 20 px bar that
        // is 98 px down. It stays hidden until setBossHudVisible(true).
        bossBar.setY(getStageHeight() - (bossBar.getHeight() * 4.40f) - 10.0F);
        bossBar.setVisible(false);

        coinCounter = new CoinCounter();
        addToHud(coinCounter);
        coinCounter.setX(healthBar.getRight() + 50.0F);
        coinCounter.setY(getStageHeight() - coinCounter.getHeight() - 10.0F);

        bulletCounter = new BulletCounter();
        addToHud(bulletCounter);
        bulletCounter.setX(coinCounter.getRight() + 50.0F);
        // The bullet counter is aligned 5 px above the coin counter's y instead of being measured
        // from the stage top.
        bulletCounter.setY(coinCounter.getY() + 5.0F);

        silverCoinCounter = new SilverCoinCounter();
        addToHud(silverCoinCounter);
        silverCoinCounter.setX(bulletCounter.getRight() + 50.0F);
        silverCoinCounter.setY(getStageHeight() - silverCoinCounter.getHeight() - 10.0F);

        scoreLabel = new ScoreLabel();
        addToHud(scoreLabel);
        scoreLabel.setX(getStageWidth() - scoreLabel.getWidth());
        scoreLabel.setY(getStageHeight() - scoreLabel.getHeight() - 20.0F);

        powerShieldLabel = new PowerShieldLabel();
        addToHud(powerShieldLabel);
        centerVertically(powerShieldLabel);
        // Subtracting a quarter of the width starts the label a little left of centre. On a 1280
        // px stage with a 400 px label, x is 640 - 100 = 540.
        powerShieldLabel.setX(getStageWidth() / 2.0F - powerShieldLabel.getWidth() / 4.0F);
        powerShieldLabel.setVisible(false); // Hidden until explicitly shown

        levelLabel = new LevelLabel();
        addToHud(levelLabel);
        levelLabel.setX(getStageWidth() / 2.0F - levelLabel.getWidth() / 4.0F);
        // The level label sits near the bottom edge, one label height plus 20 px up, and shows
        // levelNumber from the start.
        levelLabel.setY(levelLabel.getHeight() + 20.0F);
        levelLabel.setLevel(levelNumber);
        levelLabel.setVisible(true);

        // ---- Touch control widgets ----------------------------------------------
        float controlSize = toPixels(10.0F);

        joystick = new Joystick(controlSize);
        addToHud(joystick);
        joystick.setPosition(15.0F, 15.0F);

        // Each button gets an atlas image for its normal state and one for its pressed state.
        jumpButton = new ButtonPair(new Image(MainGame.atlas.findRegion("jump")), new Image(MainGame.atlas.findRegion("jump_down")), controlSize);
        fireButton = new ButtonPair(new Image(MainGame.atlas.findRegion("bullet_btn")), new Image(MainGame.atlas.findRegion("bullet_btn_down")), controlSize);

        jumpButton.setPosition(getStageWidth() - jumpButton.getWidth() - 15.0F, 15.0F);
        addToHud(jumpButton);

        // The fire button sits left of the jump button with a gap of 0.4 of its own width. For 100
        // px buttons, that puts it 140 px left of the jump button's x.
        fireButton.setPosition(jumpButton.getX() - fireButton.getWidth() - (fireButton.getWidth() * 0.4f), 15.0F);
        addToHud(fireButton);

        // Called before play starts so the counters show the initial zeros. bulletCount is 0 here,
        // so the fire button starts hidden.
        refreshHud();
        gameState = 1; // Activate gameplay input processing
    }

    // =========================================================================
    // PUBLIC AMMO / STATE API
    // =========================================================================
    public int getBulletCount()  { return bulletCount; }
    public int getWeaponLevel()  { return weaponLevel;  }

    // =========================================================================
    // Subclass sets tmxPath and the background layers
    // =========================================================================
    protected void loadAssets() {
        // Throwing null raises a NullPointerException, so a subclass that does not override
        // loadAssets fails on construction, before tmxPath is checked.
        throw null; // Must be overridden; throws if not
    }

    // =========================================================================
    // TILED MAP LOADER
    // Parses the .tmx file named by tmxPath. Distributes objects and tile layers
    // into their respective spawn/collision buckets.
    // =========================================================================
    private void loadMap() {
        // Mipmaps with MipMapLinearNearest filtering smooth tiles when they are drawn smaller than
        // their size; Linear handles enlargement.
        TmxMapLoader.Parameters params = new TmxMapLoader.Parameters();
        params.generateMipMaps = true;
        params.textureMinFilter = Texture.TextureFilter.MipMapLinearNearest;
        params.textureMagFilter = Texture.TextureFilter.Linear;

        // Loads the map from tmxPath during construction. The renderer shares the stage's batch,
        // so tile layers draw in the same batch as the actors.
        TiledMap tiledMap = new TmxMapLoader().load(tmxPath, params);
        renderer = new OrthogonalTiledMapRenderer(tiledMap, stage.getBatch());

        MapProperties props = tiledMap.getProperties();
        // The "width" and "height" properties count tiles, not pixels. Unboxing a missing property
        // would throw, so every map needs all four properties.
        mapWidth    = props.get("width",      Integer.class);
        mapHeight   = props.get("height",     Integer.class);
        tileWidth   = props.get("tilewidth",  Integer.class);
        tileHeight  = props.get("tileheight", Integer.class);

        // Worked example: a 120 by 15 map of 32 px tiles gives 3840 by 480 pixels.
        mapPixelWidth  = mapWidth  * tileWidth;
        mapPixelHeight = mapHeight * tileHeight;

        // Layers are handled in file order. Only exact, case-sensitive names "fixed", "brick" and
        // "entity" become bodies or actors; every other layer becomes a TileLayerActor, so draw
        // order follows layer order.
        for (MapLayer layer : tiledMap.getLayers()) {
            String layerName = layer.getName();

            if (layerName.equals("fixed")) {
                addFixedBodies(layer.getObjects());
            } else if (layerName.equals("brick")) {
                addBricks(layer.getObjects());
            } else if (layerName.equals("entity")) {
                spawnEntities(layer.getObjects());
            } else {
                // Render all other tile layers as visuals
                addToMainStage(new TileLayerActor(renderer, tiledMap, layerName, stage.getBatch()));
            }
        }

        // Put all spawned enemies on the stage
        for (Collider body : (Iterable<Collider>) getBodies()) {
            if (body instanceof Enemy) {
                stage.addActor(body);
            }
        }

        // World boundary walls — prevent hero from escaping left/right/ceiling
        Collider leftWall = new Collider();
        leftWall.setSize(10.0F, mapPixelHeight);
        // mapPixelHeight / 2 is integer division, so an odd height such as 481 centres the wall at
        // 240.
        leftWall.setPosition(-5.0F, mapPixelHeight / 2);
        addBodyWithFlag(leftWall, false);

        Collider rightWall = new Collider();
        rightWall.setSize(10.0F, mapPixelHeight);
        rightWall.setPosition(mapPixelWidth + 5, mapPixelHeight / 2);
        addBodyWithFlag(rightWall, false);

        Collider ceiling = new Collider();
        ceiling.setSize(mapPixelWidth, 10.0F);
        // The ceiling is centred 15 px above the map top, so it covers from 10 to 20 px above the
        // map and leaves a 10 px gap.
        ceiling.setPosition(mapPixelWidth / 2, mapPixelHeight + 15);
        addBodyWithFlag(ceiling, false);
    }

    // =========================================================================
    // ENTITY SPAWNER — reads Tiled object layer and instantiates game actors.
    // Each object name maps 1-to-1 with a Tiled object type.
    // =========================================================================
    private void spawnEntities(MapObjects objects) {
        // Every object on the entity layer must be a rectangle, or the cast throws. The object's
        // name picks the branch, so an unnamed object would fail on equals.
        for (MapObject obj : objects) {
            Rectangle rect = ((RectangleMapObject) obj).getRectangle();
            String objType = obj.getName();
            Collider body;
            ScoreListener selectedListener;

            // Most branches end with continue, which skips the listener attachment at the bottom.
            // Only the hero and the generic enemy and boss branches reach it.
            if (objType.equals("hero")) {
                // -------- Hero spawn --------------------------------------------
                hero = new Hero(this);
                hero.setHeroType(1);
                // The hero is centred horizontally on the rectangle, and its centre is raised by
                // half its height so its bottom rests on the rectangle's bottom edge.
                hero.setPosition(rect.x + rect.width / 2, rect.y + hero.getHeight() / 2);
                addToMainStage(hero);
                body             = hero;
                selectedListener = heroListener;

            } else if (objType.equals("coin")) {
                // -------- Gold coin ---------------------------------------------
                body             = (GoldStarCoin) goldCoinPool.obtain();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addToMainStage(body);
                ((GoldStarCoin) body).settle();
                continue;

            } else if (objType.equals("heart")) {
                // -------- Floating Heart (health restore) -----------------------
                body             = new FloatingHeart();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addToMainStage(body);
                ((FloatingHeart) body).respawn();
                continue;

            } else if (objType.equals("floating_platform")) {
                // -------- Floating Platform -------------------------------------
                body             = new FloatingPlatform();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addToMainStage(body);
                FloatingPlatform platform = (FloatingPlatform) body;
                Object dir = obj.getProperties().get("direction");
                platform.setDirection(Integer.parseInt(dir.toString()));
                platform.reset();
                continue;

            } else if (objType.equals("breathe_fire")) {
                // -------- Fire Breather -----------------------------------------
                body             = new FireBreath();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addToMainStage(body);
                FireBreath fireBreath = (FireBreath) body;
                fireBreath.stop();
                Object fireType = obj.getProperties().get("direction");
                fireBreath.setFireType(Integer.parseInt(fireType.toString()));
                continue;

            } else if (objType.equals("spike")) {
                // -------- Spike Collision Object --------------------------------
                body = new SpikeEnemy();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addToMainStage(body);
                SpikeEnemy spike = (SpikeEnemy) body;
                spike.activate();
                continue;

            } else if (objType.equals("saw")) {
                // -------- Saw Collision Object ----------------------------------
                body = new Saw();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addToMainStage(body);
                Saw saw = (Saw) body;
                saw.activate();
                continue;

            } else if (objType.equals("wind")) {
                // -------- Wind (moves the hero to toX / toY) --------------------
                body = new WindActor();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addToMainStage(body);
                WindActor wind = (WindActor) body;
                wind.activate();
                Object toX = obj.getProperties().get("toX");
                Object toY = obj.getProperties().get("toY");
                wind.setTargetX(Integer.parseInt(toX.toString()));
                wind.setTargetY(Integer.parseInt(toY.toString()));
                continue;

            } else if (objType.equals("mystery")) {
                // -------- Question Mark Block -----------------------------------
                QuestionBlock block = new QuestionBlock(this, rect);
                block.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addBodyWithFlag(block, false);

                Object coinProp = obj.getProperties().get("coins");
                if (coinProp != null) {
                    block.setCoinCount(Integer.valueOf(coinProp.toString()));
                }
                Object ammoProp = obj.getProperties().get("bullets");
                if (ammoProp != null) {
                    block.setItemCount(Integer.valueOf(ammoProp.toString()));
                }
                if (obj.getProperties().get("star") != null) {
                    block.enableStar();
                }
                if (obj.getProperties().get("heart") != null) {
                    block.enableHeart();
                }
                if (obj.getProperties().get("doublejump") != null) {
                    block.setHasDoubleJump(true);
                }
                continue;

            } else if (objType.equals("powerup_cat")) {
                // -------- CatPowerup --------------------------------------------
                CatPowerup cat = new CatPowerup(1);
                body           = cat;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                cat.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("unstable_platform")) {
                // -------- MovingPlatform ----------------------------------------
                MovingPlatform platform = new MovingPlatform(this, rect);
                body                    = platform;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                platform.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("coin_diamond")) {
                // -------- Silver Star Coin --------------------------------------
                SilverStarCoin silverCoin = new SilverStarCoin(1);
                body                      = silverCoin;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                silverCoin.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("bullet_stock")) {
                // -------- PowerupTwo (ammo pickup) ------------------------------
                int ammoAmount = Integer.valueOf(obj.getProperties().get("amount").toString());
                PowerupTwo ammo = new PowerupTwo(ammoAmount);
                body            = ammo;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                ammo.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("flip_updown")) {
                // -------- PowerCupcake (gravity-inverting powerup) --------------
                PowerCupcake cupcake = new PowerCupcake();
                body                 = cupcake;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                cupcake.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("flip_leftright")) {
                // -------- PowerDonut --------------------------------------------
                PowerDonut donut = new PowerDonut();
                body             = donut;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                donut.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("spring_mushroom")) {
                // -------- Spring launch pad: left/right/up/down -----------------
                SpringMushroom spring = new SpringMushroom();
                body                  = spring;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                spring.setLocked(true);
                Object dirProp = obj.getProperties().get("direction");
                spring.setDirection(Integer.parseInt(dirProp.toString()));
                addToMainStage(body);
                continue;

            } else if (objType.equals("item_torch")) {
                // -------- TorchItem ---------------------------------------------
                TorchItem torch = new TorchItem();
                body            = torch;
                torch.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                torch.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("box_icons")) {
                // -------- Item box ----------------------------------------------
                body = new ItemBox();
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                ItemBox box = (ItemBox) body;
                box.setLocked(true);
                // box_type is required and picks what hitItemBox drops.
                Object boxTypeProp = obj.getProperties().get("box_type");
                box.setBoxType(Integer.parseInt(boxTypeProp.toString()));
                addToMainStage(body);
                continue;

            } else if (objType.equals("item_candler")) {
                // -------- Candler -----------------------------------------------
                Candler candler = new Candler();
                body            = candler;
                body.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                candler.setLocked(true);
                addToMainStage(body);
                continue;

            } else if (objType.equals("flag")) {
                // -------- Level End Flag ----------------------------------------
                flag = new FlagPole();
                flag.setX(rect.x);
                flag.setY(rect.y + flag.getHeight() / 2 - 2);
                addToMainStage(flag);
                flag.addListener(flagListener);
                continue;

            } else {
                // -------- Generic Enemy / Boss spawn ----------------------------
                boolean placed = false; // Boss branches position themselves
                if (objType.equals("enemy_ant")) {
                    body = new Ant();

                } else if (objType.equals("enemy_crab")) {
                    body = new Crab();

                } else if (objType.equals("enemy_snake")) {
                    body = new Snake();

                } else if (objType.equals("enemy_snake2")) {
                    body = new FastSnake();

                } else if (objType.equals("enemy_pterosaur")) {
                    body = new Pterosaur();

                } else if (objType.equals("enemy_pterosaur")) {
                    body = new Pterosaur();

                } else if (objType.equals("enemy_subboss")) {
                    FireballBoss fireballBoss = new FireballBoss();
                    body                      = fireballBoss;
                    // Worked example: a 64 px wide rect at x 100 with a 32 px wide body gives x =
                    // 100 + (64 - 32) / 2 = 116.
                    body.setX(rect.x + (rect.width - body.getWidth()) / 2);
                    body.setY(rect.y + body.getHeight() / 2);
                    fireballBoss.setTarget(hero);
                    placed = true;

                } else if (objType.equals("enemy_subboss_robot")) {
                    EnemyRobot robot = new EnemyRobot();
                    body             = robot;
                    body.setX(rect.x + (rect.width - body.getWidth()) / 2);
                    body.setY(rect.y + body.getHeight() / 2);
                    robot.setTarget(hero);
                    placed = true;

                } else if (objType.equals("enemy_boss_monster3")) {
                    Boss boss = new Boss(this);
                    body      = boss;
                    body.setX(rect.x + (rect.width - body.getWidth()) / 2);
                    body.setY(rect.y + body.getHeight() / 2);
                    boss.setTarget(hero);
                    placed = true;

                } else if (objType.equals("enemy_bat")) {
                    Bat bat = new Bat();
                    body    = bat;
                    body.setX(rect.x + (rect.width - body.getWidth()) / 2);
                    body.setY(rect.y + body.getHeight() / 2);
                    bat.setTarget(hero);
                    placed = true;

                } else if (objType.equals("enemy_dinoorange")) {
                    FireDino dino = new FireDino();
                    body          = dino;
                    body.setX(rect.x + (rect.width - body.getWidth()) / 2);
                    body.setY(rect.y + body.getHeight() / 2);
                    dino.setTarget(hero);
                    placed = true;

                } else if (objType.equals("enemy_zombie")) {
                    Zombie zombie = new Zombie();
                    body          = zombie;
                    body.setX(rect.x + (rect.width - body.getWidth()) / 2);
                    body.setY(rect.y + body.getHeight() / 2);
                    zombie.setTarget(hero);
                    placed = true;

                } else if (objType.equals("enemy_monster")) {
                    body = new Monster();

                } else if (objType.equals("enemy_penguin")) {
                    body = new Penguin();

                } else if (objType.equals("enemy_sliding")) {
                    body = new Chaser();

                } else {
                    // The default hook does nothing, so unknown object types are skipped unless a
                    // subclass overrides loadObject.
                    loadObject(obj);
                    continue;
                }

                // Center generic enemies on their spawn rect
                if (!placed) {
                    // Same centring as the targeted branches: horizontally within the rect, with
                    // the y raised by half the body height above the rect bottom.
                    body.setX(rect.x + (rect.width - body.getWidth()) / 2);
                    body.setY(rect.y + body.getHeight() / 2);
                }
                addToMainStage(body);
                // Every enemy and boss from this layer shares the single enemyListener instance.
                selectedListener = enemyListener;
            }

            // Shared collision-listener attachment for hero and enemies
            body.addListener(selectedListener);
        }
    }

    // =========================================================================
    // FIXED BODIES LOADER — static, invisible colliders from the "fixed" layer.
    // =========================================================================
    private void addFixedBodies(MapObjects objects) {
        // Each rectangle on the "fixed" layer becomes a centred, invisible collider of the same
        // size. These and the bricks are the only bodies registered with true, which breakBrick
        // relies on.
        for (MapObject object : objects) {
            RectangleMapObject obj = (RectangleMapObject) object;
            Rectangle rect = obj.getRectangle();
            Collider fixed = new Collider();
            fixed.setSize(rect.width, rect.height);
            fixed.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
            addBodyWithFlag(fixed, true);
        }
    }

    // =========================================================================
    // BRICK LOADER — solid brick blocks from the "brick" layer.
    // =========================================================================
    private void addBricks(MapObjects objects) {
        // BrickBlock keeps its map rectangle. breakBrick later removes it from the resolver and
        // scatters debris.
        for (MapObject object : objects) {
            RectangleMapObject obj = (RectangleMapObject) object;
            Rectangle rect = obj.getRectangle();
            Collider brick = new BrickBlock(rect);
            brick.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
            addBodyWithFlag(brick, true);
        }
    }

    // =========================================================================
    // COLLISION DISPATCHER — called per colliding pair by PhysicsWorld.
    // Routes each collision type to the correct handler.
    // =========================================================================
    @Override
    protected void onCollision(Collider body1, Collider body2, float delta) {
        // ---- Enemy fireball hits Hero -------------------------------------------
        if (body1 == hero && body2 instanceof Fireball) {
            // Fireball contact is checked before the general hero dispatch, in both pair orders,
            // because the physics world may report the hero as either body. No shield or dead-hero
            // check runs on this path.
            Fireball fireball = (Fireball) body2;
            hero.hitByBoss(fireball);
            fireball.explode();
            MainGame.soundPlayer.play("hit2");
            refreshHud();
            return;
        }
        if (body2 == hero && body1 instanceof Fireball) {
            Fireball fireball = (Fireball) body1;
            hero.hitByBoss(fireball);
            fireball.explode();
            MainGame.soundPlayer.play("hit2");
            refreshHud();
            return;
        }

        // ---- Standard collectable / damage dispatch ------------------------------
        if (body1 == hero) {
            collectItem(body2);

        } else if (body2 == hero) {
            collectItem(body1);

        } else if (body1 instanceof Projectile && body2 instanceof Enemy) {
            // Hero bullet hits enemy
            hitEnemy((Projectile) body1, (Enemy) body2);

        } else if (body2 instanceof Projectile && body1 instanceof Enemy) {
            hitEnemy((Projectile) body2, (Enemy) body1);

        } else if (body1 instanceof Projectile && body2 instanceof GoldStarCoin && body2.locked) {
            killCoin((Projectile) body1, (GoldStarCoin) body2);

        } else if (body2 instanceof Projectile && body1 instanceof GoldStarCoin && body1.locked) {
            killCoin((Projectile) body2, (GoldStarCoin) body1);

        } else if (body1 instanceof Projectile && body2 instanceof ItemBox && body2.locked) {
            // Bullet hits an item box
            hitItemBox((Projectile) body1, (ItemBox) body2);

        } else if (body2 instanceof Projectile && body1 instanceof ItemBox && body1.locked) {
            hitItemBox((Projectile) body2, (ItemBox) body1);

        } else if (body1 instanceof Enemy && body2 instanceof Enemy) {
            // Two enemies collide — turn them around, or trigger charge kill
            if (!(body1 instanceof FireBreath) && !(body2 instanceof FireBreath)) {
                enemyHitEnemy((Enemy) body1, (Enemy) body2);
            }
        }
    }

    // =========================================================================
    // ENEMY-ON-ENEMY collision resolver.
    // Priority:
    //   1. Either enemy is a charging Chaser → it hits the other.
    //   2. Enemies moving into each other → reverse direction.
    // =========================================================================
    private void enemyHitEnemy(Enemy e1, Enemy e2) {
        // A charging Chaser takes priority over turning around. If both are charging Chasers, e1
        // is treated as the attacker.
        if (e1 instanceof Chaser && ((Chaser) e1).isCharging()) {
            chaserCollision((Chaser) e1, e2);
            MainGame.soundPlayer.play("hit2");
        } else if (e2 instanceof Chaser && ((Chaser) e2).isCharging()) {
            chaserCollision((Chaser) e2, e1);
            MainGame.soundPlayer.play("hit2");
        } else {
            // Equal x values fall into the else branch.
            if (e1.getX() < e2.getX()) {
                // e1 is to the left of e2
                if (e1.velocity.x > 0) { // e1 moving right
                    if (e2.velocity.x < 0) { // e2 moving left
                        e1.turnAround();
                        e2.turnAround();
                    } else {
                        e1.turnAround();
                    }
                } else if (e2.velocity.x < 0) { // e2 moving left
                    e2.turnAround();
                }
            } else {
                // e1 is to the right of e2
                if (e2.velocity.x > 0) { // e2 moving right
                    if (e1.velocity.x < 0) { // e1 moving left
                        e1.turnAround();
                    }
                    e2.turnAround();
                } else if (e1.velocity.x < 0) { // e1 moving left
                    e1.turnAround();
                }
            }
        }
    }

    /** Charging Chaser hits another enemy on contact. */
    private void chaserCollision(Chaser chaser, Enemy target) {
        // A target that is already dead is left alone, so a charge never scores the same body
        // twice through this path.
        if (target.isDead()) return; // Already dead
        if (target instanceof Chaser) {
            target.kill(chaser);
            // When the target is also a Chaser that reports charging, both enemies die and both
            // are rewarded, each killed by the other.
            if (((Chaser) target).isCharging()) {
                chaser.kill((Chaser) target);
                rewardEnemyKill(chaser);
            }
        } else {
            target.kill(chaser);
        }
        // rewardEnemyKill scores only if the target is now dead, so a target that survives the
        // kill call earns nothing.
        rewardEnemyKill(target);
    }

    /** Awards the score of a dead enemy; a dying FastSnake splits into two snakes. */
    private void rewardEnemyKill(Enemy enemy) {
        // Every damage path calls this after hitting an enemy, so the dead-check is what limits
        // scoring to kills.
        if (!enemy.isDead()) {
            return;
        }
        score += enemy.getScore();
        refreshHud();
        // The score text uses the default duration, which is 0, 30 px above the enemy.
        showFloatingTextDefault(String.valueOf(enemy.getScore()), enemy.getX(), enemy.getY() + 30.0F);
        // A dying FastSnake leaves two Snakes centred on its bounds. Only the first turns around,
        // so the pair walk in opposite directions. Both get enemyListener, so their later contacts
        // are handled like map enemies.
        if (enemy instanceof FastSnake) {
            Rectangle bounds = enemy.getBounds();
            MainGame.soundPlayer.play("wind");
            Snake first = new Snake();
            first.setX(bounds.x + (bounds.width - first.getWidth()) / 2.0F);
            first.setY(bounds.y + first.getHeight() / 2.0F);
            addToMainStage(first);
            first.turnAround();
            first.addListener(enemyListener);
            Snake second = new Snake();
            second.setX(bounds.x + (bounds.width - second.getWidth()) / 2.0F);
            second.setY(bounds.y + second.getHeight() / 2.0F);
            addToMainStage(second);
            second.addListener(enemyListener);
        }
    }

    // =========================================================================
    // PROJECTILE LIFECYCLE
    // =========================================================================

    /** Remove a projectile with an explosion effect. */
    void destroyProjectile(Projectile pj) {
        // Always passes flash = true, so every projectile that hits an enemy leaves an explosion,
        // even on a dodge.
        retireProjectile(pj, true);
    }

    /**
     * Return a projectile to the pool.
     * @param flash  true  = spawn explosion at its position
     *               false = silent return
     */
    void retireProjectile(Projectile pj, boolean flash) {
        // The projectile leaves the physics bodies first, so it cannot collide again this frame.
        // It then loses its listener and goes back to projectilePool.
        removeBody(pj);
        pj.removeListener(projectileListener);
        projectilePool.free(pj);
        if (flash) {
            // The explosion is added to the main stage and placed where the projectile was before
            // it starts playing.
            Explosion explosion = (Explosion) explosionPool.obtain();
            addToMainStage(explosion);
            explosion.setPosition(pj.getX(), pj.getY());
            explosion.play();
        }
    }

    // =========================================================================
    // PROJECTILE-HITS-ENEMY resolution — weapon level decides Monster dodges.
    // =========================================================================
    private void hitEnemy(Projectile pj, Enemy enemy) {
        // A shot reaching an enemy killed earlier in the same frame passes, as the other hit
        // paths do.
        if (enemy.isDead()) return;
        // The shot is consumed whenever it reaches a live enemy, whatever the damage outcome
        // below.
        destroyProjectile(pj);

        // Type 4 shots come only from a type-2 hero, since weaponLevel stops at 3. This branch
        // comes first, so those shots ignore the weapon level. Math.random gives 0 to under 100
        // here, so roll > 20 lands about 80% of the time; for example, 35.2 hits.
        if (enemy instanceof Monster && pj.getType() == 4) {
            // Type 4 projectile vs Monster — 20% dodge chance
            double roll = Math.random() * 100;
            if (roll > 20) {
                enemy.takeDamage(pj);
                // The damage figure is cast to int and truncated, so 2.7 damage shows as "-2".
                showFloatingTextStyled(" -" + (int) pj.getDamage(), enemy.getX(), enemy.getY() + 30, 1f, Color.RED);
                rewardEnemyKill(enemy);
                MainGame.soundPlayer.play("hit2");
            } else {
                showFloatingText(" Dodge ", enemy.getX(), enemy.getY() + 30, 1f);
            }

        } else if (enemy instanceof Monster && weaponLevel != 3) {
            // Monster immunity below max weapon level
            MainGame.soundPlayer.play("boost");
            double roll = Math.random() * 100;
            if (roll > 50) {
                showFloatingText(" Dodge ", enemy.getX(), enemy.getY() + 30, 1f);
            } else {
                showFloatingText(" Immune ", enemy.getX(), enemy.getY() + 30, 1f);
            }
            MainGame.soundPlayer.play("hit4");

        } else if (enemy instanceof Monster && weaponLevel == 3) {
            // At max weapon level — 40% dodge chance
            double roll = Math.random() * 100;
            if (roll > 40) {
                enemy.takeDamage(pj);
                showFloatingTextStyled(" -" + (int) pj.getDamage(), enemy.getX(), enemy.getY() + 30, 1f, Color.RED);
                rewardEnemyKill(enemy);
                MainGame.soundPlayer.play("hit2");
            } else {
                showFloatingText(" Dodge ", enemy.getX(), enemy.getY() + 30, 1f);
            }

        } else {
            // Normal hit on any other enemy
            enemy.takeDamage(pj);
            showFloatingTextStyled(" -" + (int) pj.getDamage(), enemy.getX(), enemy.getY() + 30, 1f, Color.RED);
            rewardEnemyKill(enemy);
            MainGame.soundPlayer.play("hit2");
        }
    }

    /** Bullet hits an item box: scatter debris and drop the box content. */
    private void hitItemBox(Projectile pj, ItemBox box) {
        MainGame.soundPlayer.play("coin");
        // Eight debris pieces are scattered up to 30 px either side of the box centre. Each gets
        // its own BoxDebrisRemoveListener, because the listener holds the piece it removes.
        int debrisCount = 8;
        while (debrisCount > 0) {
            debrisCount--;
            BrickDebris debris = (BrickDebris) debrisPool.obtain();
            debris.setPosition(
                (float) (box.getX() + Math.random() * 60 - 30),
                (float) (box.getY() + Math.random() * 60 - 30)
            );
            debris.randomize();
            addToMainStage(debris);
            debris.addListener(new BoxDebrisRemoveListener(this, debris));
        }
        if (box.getBoxType() == 1) {
            // 3 to 12 coins
            int coinDrops = (int) (Math.random() * 10) + 3;
            while (coinDrops > 0) {
                coinDrops--;
                GoldStarCoin coin = (GoldStarCoin) goldCoinPool.obtain();
                coin.setPosition(
                    (float) (box.getX() + Math.random() * 80 - 40),
                    (float) (box.getY() + Math.random() * 80 - 40)
                );
                addToMainStage(coin);
                coin.launch();
            }
        }
        if (box.getBoxType() == 3) {
            // The flower pickup rises from the box at 90 px/s.
            Collider star = new FlowerPickup();
            star.setX(box.getX());
            star.setY(box.getY());
            star.setVelocityY(90.0F);
            addToMainStage(star);
        }
        if (box.getBoxType() == 4) {
            FloatingHeart heart = new FloatingHeart();
            heart.setX(box.getX());
            heart.setY(box.getY());
            addToMainStage(heart);
            heart.respawn();
        }
        if (box.getBoxType() == 2) {
            // (int)(r * 30) + 20 gives 20 to 49 bullets. Unlike map ammo, this pack is unlocked
            // and launched upward at 70 px/s.
            PowerupTwo ammo = new PowerupTwo((int) (Math.random() * 30.0) + 20);
            ammo.setX(box.getX());
            ammo.setY(box.getY());
            ammo.setLocked(false);
            addToMainStage(ammo);
            ammo.setVelocityY(70.0F);
        }
        // The box leaves the physics bodies after any drop, whatever its type, so it can be hit
        // only once.
        removeBody(box);
    }

    /** Bullet shoots a gold coin: play sfx and launch it. */
    private void killCoin(Projectile pj, GoldStarCoin coin) {
        // The projectile is not retired here, so a shot that knocks a coin loose carries on.
        MainGame.soundPlayer.play("coin");
        coin.launch();
    }

    /** Spawn a FireballExplosion effect where a fireball ended. */
    void spawnFireballExplosionAt(Fireball fireball) {
        // The explosion is placed at the fireball's last position before it plays.
        FireballExplosion explosion = (FireballExplosion) fireballExplosionPool.obtain();
        explosion.setPosition(fireball.getX(), fireball.getY());
        addToMainStage(explosion);
        explosion.play();
    }

    // =========================================================================
    // ITEM / HAZARD / ENEMY CONTACT WITH THE HERO
    // =========================================================================
    private void collectItem(Collider item) {
        // Once the hero is dead, every contact is ignored, including hazards, pickups and enemies.
        if (hero.isDead()) {
            return;
        }
        // Stays 1 second except when an ammo pickup triggers the upgrade message.
        float duration = 1.0F;
        if (item instanceof GoldStarCoin) {
            GoldStarCoin coin = (GoldStarCoin) item;
            showFloatingText(" +1 Coin ", item.getX(), item.getY() + 30.0F, 1.0F);
            removeBody(coin);
            // Gold coins return to goldCoinPool; silver coins, hearts and other pickups are only
            // removed.
            goldCoinPool.free(coin);
            // A gold coin raises coinCount by one and score by the coin's own value.
            coinCount++;
            score += coin.getValue();
            MainGame.soundPlayer.play("coin");
            refreshHud();
            return;
        }
        if (item instanceof SilverStarCoin) {
            SilverStarCoin silver = (SilverStarCoin) item;
            SparkleEffect sparkle = new SparkleEffect();
            addToMainStage(sparkle);
            // The sparkle is centred horizontally on the coin and placed half a coin height below
            // its y.
            sparkle.setPosition(item.getX() + item.getWidth() / 2.0F, item.getY() - item.getHeight() / 2.0F);
            sparkle.play();
            silverCoinCount++;
            score += silver.getValue();
            removeBody(silver);
            MainGame.soundPlayer.play("coin");
            refreshHud();
            return;
        }
        if (item instanceof FloatingHeart) {
            showFloatingText(" +3 HP", item.getX(), item.getY() + 30.0F, 1.0F);
            FloatingHeart heart = (FloatingHeart) item;
            removeBody(heart);
            score += heart.getValue();
            // Health rises by a flat 3 on each heart, whatever the current value.
            hero.setHealth(hero.getHealth() + 3.0F);
            MainGame.soundPlayer.play("eat");
            refreshHud();
            return;
        }
        if (item instanceof MovingPlatform) {
            String text;
            // Either exclamation is picked with even odds, shown for 4 seconds, on every contact
            // reported for the platform.
            if (Math.random() * 100.0 > 50.0) {
                text = " Ooh! ";
            } else {
                text = " Ah! ";
            }
            showFloatingText(text, item.getX(), item.getY() + 30.0F, 4.0F);
            MovingPlatform platform = (MovingPlatform) item;
            // A bounce puts the hero one hero-height above the platform's y, launches it up at 650
            // and makes it non-solid.
            if (platform.shouldBounce()) {
                MainGame.soundPlayer.play("monkey1");
                hero.setY(platform.getY() + hero.getHeight());
                hero.setVelocityY(650.0F);
                hero.setSolid(false);
            }
            refreshHud();
            return;
        }
        if (item instanceof FloatingPlatform) {
            FloatingPlatform platform = (FloatingPlatform) item;
            // Direction 1 launches the hero up at 1300 and keeps it solid. Direction 2 bounces
            // like a moving platform. Other directions do nothing, and no HUD refresh happens on
            // this path.
            if (platform.getDirection() == 1) {
                MainGame.soundPlayer.play("woo");
                hero.setVelocityY(1300.0F);
                hero.setSolid(true);
            }
            if (platform.getDirection() == 2) {
                MainGame.soundPlayer.play("monkey1");
                hero.setY(platform.getY() + hero.getHeight());
                hero.setVelocityY(650.0F);
                hero.setSolid(false);
            }
            return;
        }
        if (item instanceof WindActor) {
            WindActor wind = (WindActor) item;
            score += wind.getValue();
            // The hero is moved straight to the wind's target point. Both coordinates are shown as
            // separate texts at the same spot for 21.5 seconds.
            hero.setX(wind.getTargetX());
            hero.setY(wind.getTargetY());
            showFloatingText(" X, " + wind.getTargetX(), wind.getX(), wind.getY() + 30.0F, 21.5F);
            showFloatingText(" Y, " + wind.getTargetY(), wind.getX(), wind.getY() + 30.0F, 21.5F);
            MainGame.soundPlayer.play("wind");
            refreshHud();
            return;
        }
        if (item instanceof FireBreath) {
            FireBreath fire = (FireBreath) item;
            // Fire, spikes and saws hurt only an unshielded hero. The HUD is refreshed either way.
            if (!hero.hasShield()) {
                hero.takeHit(fire);
                MainGame.soundPlayer.play("hit2");
            }
            refreshHud();
            return;
        }
        if (item instanceof SpikeEnemy) {
            SpikeEnemy spike = (SpikeEnemy) item;
            if (!hero.hasShield()) {
                hero.takeHit(spike);
                MainGame.soundPlayer.play("hit2");
            }
            refreshHud();
            return;
        }
        if (item instanceof Saw) {
            Saw saw = (Saw) item;
            if (!hero.hasShield()) {
                hero.takeHit(saw);
                MainGame.soundPlayer.play("hit2");
            }
            refreshHud();
            return;
        }
        if (item instanceof PowerupTwo) {
            PowerupTwo ammo = (PowerupTwo) item;
            removeBody(ammo);
            // Bullets are added before the upgrade, so the first pack takes weaponLevel from 0 to
            // 1 and shows only the amount. A second pack reaches level 2 and shows the upgrade
            // text for 1.5 seconds.
            bulletCount += ammo.getAmount();
            refreshHud();
            upgradeWeapon();
            String text;
            if (weaponLevel > 1) {
                text = " Upgrading Weapon, " + String.valueOf(ammo.getAmount()) + " Bullets";
                duration = 1.5F;
            } else {
                text = String.valueOf(ammo.getAmount()) + " Bullets";
            }
            showFloatingText(text, ammo.getX(), ammo.getY() + 30.0F, duration);
            MainGame.soundPlayer.play("bullet_pack");
            return;
        }
        if (item instanceof CatPowerup) {
            CatPowerup cat = (CatPowerup) item;
            refreshHud();
            // With fewer than 20 silver coins, the cat stays in place and the label shows the
            // shortfall; for example, 14 coins gives "Need 6 more". This path does not hide the
            // label again.
            if (silverCoinCount < 20) {
                powerShieldLabel.setText(" Need " + (20 - silverCoinCount) + " more silver coins!");
                powerShieldLabel.setVisible(true);
                return;
            }
            // Hero type 2 makes fireProjectile fire type-4 shots, which hitEnemy treats separately
            // against Monsters.
            hero.setHeroType(2);
            showFloatingText(" Come on!Let's go!", cat.getX(), cat.getY() + 30.0F, 1.5F);
            MainGame.soundPlayer.play("callattack");
            SparkleEffect sparkle = new SparkleEffect();
            addToMainStage(sparkle);
            sparkle.setPosition(hero.getX(), hero.getY());
            sparkle.play();
            removeBody(cat);
            return;
        }
        if (item instanceof PowerupOne) {
            PowerupOne doubleJump = (PowerupOne) item;
            showFloatingText(" Enable Double Jump! ", doubleJump.getX(), doubleJump.getY() + 30.0F, 1.0F);
            removeBody(doubleJump);
            hero.setDoubleJumpEnabled(true);
            MainGame.soundPlayer.play("rolling");
            return;
        }
        // Unlike the earlier branches, the flower, cupcake, donut and spring branches do not
        // return, so control continues into the flag and enemy checks below.
        if (item instanceof FlowerPickup) {
            showFloatingText(" Power Shield ", item.getX(), item.getY() + 30.0F, 3.0F);
            removeBody(item);
            hero.activateShield();
            MainGame.soundPlayer.play("star");
        }
        if (item instanceof PowerCupcake) {
            showFloatingText(" Delicious Cupcake! Gravity shifting! ", item.getX(), item.getY() + 30.0F, 3.0F);
            removeBody(item);
            gravityFlipped ^= true;
            // This negates the vertical gravity and sets the horizontal part to 0. For example,
            // -1000 becomes 1000, and a second cupcake restores -1000.
            gravity.set(0.0F, -gravity.y);
            MainGame.soundPlayer.play("rolling");
            score += ((PowerCupcake) item).getScore();
            refreshHud();
        }
        if (item instanceof PowerDonut) {
            showFloatingText(" Oh! I like donuts! ", item.getX(), item.getY() + 30.0F, 3.0F);
            removeBody(item);
            // Only the flag is toggled here; its effect is applied wherever horizontalFlipped is
            // read.
            horizontalFlipped ^= true;
            MainGame.soundPlayer.play("wind");
            score += ((PowerDonut) item).getScore();
            refreshHud();
        }
        if (item instanceof SpringMushroom) {
            // Spring directions: 3 left, 4 right, 1 up, 2 down
            SpringMushroom spring = (SpringMushroom) item;
            // Each direction raises the hero's maximum velocity to 8000 before setting a 6000
            // speed, so the launch is not clipped. The sideways springs also add 200 upward. This
            // code does not lower the maximum again.
            if (spring.getDirection() == 3) {
                MainGame.soundPlayer.play("woo");
                MainGame.soundPlayer.play("hitspring");
                hero.setSolid(true);
                hero.setMaxVelocity(8000.0F);
                hero.setVelocityX(-6000.0F);
                hero.setVelocityY(200.0F);
            }
            if (spring.getDirection() == 4) {
                MainGame.soundPlayer.play("woo");
                MainGame.soundPlayer.play("hitspring");
                hero.setSolid(true);
                hero.setMaxVelocity(8000.0F);
                hero.setVelocityX(6000.0F);
                hero.setVelocityY(200.0F);
            }
            if (spring.getDirection() == 1) {
                MainGame.soundPlayer.play("woo");
                MainGame.soundPlayer.play("hitspring");
                hero.setSolid(true);
                hero.setMaxVelocity(8000.0F);
                hero.setVelocityY(6000.0F);
            }
            if (spring.getDirection() == 2) {
                MainGame.soundPlayer.play("woo");
                MainGame.soundPlayer.play("hitspring");
                hero.setSolid(true);
                hero.setMaxVelocity(8000.0F);
                hero.setVelocityY(-6000.0F);
            }
        }
        if (item == flag) {
            // A flag that has already been lowered ignores further contact, so the bonus is
            // awarded once.
            if (flag.isLowered()) {
                return;
            }
            onFlagReached();
            return;
        }
        if (item instanceof Enemy) {
            Enemy enemy = (Enemy) item;
            if (enemy.isDead()) {
                return;
            }
            // A shielded hero does not stomp. Bosses ignore the contact, and any other enemy takes
            // 100 contact damage.
            if (hero.hasShield()) {
                if (enemy instanceof Boss) {
                    return;
                }
                enemy.onContactDamage(hero, 100.0F);
                return;
            }
            // Falling onto the enemy from above stomps it
            if (hero.velocity.y < -10.0F && hero.getBoundsBottom() > item.getY()) {
                hero.bounceOff(enemy);
                enemy.onContactDamage(hero, 1.0F);
                showFloatingTextStyled(" -" + (int) hero.getScale(), enemy.getX(), enemy.getY() + 30.0F, 1.0F, Color.RED);
                rewardEnemyKill(enemy);
                MainGame.soundPlayer.play("hit4");
            } else if (!hero.isInvincible()) {
                // Side or lower contact hurts the hero only when not invincible; enemy.onContactStart
                // runs only in that case.
                hero.takeHit(enemy);
                enemy.onContactStart(hero);
                refreshHud();
            }
        }
    }

    // =========================================================================
    // BRICK DESTRUCTION
    // =========================================================================
    protected void breakBrick(BrickBlock brick) {
        // A null brick is ignored, so callers may pass a lookup result without checking it.
        if (brick == null) return;

        // Bricks are taken out of the resolver by removeResolverBody(Collider) because they were
        // added as fixed bodies in addBricks.
        removeResolverBody(brick);

        // Scatter 8 debris pieces in a random 60×60 px area around the block
        int debrisCount = 8;
        // Eight pieces are scattered up to 30 px from the brick centre, each with its own
        // BrickDebrisRemoveListener.
        while (debrisCount > 0) {
            debrisCount--;
            BrickDebris debris = (BrickDebris) debrisPool.obtain();
            debris.setPosition(
                (float) (brick.getX() + Math.random() * 60 - 30),
                (float) (brick.getY() + Math.random() * 60 - 30)
            );
            debris.randomize();
            addToMainStage(debris);
            // Brick debris gets BrickDebrisRemoveListener, box debris BoxDebrisRemoveListener.
            debris.addListener(new BrickDebrisRemoveListener(this, debris));
        }
    }

    /**
     * Public entry point that breaks the brick and plays the hit sound.
     */
    public void onHitEffect(BrickBlock brick) {
        breakBrick(brick);
        MainGame.soundPlayer.play("hit");
    }

    // =========================================================================
    // QUESTION BLOCKS
    // =========================================================================
    public void collectMysteryBox(QuestionBlock qb) {
        // The block's own hit method decides what it drops, using the counts and flags set in
        // spawnEntities.
        qb.hit();
    }

    /** Drop a single GoldStarCoin from a ? block. */
    public void dropCoinFromMystery(QuestionBlock qb) {
        // The coin is credited at once, not on pickup; the launched coin is only visual and gets
        // GoldCoinRemoveListener instead of being collected.
        GoldStarCoin coin = (GoldStarCoin) goldCoinPool.obtain();
        // The coin starts just above the block: its centre sits at the block centre plus half the
        // block height plus half the coin height.
        coin.setPosition(qb.getX(), qb.getY() + qb.getHeight() / 2 + coin.getHeight() / 2);
        addToMainStage(coin);
        coin.launch();
        coin.addListener(new GoldCoinRemoveListener(this, coin));
        showFloatingText(" +1 Coin ", qb.getX(), qb.getY() + 30, 1f);
        coinCount++;
        score += coin.getValue();
        refreshHud();
    }

    /** Launch a fireball from a body toward the hero — used by bosses. */
    protected void launchFireball(Fireball fireball, Actor sourceBody) {
        // atan2 gives the angle from the source to the hero in radians, which is then converted to
        // degrees. A hero directly to the right gives 0; a hero directly above gives about 90.05,
        // because the divisor is 3.14.
        addToMainStage(fireball);
        float angle = (float) Math.atan2(hero.getY() - sourceBody.getY(), hero.getX() - sourceBody.getX());
        fireball.startTimer();
        fireball.setImpulse(520.0F);
        fireball.setPolarVelocity(400.0F, angle * 180.0F / 3.14F);
        fireball.addListener(fireballListener);
    }

    /** Places the level-end flag at the given position. */
    public void placeFlag(float x, float y) {
        // Replaces any flag placed so far. It uses the same offset as the map's flag object: y is
        // half the pole height above the given y, minus 2 px.
        flag = new FlagPole();
        flag.setX(x);
        flag.setY(y + flag.getHeight() / 2.0F - 2.0F);
        addToMainStage(flag);
        flag.addListener(flagListener);
    }

    // =========================================================================
    // HERO SHOOTING
    // =========================================================================
    public void fireProjectile(boolean right) {
        // Shots start at the hero's position. Their type is 4 for a type-2 hero, otherwise the
        // current weaponLevel from 0 to 3.
        Projectile pj = (Projectile) projectilePool.obtain();
        pj.setPosition(hero.getX(), hero.getY());
        pj.setType(hero.getHeroType() == 2 ? 4 : weaponLevel);
        float speed;
        if (right) {
            pj.setDirection(1.0F);
            speed = 30.0F;
        } else {
            pj.setDirection(-1.0F);
            speed = -30.0F;
        }
        pj.setVelocityXY(speed, 0.0F);
        // A shielded hero fires at 45 instead of 30, overriding the speed set just above.
        if (hero.hasShield()) {
            pj.setVelocityXY(right ? 45.0F : -45.0F, 0.0F);
        }
        pj.addListener(projectileListener);
        pj.launch(right);
        // A rising hero passes its upward speed to the shot; a falling or standing hero leaves it
        // level.
        float heroVelocityY = hero.velocity.y;
        if (heroVelocityY > 0.0F) {
            pj.setVelocityY(heroVelocityY);
        }
        addToMainStage(pj);
        // The count is decremented on every call. refreshHud then hides the touch fire button once
        // it reaches zero.
        bulletCount--;
        refreshHud();
    }

    public void upgradeWeapon() {
        // Capped at 3. For example, level 3 stays 3 on further pickups.
        weaponLevel = Math.min(3, weaponLevel + 1);
    }

    // =========================================================================
    // BOSS HUD
    // =========================================================================
    public void setBossHudVisible(boolean show) {
        // bossBar is null only until the constructor builds the HUD.
        if (bossBar == null) return;
        bossBar.setVisible(show);
    }

    public void setBossBarProgress(float progress) {
        if (bossBar == null) return;
        bossBar.setProgress(progress);
    }

    public void setBossBackground(int bossIndex) {
        // Both images use the same atlas region and are only assigned here.
        bossBgA = new Image(MainGame.atlas.findRegion("bossbg2"));
        bossBgB = new Image(MainGame.atlas.findRegion("bossbg2"));
    }

    // =========================================================================
    // FLOATING TEXT
    // =========================================================================
    /** Show a floating damage/status text at a world coordinate. */
    protected void showFloatingTextDefault(String text, float x, float y) {
        // Passes duration 0 to showFloatingText.
        showFloatingText(text, x, y, 0f);
    }

    public void showFloatingText(String text, float x, float y, float duration) {
        // A pooled label is given its text and duration, placed at the world point and put on the
        // main stage. messageListener goes on every label.
        MessageLabel label = (MessageLabel) messagePool.obtain();
        label.showMessage(text, duration);
        label.setPosition(x, y);
        addToMainStage(label);
        label.addListener(messageListener);
    }

    protected void showFloatingTextStyled(String text, float x, float y, float duration, Color color) {
        MessageLabel label = (MessageLabel) messagePool.obtain();
        // The colour is set before showMessage.
        label.setTextColor(color);
        label.showMessage(text, duration);
        label.setPosition(x, y);
        addToMainStage(label);
        label.addListener(messageListener);
    }

    protected void showFloatingTextStyled(String text, float x, float y, float duration, Color color, int fontType) {
        MessageLabel label = (MessageLabel) messagePool.obtain();
        label.setTextColor(color);
        label.showMessage(text, duration);
        label.setPosition(x, y);
        // The font is applied after positioning and before the label joins the stage.
        label.applyFont(fontType);
        addToMainStage(label);
        label.addListener(messageListener);
    }

    /** Takes an expired floating text off its stage and returns it to the pool. */
    void releaseMessage(Actor item) {
        // The label comes off its stage before it is freed, so a reused label is never drawn
        // twice.
        item.remove();
        messagePool.free(item);
    }

    /** Show a large banner text below the player. */
    public void showBanner(String text) {
        // The banner sits 230 px below the hero, in red, with font type 50, for 8 seconds.
        showFloatingTextStyled(text,
                hero.getX(), hero.getY() - 230.0F, 8.0f, Color.RED, 50);
    }

    // =========================================================================
    // HUD
    // =========================================================================
    protected void refreshHud() {
        // Reads the hero's health, so this can run only once loadMap has created the hero, which
        // the constructor guarantees.
        healthBar.setProgress(hero.getHealthPercent());
        coinCounter.setCount(coinCount);
        silverCoinCounter.setCount(silverCoinCount);
        bulletCounter.setCount(bulletCount);
        scoreLabel.setScore(score);
        fireButton.setVisible(bulletCount > 0); // Fire button only visible with ammo
    }

    // =========================================================================
    // GAME OVER SCREEN
    // =========================================================================
    private void showGameOverMenu() {
        // The panel is added to the HUD, centred vertically, one fifth of the stage width from the
        // left, with a ShowPanelListener attached.
        GameOverPanel menu = new GameOverPanel();
        addToHud(menu);
        centerVertically(menu);
        menu.setX(getStageWidth() / 5.0F);
        menu.addListener(new ShowPanelListener(this));
    }

    @Override
    protected void onTimeout(String event) {
        // Only the "level_failed" timer started by onLevelFailed is handled. It calls reset before
        // the game over panel appears.
        if (event.equals("level_failed")) {
            reset();
            showGameOverMenu();
        }
    }

    final void onLevelFailed() {
        // The game over menu appears 3 seconds later, through onTimeout.
        startTimer("level_failed", 3.0f);
        // The camera stops following the hero at once, even though the menu appears only after the
        // timer.
        camera.setTarget(null); // Stop following the hero
        MainGame.soundPlayer.stop("level");
        setStep(101);
    }

    // =========================================================================
    // LEVEL COMPLETE SCREEN — saves score and unlocks the level.
    // =========================================================================
    protected void onLevelCompleted() {
        // Progress and score are saved under levelNumber before the panel is built.
        MainGame.saveData.setLevelProgress(levelNumber);
        MainGame.saveData.updateLevelScore(levelNumber, score);
        camera.setTarget(null); // Stop following the hero
        reset();

        LevelCompletePanel panel = new LevelCompletePanel(score);
        addToHud(panel);
        centerVertically(panel);
        panel.setX(getStageWidth() / 5.0F);
        panel.addListener(new ShowOtherPanelListener(this));
        MainGame.soundPlayer.play("level_completed");
        MainGame.soundPlayer.stop("level");
        setStep(102);
    }

    /**
     * Called for each entity-layer object name that spawnEntities does not recognise. Subclasses
     * override it to add their own object types.
     */
    protected void loadObject(MapObject object) { }

    // =========================================================================
    // LEVEL-FLAG HANDLER — called when the hero touches the flag.
    //   • Stop gameplay input handling
    //   • Award score bonus
    //   • Animate flag sliding down
    // =========================================================================
    private void onFlagReached() {
        // gameState 2 makes update feed the hero all-false input from the next frame on.
        gameState = 2; // End gameplay input handling
        hero.finish();
        score += 500; // Flag bonus points
        refreshHud();
        // The "500" text appears at the flag's x and the hero's top.
        showFloatingTextDefault("500", flag.getX(), hero.getTop());
        flag.slideDown();
        MainGame.soundPlayer.play("flag");
        MainGame.soundPlayer.stop("level");
    }

    // =========================================================================
    // scrollHorizontalLayers(delta)
    // Loops the two ground layers to the left; when B reaches the left edge
    // both are reset. The -1 offset avoids a one-pixel seam.
    // =========================================================================
    private void scrollHorizontalLayers(float delta) {
        if (groundA == null || groundB == null) return;

        // Example: with scrollSpeed 50 and delta 0.016 the pair moves 0.8 px per frame. An 800 px
        // groundB starting at x 799 reaches 0 after about 16 seconds, when both images snap back
        // to their starting layout.
        if (groundB.getX() - scrollSpeed * delta <= 0) {
            groundA.setPosition(0, getStageHeight() - groundA.getHeight());
            groundB.setPosition(groundA.getWidth() - 1, getStageHeight() - groundB.getHeight());
        } else {
            groundA.setX(groundA.getX() - scrollSpeed * delta);
            groundB.setX(groundB.getX() - scrollSpeed * delta);
        }
    }

    // =========================================================================
    // scrollParallaxLayers(delta)
    // Shifts the three parallax layers sideways at scrollSpeed/5 while the hero
    // moves; all three are reset together when the middle layer wraps, or,
    // moving right, the near layer.
    // =========================================================================
    private void scrollParallaxLayers(float delta) {
        // Integer division gives 50 / 5 = 10 px per unit of delta. When moving left, update passes
        // -delta, so the same subtraction moves the layers right.
        int parallaxSpeed = scrollSpeed / 5;
        if (background == null || bgMid == null || bgNear == null) return;

        // Moving right, bgMid wraps once its x reaches 0. Moving left, bgNear climbs from -W
        // toward 0 and triggers the reset there. Holding both directions runs both calls, and
        // their shifts cancel.
        if (bgMid.getX() - parallaxSpeed * delta <= 0 || bgNear.getX() - parallaxSpeed * delta >= 0) {
            background.setPosition(0, 0);
            bgMid.setPosition(bgMid.getWidth(), 0);
            bgNear.setPosition(-bgNear.getWidth(), 0);
        } else {
            background.setX(background.getX() - delta * parallaxSpeed);
            bgMid.setX(bgMid.getX() - delta * parallaxSpeed);
            bgNear.setX(bgNear.getX() - delta * parallaxSpeed);
        }
    }

    // =========================================================================
    // scrollClouds(delta)
    // Scrolls the cloud and hill layers left at randomized speeds and applies
    // the blinkState visibility.
    // =========================================================================
    private void scrollClouds(float delta) {
        // (r / 4 + 1) * 400 gives a cloud speed from 400 to 500, drawn again on every call. For
        // example, r = 0.2 gives 420, and the same r gives hills 380.
        int cloudSpeed = (int)((Math.random() / 4 + 1) * 400);
        if (cloudA != null && cloudB != null) {
            if (cloudB.getX() - cloudSpeed * delta <= 0) {
                cloudA.setPosition(0, getStageHeight() - cloudA.getHeight());
                cloudB.setPosition(cloudA.getWidth(), getStageHeight() - cloudB.getHeight());
            } else {
                cloudA.setX(cloudA.getX() - cloudSpeed * delta);
                cloudB.setX(cloudB.getX() - cloudSpeed * delta);
            }
            // Visibility follows blinkState on every call, so a flip of blinkState shows on the
            // next frame.
            cloudA.setVisible(blinkState);
            cloudB.setVisible(blinkState);
        }

        // Hill speed ranges from 300 to 400.
        int hillSpeed = (int)((1 - Math.random() / 4) * 400);
        if (hillA != null && hillB != null) {
            if (hillB.getX() - hillSpeed * delta <= 0) {
                hillA.setPosition(0, getStageHeight() - hillA.getHeight());
                hillB.setPosition(hillA.getWidth(), getStageHeight() - hillB.getHeight());
            } else {
                hillA.setX(hillA.getX() - hillSpeed * delta);
                hillB.setX(hillB.getX() - hillSpeed * delta);
            }
            hillA.setVisible(blinkState);
            hillB.setVisible(blinkState);
        }
    }

    // =========================================================================
    // UPDATE — input, hero control and background scrolling
    // =========================================================================
    @Override
    protected void update(float delta) {
        // Only state 1 reads input and scrolls the background. State 2 keeps the hero idle, and
        // state 3 skips both.
        if (gameState == 1) {
            if (blinkTimer > 0) {
                blinkTimer--;
            } else {
                blinkTimer = 6000;
                blinkState ^= true;
            }
            // Keyboard and touch input are OR-ed, so either source alone moves, jumps or fires.
            boolean right = rightPressed || joystick.isRight();
            boolean left = leftPressed || joystick.isLeft();
            boolean jump = jumpPressed || jumpButton.isPressed();
            boolean fire = firePressed || fireButton.isPressed();
            hero.updateInput(left, right, jump, fire);
            // A hero whose bounds bottom drops below y 0 triggers onPitFall.
            if (hero.getBoundsBottom() < 0.0F) {
                hero.onPitFall(); // Fell out of the map
            }
            // The ground and clouds scroll on every playing frame, even with the hero standing
            // still; only the parallax layers depend on movement.
            scrollHorizontalLayers(delta);
            scrollClouds(delta);
            if (right) {
                scrollParallaxLayers(delta);
            }
            if (left) {
                scrollParallaxLayers(-delta);
            }
        } else if (gameState == 2) {
            hero.updateInput(false, false, false, false);
        }
    }

    // =========================================================================
    // KEYBOARD — A left, D right, L jump, K fire, P pause, ESCAPE/BACK menu
    // =========================================================================
    @Override
    public boolean keyUp(int keycode) {
        // Releasing a key clears only its own flag.
        if (keycode == Input.Keys.A) {
            // Each key clears only its own flag, so releasing one key leaves the others held. The
            // event always goes on to super.keyUp.
            leftPressed = false;
        }
        if (keycode == Input.Keys.D) {
            rightPressed = false;
        }
        if (keycode == Input.Keys.L) {
            jumpPressed = false;
        }
        if (keycode == Input.Keys.K) {
            firePressed = false;
        }
        return super.keyUp(keycode);
    }

    @Override
    public boolean keyDown(int keycode) {
        // These four keys set their flags in any game state, but update reads them only while
        // playing.
        if (keycode == Input.Keys.A) {
            leftPressed = true;
        }
        if (keycode == Input.Keys.D) {
            rightPressed = true;
        }
        if (keycode == Input.Keys.L) {
            jumpPressed = true;
        }
        if (keycode == Input.Keys.K) {
            firePressed = true;
        }
        // P opens or closes a pause without the menu panel. Since P is not ESCAPE or BACK, the
        // event also reaches super.keyDown.
        if (keycode == Input.Keys.P) {
            if (gameState == 3) {
                resumeGame();
            } else {
                openPauseMenu(false);
            }
        }
        // ESCAPE and BACK are consumed here: they resume from pause, otherwise request the menu
        // pause, and return true without calling super.
        if (keycode != Input.Keys.ESCAPE && keycode != Input.Keys.BACK) {
            return super.keyDown(keycode);
        }
        if (gameState == 3) {
            resumeGame();
        } else {
            requestPause();
        }
        return true;
    }

    // =========================================================================
    // PAUSE / RESUME lifecycle
    // State machine: gameState 1 (play) ↔ gameState 3 (pause).
    // =========================================================================
    private void openPauseMenu(boolean showMenu) {
        // Pausing works only from state 1, so a finished level or an open pause is left unchanged.
        if (gameState != 1) return;

        gameState = 3;
        reset();

        // The P path returns here, before sound is paused and before setStep(103).
        if (!showMenu) return;   // Pause without the menu panel

        // A new panel is created on every menu pause and stored in pauseMenu, which resumeGame
        // clears.
        pauseMenu = new PausePanel();
        addToHud(pauseMenu);
        centerVertically(pauseMenu);
        pauseMenu.setX(getStageWidth() / 5.0F);
        pauseMenu.addListener(new PauseMenuListener(this));

        MainGame.soundPlayer.pause();
        setStep(103);
    }

    private void requestPause() {
        openPauseMenu(true);
    }

    final void resumeGame() {
        // Sets state 1 whatever the current state, then clears the pause overlay and resumes
        // sound.
        gameState = 1;
        resetState();

        if (pauseMenu != null) {
            clearActor(pauseMenu); // Remove the pause overlay actor
        }

        MainGame.soundPlayer.resume();
        setStep(104);
    }

    @Override
    public void hide() {
        MainGame.soundPlayer.stopAll();
        // A pause left on would freeze the menu's animated actors.
        resetState();
        super.hide();
    }

    // =========================================================================
    // RENDER — rounds the camera position to integers to prevent sub-pixel
    // tile-seam gaps.
    // =========================================================================
    @Override
    public void render(float delta) {
        super.render(delta);
        Vector3 pos = camera.camera.position;
        // Casting to int truncates toward zero, so x 412.7 becomes 412.
        pos.x = (int) pos.x;
        pos.y = (int) pos.y;
    }

    @Override
    public void pause() {
        // When the application pauses, the level opens the pause menu, but only if it is playing.
        requestPause();
        super.pause();
    }

    @Override
    public void resume() {
        // Only delegates, so gameState stays 3 and play continues only through the pause menu or
        // the resume keys.
        super.resume();
    }
}
