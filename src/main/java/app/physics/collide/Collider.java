package app.physics.collide;

import com.badlogic.gdx.graphics.Color;
import app.scene.ShadowedActor;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Collision body with a box or circle shape and simple velocity integration.
 * When PhysicsWorld.debugDraw is set, a solid texture of the shape is
 * drawn on top of the actor for debugging.
 *
 * 中文说明：
 * Collider 是碰撞体，支持 box 与 circle 两种形状，
 * 带有速度、摩擦、限速和晕眩计时等物理参数。
 */
public class Collider extends ShadowedActor {
	public Array neighbors = new Array();
	private Vector2 scratch;
	public Vector2 position;
	protected Vector2 displacement = new Vector2();
	public Vector2 accel = new Vector2();
	public Vector2 velocity = new Vector2();
	private PhysicsWorld world;
	public boolean paused;
	protected boolean ignoreFrustum;
	protected boolean offscreen;
	public float groundFriction = 0.5f;
	public float airDrag = 0.1f;
	public float impulseDecay = 0.5f;
	public boolean locked;
	protected float maxSlideX, maxSlideY;
	public float bounciness = 0.5f;
	public boolean ghost;
	protected float gravityScale = 1f;
	protected float weight = 1f;
	public boolean tagged;
	public float width;
	public float height;
	public float radius;
	protected boolean solid;
	private float stunTimer;
	protected float impulse;
	protected float minFallY;
	protected Collider parent;
	public boolean dormant;
	protected boolean stickToParent;
	protected String originAlignment;
	protected String shapeType;
	protected boolean flagged;
	protected Rectangle bounds;
	public float viewMargin;
	public float drawMargin;

	private Texture texture;

	public Collider() {
		scratch = new Vector2();
		position = new Vector2(0f, 0f);
		solid = true;
		originAlignment = "centercenter";
		shapeType = "box";

		width = 32;
		height = 32;
		radius = 32;
		// init runs before setSize, so width, height or shape set by a subclass in init are used
		// when the first bounds are built.
		init();
		setSize(width, height);
	}

	private void buildTexture() {
		Pixmap pixmap = null;
		if (shapeType == "box") {
			// Create a solid texture of the actor's size
			pixmap = new Pixmap((int) width, (int) height, Pixmap.Format.RGBA8888);
			pixmap.setColor(0f, 0f, 0f, 1f);
			pixmap.fillRectangle(0, 0, (int) width, (int) height);
		}
		if (shapeType == "circle") {
			// Create a solid texture of the actor's size
			pixmap = new Pixmap((int) radius * 2, (int) radius * 2, Pixmap.Format.RGBA8888);
			pixmap.setColor(0f, 0f, 0f, 1f);
			pixmap.fillCircle((int) radius, (int) radius, (int) radius);
		}
		// Only box and circle shapes have a debug texture.
		if (pixmap == null)
			return;
		if (texture != null)
			texture.dispose();
		texture = new Texture(pixmap);
		pixmap.dispose();
	}

	/**
	 * Clamps the circle centre into the box bounds and measures from that nearest point, so a
	 * centre inside the box gives distance 0.
	 */
	private boolean overlapsCircleBox(Collider box, Collider circle) {
		// find closest point within box bounds to circle center:
		float closestX = circle.getX();
		float closestY = circle.getY();
		Rectangle b = box.getBounds();
		if (circle.getX() < b.x)
			closestX = b.x;
		else if (circle.getX() > b.x + b.width)
			closestX = b.x + b.width;
		if (circle.getY() > b.y + b.height)
			closestY = b.y + b.height;
		else if (circle.getY() < b.y)
			closestY = b.y;
		float squaredLength = PhysicsWorld.distanceSquared(closestX, closestY, circle.getX(), circle.getY());
		// Strict comparison: a circle that only touches the box edge does not count as
		// overlapping.
		if (squaredLength < circle.radius * circle.radius) {
			return true;
		}
		return false;
	}

