/*
 * Game screen that runs a fixed per-frame physics pass over two body lists: its own, filled by
 * addToMainStage(Collider), and the resolver's, filled through addBodyWithFlag. render caps the
 * frame time, rebuilds the view rectangle from the camera, applies deferred removals, then either
 * counts down a scheduled reset while only drawing, or steps the camera, stages and resolver.
 * After that it applies gravity, contacts and pairwise overlap callbacks to each visible body.
 * scheduleReset sets a global pause until resetState runs and hands the pending map to onReset.
 */
package app.physics.collide;

import app.scene.GameScreen;
import app.scene.ShadowedActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class PhysicsWorld extends GameScreen {
	public static boolean debugDraw;
	private String pendingLevel;
	private float resetTimer = -1f;
	protected Vector2 offset = new Vector2();
	protected Vector2 velocity = new Vector2();
	private Vector2 tmpA = new Vector2();
	private Vector2 pushDelta = new Vector2();
	private Rectangle viewBounds = new Rectangle();
	private Array bodies = new Array();
	private Array removed = new Array();
	protected Mover camera = new Mover(this.stageCamera);
	protected Vector2 gravity = new Vector2(0f, -1000f);
	private BodyResolver resolver = new BodyResolver(this);

	protected void onCollision(Collider local, Collider other, float force) {
		throw null;
	}

	/**
	 * Squared distance avoids a square root. For example, (0,0) to (3,4) gives 25.
	 */
	public static float distanceSquared(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return (dx * dx) + (dy * dy);
	}

	/**
	 * Starts with no reset pending, so the first render takes the normal path.
	 */
	public PhysicsWorld() {
		resetState();
	}

	private void reportOverlaps(Collider body) {
		// Uses the body's own neighbors when there are any, otherwise every resolver body. Each
		// overlap is reported with force 0.
		Array pool = body.neighbors.size <= 0 ? resolver.getBodies() : body.neighbors;
		int n = pool.size;
		for (int i = 0; i < n; i++) {
			Collider c = (Collider) pool.get(i);
			if (c.collidesWith(body)) {
				onCollision(body, c, 0f);
			}
		}
	}

	private void clearRemoved() {
		int n = removed.size;
		for (int i = 0; i < n; i++) {
			// Bodies queued by removeBody leave the list here, at the start of the next frame, so
			// the body loop never sees the list shrink.
			bodies.removeValue((Collider) removed.get(i), true);
		}
		removed.clear();
	}

	@Override
	public void render(float dt) {
		// clamp the frame time
		if (dt > 0.0833f) {
			dt = 0.0833f;
		}
		viewBounds.width = camera.getViewWidth();
		viewBounds.height = camera.getViewHeight();
		viewBounds.x = camera.getX();
		viewBounds.y = camera.getY();
		clearRemoved();
		if (this.resetTimer > 0f) {
			this.resetTimer -= dt;
			if (this.resetTimer <= 0f) {
				resetState();
			}
			renderBackground(dt);
			updateTimer(dt);
		} else {
			camera.update(dt);
			Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			update(dt);
			this.mainStage.act(dt);
			this.uiStage.act(dt);
			updateTimer(dt);
			// n is read before the loop. The list only shrinks in clearRemoved, so indexes stay
			// valid.
			Array allBodies = this.bodies;
			int n = allBodies.size;
			this.resolver.resolveAll(dt, allBodies, this.viewBounds);
			for (int i = 0; i < n; i++) {
				Collider a = (Collider) bodies.get(i);
				if (a.isVisible()) {
					if (!isInView(a, viewBounds)) {
						a.paused = true;
						// onOutOfView runs on every frame the body stays out of view.
						a.onOutOfView();
					} else {
						a.paused = false;
						if (!a.locked) {
							// Gravity is scaled by the frame time, for example (0, -1000) × 0.016
							// = (0, -16).
							pushDelta.set(gravity);
							pushDelta.scl(dt);
							a.applyForce(pushDelta);
						}
						a.update(dt);
						if (!a.ghost) {
							// Tagged bodies only report overlaps. Untagged awake bodies are pushed
							// out by the resolver instead.
							if (a.tagged) {
								reportOverlaps(a);
							} else if (!a.dormant) {
								resolver.resolveContacts(a, dt);
							}
							// Starting at i + 1 checks each unordered pair once. For later bodies,
							// paused still holds last frame's value because the outer loop has not
							// reached them yet.
							int j = i + 1;
							while (j < n) {
								Collider b = (Collider) bodies.get(j);
								if (!b.ghost && !b.paused && b.isVisible() && a.collidesWith(b)) {
									onCollision(a, b, dt);
								}
								j += 1;
							}
						}
					}
				}
			}
			// overlay and UI are drawn unzoomed at the origin, the main stage at the camera position
			float camX = camera.getX();
			float camY = camera.getY();
			float savedScale = this.stageCamera.zoom;
			this.stageCamera.zoom = 1f;
			camera.setX(0f);
			camera.setY(0f);
			this.overlayStage.draw();
			this.stageCamera.zoom = savedScale;
			camera.setX(camX);
			camera.setY(camY);
			this.mainStage.draw();
			this.stageCamera.zoom = 1f;
			camera.setX(0f);
			camera.setY(0f);
			this.uiStage.draw();
			this.stageCamera.zoom = savedScale;
			camera.setX(camX);
			camera.setY(camY);
		}
	}

	/**
	 * render counts delay down by each frame's time and calls resetState when it reaches zero or
	 * below.
	 */
	public void scheduleReset(float delay, String map) {
		this.pendingLevel = map;
		this.resetTimer = delay;
		ShadowedActor.globalPause = true;
	}

	public void addToMainStage(Collider body) {
		this.bodies.add(body);
		body.setWorld(this);
		this.addToMainStage((Actor) body);
	}

	/**
	 * A pool body is kept when its bounds come within radius + 1 of the seed's x, y point. For
	 * example, radius 10 gives a reach of 11, so a body whose left edge is 12 units to the right
	 * of the seed's x is skipped.
	 */
	public void queryNeighbors(Collider seed, float radius, Array out) {
		out.clear();
		Array pool = this.resolver.getBodies();
		int n = pool.size;
		for (int i = 0; i < n; i++) {
			Collider other = (Collider) pool.get(i);
			float reach = 1f + radius;
			if (!(other.getBoundsLeft() - seed.getX() > reach) && !(seed.getX() - other.getRight() > reach) && !(other.getBoundsBottom() - seed.getY() > reach) && !(seed.getY() - other.getTop() > reach)) {
				out.add(other);
			}
		}
	}

	public void addBodyWithFlag(Collider body, boolean dormant) {
		this.resolver.addBody(body, dormant);
	}

	// Whether the body lies within the view, widened by the body's own margin factor.
	public boolean isInView(Collider body, Rectangle view) {
		float left = body.getBoundsLeft();
		float viewX = view.x;
		float viewWidth = view.width;
		// The margin scales with the view size. For example, width 800 and viewMargin 0.5 let a
		// body lie up to 400 units past the right edge and still count as in view.
		if (left - (viewX + viewWidth) > viewWidth * body.viewMargin) {
			return false;
		}
		if (viewX - body.getRight() > view.width * body.viewMargin) {
			return false;
		}
		float bottom = body.getBoundsBottom();
		float viewY = view.y;
		float viewHeight = view.height;
		if (bottom - (viewY + viewHeight) > viewHeight * body.viewMargin) {
			return false;
		}
		return !(viewY - body.getTop() > view.height * body.viewMargin);
	}

	/**
	 * List removal is deferred to clearRemoved. The actor is only detached when it has a parent.
	 */
	public void removeBody(Collider body) {
		this.removed.add(body);
		if (body.hasParent()) {
			removeActor(body);
		}
	}

	public void removeResolverBody(Collider body) {
		resolver.removeBody(body);
	}

	public Array getBodies() {
		return this.bodies;
	}

	@Override
	protected void update(float dt) {
		throw null;
	}

	public void reset() {
		// No map is given, so onReset is not called. With a delay of Float.MAX_VALUE, subtracting
		// frame times won't bring it to zero in practice.
		scheduleReset(Float.MAX_VALUE, null);
	}

	public void renderBackground(float dt) {
		// GL clamps clear components to the 0–1 range, so this clears to white. Only the UI stage
		// acts while a reset is pending.
		Gdx.gl.glClearColor(255f, 255f, 255f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.uiStage.act(dt);
		float camX = camera.getX();
		float camY = camera.getY();
		float savedScale = this.stageCamera.zoom;
		this.stageCamera.zoom = 1f;
		camera.setX(0f);
		camera.setY(0f);
		this.overlayStage.draw();
		this.stageCamera.zoom = savedScale;
		camera.setX(camX);
		camera.setY(camY);
		this.mainStage.draw();
		this.stageCamera.zoom = 1f;
		camera.setX(0f);
		camera.setY(0f);
		this.uiStage.draw();
		this.stageCamera.zoom = savedScale;
		camera.setX(camX);
		camera.setY(camY);
	}

	public void resetState() {
		this.resetTimer = -1f;
		if (this.pendingLevel != null) {
			onReset(this.pendingLevel);
		}
		this.pendingLevel = null;
		ShadowedActor.globalPause = false;
	}

	protected void onReset(String map) {
	}
}