	/** Get the bottom edge of the collision shape. 获取碰撞形状的下边缘坐标。*/
	public float getBoundsBottom() {
		if (shapeType == "box") return bounds.y;
		if (shapeType == "circle") return getY() - radius;
		return getY();
	}

	/** Get the collision bounds. 获取碰撞包围盒。*/
	public Rectangle getBounds() {
		return bounds;
	}

	/** Get the left edge of the collision shape. 获取碰撞形状左边缘。*/
	public float getBoundsLeft() {
		if (shapeType == "box")
			return bounds.x;
		if (shapeType == "circle") return getX() - radius;
		return getX();


	}

	/** Get the shape type of the collision shape (e.g. box, circle, polygon). 获取碰撞形状类型。*/
	public String getShapeType() {
		return shapeType;
	}

	/** Get a reference to the bounding box. 获取包围盒引用。*/
	public Rectangle getBoundsRef() {
		return bounds;
	}
  /** Called from the constructor before sizing; empty by default. 构造时在设置尺寸前调用，默认为空。*/
	protected void init() {

	}

	/** Whether the collider is enabled (solid and not stunned). 碰撞体是否启用（实体且非晕眩）。*/
	public boolean isActive() {
		if (stunTimer > 0)
			return false;

		return solid;
	}
   /** Empty hook for subclasses. 供子类使用的空回调。*/
	public void onOutOfView() {
	}

	/** Recompute bounding box from current position and size. 从当前位置和尺寸重新计算包围盒。*/
	protected void updateBounds() {
		if (shapeType != "box") return;
		if (originAlignment == "centercenter") {
			bounds.x = getX() - width / 2f;
			bounds.y = getY() - height / 2f;
		}
		if (originAlignment == "centerbottom") {
			bounds.x = getX() - width / 2f;
			bounds.y = getY();

		}
	}

	private float queryRadius = 200;
	/**
	 * Ask the world for nearby colliders and remember where the query was made.
	 * // 查询邻近碰撞体并记录查询位置。
	 */
	public void queryNearby() {
		world.queryNeighbors(this, queryRadius, neighbors);
		// Records where the query was made, so update can measure the distance moved since then.
		lastQueryPos.set(position);
	}

	/** Move the collider by a relative offset. 相对偏移移动碰撞体。*/
	@Override
	public void moveBy(float relativeX, float relativeY) {
		super.moveBy(relativeX, relativeY);
		position.x += relativeX;
		position.y += relativeY;
		updateBounds();
	}
	/** Start a short stun when b's top is below this collider's bottom + 5, unless they are edge to edge. 当 b 的顶部低于本碰撞体底部+5且两者未紧贴时，施加短暂晕眩。*/
	public void bump(Collider b) {
		//check for bump conditions
		if (b.getTop() < getBoundsBottom() + 5) {
			// d is the horizontal gap between the two shapes. A gap strictly between -2 and 2,
			// other than exactly 0, skips the stun. A gap of 0, or one of 2 or more in size,
			// starts it.
			float d;
			if (this.getX() > b.getX()) {
				d = getBoundsLeft() - b.getRight();
			} else {
				d = b.getBoundsLeft() - getRight();
			}
			if (d > 0 && d < 2)
				return;
			if (d < 0 && d > -2)
				return;

			// While stunTimer is positive, isActive returns false. It counts down only in updates
			// of a solid collider, and an upward velocity clears it.
			stunTimer = .25f;
		}
	}

	/** Set the physics world reference. 设置物理世界引用。*/
	public void setWorld(PhysicsWorld pw) {
		world = pw;
	}
  /** Skips drawing when outside the camera; draws the shape texture when PhysicsWorld.debugDraw is set. 不在镜头内时不绘制；调试开关打开时绘制形状纹理。*/
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (paused) {
			//treat it as offscreen
			offscreen = true;
			return;
		}
		if (!ignoreFrustum && getStage() != null) {
			// The camera test pads both half sizes with drawMargin, and a failed test sets offscreen
			// and skips all drawing. With ignoreFrustum set or no stage, offscreen keeps its previous
			// value.
			if (!getStage()
					.getCamera().frustum.boundsInFrustum(getX(), getY(), 0, (width + drawMargin) / 2, (height + drawMargin) / 2, 0))
				offscreen = true;
			else
				offscreen = false;
		}

		if (ignoreFrustum || !offscreen)
			super.draw(batch, parentAlpha);
		else
			return;
		// The debug shape is drawn over the actor, tinted with the actor colour and alpha times
		// parentAlpha.
		if (PhysicsWorld.debugDraw) {
			Color tint = getColor();
			batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
			if (shapeType == "box")
				batch.draw(texture, getX() - width / 2, getY() - height / 2);
			else if (shapeType == "circle")
				batch.draw(texture, getX() - radius, getY() - radius);

		}
	}
/**
 * Set the shape type of the collider (e.g. “box”, “circle”, “polygon”).
 * // 设置碰撞体的形状类型（如 “box”、“circle”、“polygon”）。
 */
	public void setShapeType(String shapetype) {
		shapeType = shapetype;

	}
	/** 
	 * Test whether the shapes of this collider and b overlap.
	 * // 测试当前碰撞体与 b 的形状是否重叠。
	 * 
	 * @param b other collider
	 * @returns true if the both have their shape collide */
	public boolean collidesWith(Collider b) {
		if (shapeType == "box" && b.getShapeType() == "box") {
			if (getBounds()
					.overlaps(b.getBounds()))
				return true;
			return false;
		}
		if (shapeType == "circle" && b.getShapeType() == "circle") {
			// Strict here too, so two circles exactly touching do not collide.
			if ((radius + b.radius) * (radius + b.radius) > PhysicsWorld.distanceSquared(
					getX(), getY(), b.getX(), b.getY()))
				return true;
			return false;
		}
		if (shapeType == "box" && b.getShapeType() == "circle") {
			return overlapsCircleBox(this, b);

		}
		if (shapeType == "circle" && b.getShapeType() == "box") {
			return overlapsCircleBox(b, this);

		}
		// A polygon b is left to its own test; any other pairing returns false.
		if (b.getShapeType() == "polygon")
			return b.collidesWith(this);
		return false;
	}

	/** Override — keeps actor and collider position in sync. 重写 — 保持 Actor 与碰撞体的位置同步。*/
	@Override
	public void setPosition(float newX, float newY) {
		super.setPosition(newX, newY);
		position.x = newX;
		position.y = newY;
		updateBounds();
	}

	/** Override — keeps collider size in sync with actor height. 重写 — 保持碰撞体尺寸与 Actor 高度同步。*/
	@Override
	public void setHeight(float s) {
		super.setHeight(s);
		setSize(width, s);
	}
  /** Collision hook; empty by default. 碰撞回调，默认为空。*/
	public void onCollision(Collider b) {

	}

	/** Apply an acceleration/force vector, scaled by gravityScale. 施加按 gravityScale 缩放的加速度/力向量。*/
	public void applyForce(Vector2 acceleration) {
		scratch.set(acceleration);
		scratch.scl(this.gravityScale);
		velocity.add(scratch);
	}

	/** Set whether the collider is solid. 设置是否为实体碰撞。*/
	public void setSolid(boolean solid) {
		this.solid = solid;

	}

	/** Override — updates bounds when size changes and rebuilds the debug texture when enabled. 重写 — 尺寸变化时更新包围盒，调试开关打开时重建纹理。*/
	@Override
	public void setSize(float w, float h) {
		super.setSize(w, h);
		width = w;
		height = h;
		if (shapeType == "box") {
			// A new bounds object is created on every resize, so a reference taken earlier from
			// getBoundsRef no longer follows the collider.
			bounds = new Rectangle(0, 0, width, height);
			if (originAlignment == "centercenter") {
				bounds.x = getX() - width / 2f;
				bounds.y = getY() - height / 2f;
			}
			if (originAlignment == "centerbottom") {
				bounds.x = getX() - width / 2f;
				bounds.y = getY();

			}

		}
		if (PhysicsWorld.debugDraw)
			buildTexture();
	}

	public void onBump(Collider b) {

	}

	/** Set velocity from a Vector2. 用 Vector2 设置速度。*/
	public void setVelocity(Vector2 vec) {
		setVelocityX(vec.x);
		setVelocityY(vec.y);
	}

	/** Set velocity from X and Y components. 用 X 和 Y 分量设置速度。*/
	public void setVelocityXY(float vx, float vy) {
		setVelocityX(vx);
		setVelocityY(vy);
	}

	public void setParent(Collider parentCollider) {
		parent = parentCollider;
	}

	/** Move the actor by an offset from its current position. 以当前位置为基准移动一定偏移量。*/
	public void moveBy(Vector2 offset) {
		setX(getX() + offset.x);
		setY(getY() + offset.y);
	}

	/** Set velocity from polar coordinates (speed and angle in degrees). 用极坐标（速度和角度，单位为度）设置速度。*/
	public void setPolarVelocity(float speed, float angle) {
		// Converts degrees to radians using 3.1416 for pi. Zero degrees points along positive x,
		// and speed 10 at angle 90 gives about (0, 10).
		double radians = angle * 3.1416 / 180.0;
		this.velocity.x = (float)(Math.cos(radians) * speed);
		this.velocity.y = (float)(speed * Math.sin(radians));
	}

	/** Set the width. 设置宽度。*/
	@Override
	public void setWidth(float w) {
		super.setWidth(w);
		setSize(w, height);
	}

	/** Set X and update bounds. 设置 X 坐标并更新包围盒。*/
	@Override
	public void setX(float x) {
		super.setX(x);
		position.x = x; 
		updateBounds();
	}

	/** Set Y and update bounds. 设置 Y 坐标并更新包围盒。*/
	@Override
	public void setY(float y) {
		super.setY(y);
		position.y = y;
		updateBounds();

	}
/**
 * Set the impulse applied through rotateBy each update.
 * // 设置每次更新通过 rotateBy 施加的冲量。
 * @param impulse 冲量大小
 */
	public void setImpulse(float impulse) {
		this.impulse = impulse;

	}

	/** Set the radius of the circle collision shape. 设置圆形碰撞体的半径。*/
	public void setRadius(float rad) {
		radius = rad;
		// Uses the super setters, so this class's setSize, and with it the box bounds, is not run.
		// The debug texture is rebuilt only while PhysicsWorld.debugDraw is set.
		setShapeType("circle");
		super.setWidth(radius * 2);
		super.setHeight(radius * 2);
		if (PhysicsWorld.debugDraw)
			buildTexture();
	}

	/** Set horizontal velocity. 设置水平速度。*/
	public void setVelocityX(float vx) {
		velocity.x = vx;
	}

	/** Set vertical velocity; an upward velocity ends the stun. 设置垂直速度；向上的速度会结束晕眩。*/
	public void setVelocityY(float vy) {
		velocity.y = vy;
		// setVelocity and setVelocityXY pass through here, so they also end a stun when vy is
		// positive.
		if (vy > 0)
			stunTimer = 0;
	}

	public Vector2 lastQueryPos = new Vector2(-99999, -99999);
	/**
	 * Main physics update loop.
	 * Re-queries nearby colliders after moving far enough, integrates
	 * acceleration into velocity, applies damping, limits fall and slide speed,
	 * adds the parent's velocity when configured, moves the collider
	 * and applies the decaying impulse.
	 * // 每帧物理更新：必要时重新查询邻近碰撞体，积分加速度到速度，施加阻尼，限制速度，叠加父级速度，移动并衰减冲量。
	 * @param dt delta time in seconds 帧时间（秒）
	 */
	public void update(float dt) {
		if (world != null) {
			if (!dormant) {
				// Re-queries once the collider is more than queryRadius (200) from the last query
				// point on either axis. lastQueryPos starts at -99999, so the first update with a
				// world that is not dormant queries at once.
				if (getX() - lastQueryPos.x > queryRadius || getX() - lastQueryPos.x < -queryRadius || getY() - lastQueryPos.y < -queryRadius || getY() - lastQueryPos.y > queryRadius)
					queryNearby();
			}
		}
		scratch.set(accel);
		velocity.add(scratch);
		// Only the x velocity is damped, once per frame and not scaled by dt. With the defaults, a
		// non-solid collider keeps 50% and a solid one keeps 90%.
		if (!solid) {

			velocity.x *= 1 - this.groundFriction;
		} else {
			velocity.x *= 1 - this.airDrag;
			// count down the stun
			if (stunTimer > 0)
				stunTimer -= dt;
		}

		scratch.set(velocity);
		scratch.scl(dt);
		displacement.set(scratch);

		// Applies only while falling and when minFallY is negative. With minFallY -300 and dt
		// 0.02, the drop per frame is limited to 6 and velocity.y is set to -300.
		if (velocity.y < 0 && minFallY < 0) {
			//This is a manual way of keeping an uncontrolled fall under maximum velocity.
			if (displacement.y < 0 && displacement.y < minFallY * dt) {
				displacement.y = minFallY * dt;
				velocity.y = minFallY;
			}
		}
		// Zero disables this limit. Otherwise the vertical move per frame stays within plus or
		// minus maxSlideY * dt, and velocity.y snaps to the limit. It runs after the fall limit,
		// so the tighter of the two wins.
		if (maxSlideY != 0) {
			//another speed limiter
			if (displacement.y > 0) {
				if (displacement.y > maxSlideY * dt) {
					displacement.y = maxSlideY * dt;
					velocity.y = maxSlideY;
				}
			} else if (displacement.y < 0) {
				if (displacement.y < -maxSlideY * dt) {
					displacement.y = -maxSlideY * dt;
					velocity.y = -maxSlideY;
				}
			}

		}
		// Same rule horizontally, using maxSlideX.
		if (maxSlideX != 0) {
			if (displacement.x > 0) {
				if (displacement.x > maxSlideX * dt) {
					displacement.x = maxSlideX * dt;
					velocity.x = maxSlideX;
				}
			} else if (displacement.x < 0) {
				if (displacement.x < -maxSlideX * dt) {
					displacement.x = -maxSlideX * dt;
					velocity.x = -maxSlideX;
				}
			}

		}

		// carry along with the parent's velocity while inactive
		if (parent != null && stickToParent && !isActive()) {
			// Inactive means stunned or not solid, as isActive decides.
			scratch.set(parent.velocity);
			scratch.scl(dt);
			displacement.add(scratch);
		}
		position.add(displacement);
		setX(position.x);
		setY(position.y);
		rotateBy(impulse * dt);
		// The impulse decays per frame, not per second. With the default 0.5, an impulse of 100
		// turns the actor by 100 * dt, then 50 * dt, then 25 * dt.
		impulse *= (1 - impulseDecay);
		updateBounds();

	}

	/** Get the right edge of the collision shape. 获取碰撞形状右边缘坐标。*/
	@Override
	public float getRight() {
		if (shapeType == "box")
			return bounds.x + bounds.width;
		if (shapeType == "circle")
			return getX() + radius;
		else
			return super.getRight();
	}

	/** Get the top edge of the collision shape. 获取碰撞形状上边缘坐标。*/
	@Override
	public float getTop() {
		if (shapeType == "box")
			return bounds.y + bounds.height;
		if (shapeType == "circle")
			return getY() + radius;
		else
			return super.getTop();
	}
}
