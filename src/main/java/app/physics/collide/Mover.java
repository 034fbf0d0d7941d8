package app.physics.collide;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Moves a camera toward a target collider, plus an optional offset.
 * Inside the rest radius nothing moves; beyond it the step grows with the
 * squared distance and is capped at maxForce.
 * Can also adjust the camera's scale by distance and keep the camera
 * within given bounds.
 *
 * 中文说明：
 * Mover 让一个相机跟随目标 Collider。
 * 它带有死区（rest radius），在死区内不移动。
 * 可选地根据与目标的距离调整缩放，
 * 还可以限制相机在指定边界内移动。
 */
public class Mover {
	public OrthographicCamera camera;
	private Collider target;
	private Rectangle bounds;
	private float offsetX = 0f, offsetY = 0f;
	private Vector2 delta;
	/** Lower limit for the scale when shrinking. 缩小时的缩放下限。*/
	private float minScale = 1;
	private boolean frozen = false;
	/** Inside this distance the camera shrinks toward minScale. 距离小于此值时向 minScale 缩小。*/
	private float range = 100;
	/** Whether to adjust the scale while moving. 移动时是否调整缩放。*/
	private boolean shrinkOnMove = false;
	/** How stiff the chase spring is; higher = faster catchup. 弹簧刚度：越高追赶越快。*/
	private float stiffness = 6;
	/** Minimum distance to start moving. 启动移动的最小距离。*/
	private float restRadius;
	/** Cap on the length of one step. 单步移动距离上限。*/
	private float maxForce;


	public Mover(OrthographicCamera camera) {
		this.camera= camera;
		delta = new Vector2(1f, 1f);
		maxForce = 1000f;
		restRadius = 20f;
	}

	/** Shrink or grow the camera based on distance to target. 根据到目标的距离缩小或放大相机。*/
	private void adjustScale(float dt) {
		Vector3 myPos = camera.position;
		float squaredLength = PhysicsWorld.distanceSquared(myPos.x, myPos.y, target.getX(), target.getY());
		// Within range the scale drops by 20% of itself per second and stops at minScale. With
		// scale 2 and dt 0.5 it becomes 1.8.
		if (squaredLength < range * range) {
			if (camera.zoom > minScale) {
				camera.zoom = (float) (camera.zoom - camera.zoom * 0.2 * dt);
				if (camera.zoom <= minScale)
					camera.zoom = minScale;
			}
			
		} else {

			float rangedMaxForce = .4f * squaredLength;
			float rangedMinForce = range * camera.zoom * range * camera.zoom;
			// Ratio of 0.4 times the squared distance to the squared scaled range, capped at 5.
			// With range 100, scale 1 and distance 300 it is 0.4 * 90000 / 10000 = 3.6 per second.
			float scaleFactor = rangedMaxForce / rangedMinForce;
			if (scaleFactor > 5)
				scaleFactor = 5;
			// Grows only beyond range * scale, up to 100. The shrink below needs a distance under
			// 0.7 * range * scale and has no minScale floor. Between the two thresholds the scale
			// stays as it is.
			if (squaredLength > range * range * camera.zoom*camera.zoom) {
				camera.zoom += scaleFactor * dt;
				if (camera.zoom > 100)
					camera.zoom = 100;
			} if( squaredLength < range * (.7 * .7) * range * camera.zoom * camera.zoom)
			camera.zoom-= scaleFactor * dt;	
		}
	}

	/** Set the bottom edge in world units. 设置底部边缘坐标。*/
	public void setY(float y) {
		// position is treated as the centre, so the bottom sits half the scaled height below it.
		camera.position.y = y + (camera.viewportHeight * camera.zoom / 2f);
	}

	public void setTarget(Collider targetActor) {
		setTarget(targetActor, 0f, 0f);
	}

	public void setTarget(Collider targetActor, float targetXOffset, float targetYOffset) {
		target = targetActor;
		offsetX = targetXOffset;
		offsetY = targetYOffset;
	}

	/** Constrain this camera to stay within the given rectangle. 将相机限制在指定矩形范围内。*/
	public void setBounds(Rectangle newbounds) {
		bounds = newbounds;
	}

	/**
	 * Clamp camera position to bounds.
	 * // 将相机夹紧在 bounds 内。
	 * @return true if any edge was clamped. 是否有边缘被夹紧
	 */
	public boolean clampToBounds() {
		if (bounds == null)
			return false;
		boolean changed = false;
		float myRight = camera.position.x + camera.viewportWidth * camera.zoom / 2f;
		float myTop = camera.position.y + camera.viewportHeight * camera.zoom / 2f;
		float myBottom = camera.position.y - camera.viewportHeight * camera.zoom / 2f;

		float myLeft = camera.position.x - camera.viewportWidth * camera.zoom / 2f;
		// All four edges are computed once, before any correction. The left and bottom checks
		// compare the edge with bounds.x or bounds.y and, when triggered, put that edge there.
		if (myLeft < bounds.x) {
			changed = true;
			camera.position.x = bounds.x + camera.viewportWidth * camera.zoom / 2f;		}
		// The right and top corrections apply only when the scaled size is smaller than bounds.width
		// or bounds.height.
		if (camera.viewportWidth * camera.zoom < bounds.width) {
			if (bounds.x + bounds.width - myRight < 0) {
				changed = true;
				camera.position.x = bounds.x + bounds.width - camera.viewportWidth * camera.zoom / 2f;
			}
		}
		if (myBottom < bounds.y) {
			changed = true;
			camera.position.y = bounds.y + camera.viewportHeight * camera.zoom / 2f;
		}
		if (camera.viewportHeight * camera.zoom < bounds.height) {
			if (bounds.y + bounds.height - myTop < 0) {
				changed = true;
				camera.position.y = bounds.y + bounds.height - camera.viewportHeight * camera.zoom / 2f;
			}
		}
		return changed;
	}

	/**
	 * Apply one frame of chase steering.
	 * // 应用一帧追赶转向。
	 * The further the target is beyond `restRadius`, the longer the step.
	 * Steps shorter than 0.1 units are skipped to prevent jitter.
	 * 目标距离越远步长越大，步长小于0.1单位时跳过以避免抖动。
	 */
	public void update(float dt) {
		if (target == null) return;
		if (frozen) return;
		
		Vector3 myPos = camera.position;
		float startx = myPos.x;
		float starty = myPos.y;
		float targy = target.getY() + offsetY, targx = target.getX() + offsetX;
		float distanceSquared=PhysicsWorld.distanceSquared(startx, starty, targx, targy);
		
		float outsideRestRadiusSquared = distanceSquared - (restRadius * restRadius);
		// Inside the rest radius the method returns before touching position, scale or bounds.
		if (outsideRestRadiusSquared < 0) return;
		// Step length grows with the squared distance past the rest radius. With restRadius 20 and
		// stiffness 6, a target 40 away gives (1600 - 400) * 6 / 400 = 18 per second, or 0.288 at
		// dt 0.016.
		float maximumForce = outsideRestRadiusSquared * stiffness / (restRadius * restRadius);
		maximumForce *= dt;

		// Only delta.x and delta.y are written here, from the distance to the target point
		// including the configured offset.
		delta.x = targx - startx;
		delta.y = targy - starty;
		if (maximumForce > maxForce)
			maximumForce = maxForce;
		// Steps under 0.1 in magnitude return early, so on those frames there is no shrinking and
		// no bounds clamp.
		if (maximumForce > 0) {
			if (maximumForce < .1) {
				//close enough--don't grind camera
				return;
			}
		} else if (maximumForce < 0) {
			if (maximumForce > -.1) {
				//close enough--don't grind camera
				return;
			}
		}
		delta.nor();
		delta.scl(maximumForce);
		myPos.x += delta.x;
		myPos.y += delta.y;
		if (shrinkOnMove) {
			if (camera.zoom > minScale) {
				camera.zoom = (float) (camera.zoom - camera.zoom * 0.5 * dt);
				if (camera.zoom < minScale)
					camera.zoom = minScale;
			}
			adjustScale(dt);
		}
		// Runs after the move and the rescale so the edges use the new position and scale.
		clampToBounds();
		
		
	}

	/** Set the left edge in world units. 设置左边缘坐标。*/
	public void setX(float x) {
		camera.position.x = x + camera.viewportWidth * camera.zoom / 2f;
	}

	/** Get the left edge in world units. 获取左边缘坐标。*/
	public float getX() {
		return camera.position.x - camera.viewportWidth * camera.zoom / 2f;
	}

	/** Get the bottom edge in world units. 获取底部边缘坐标。*/
	public float getY() {
		return camera.position.y - camera.viewportHeight * camera.zoom / 2f;
	}

	/** Get the current width of the camera. 获取相机的当前宽度。*/
	public float getViewWidth() {
		return camera.viewportWidth * camera.zoom;
	}

	/** Get the current height of the camera. 获取相机的当前高度。*/
	public float getViewHeight() {
		return camera.viewportHeight * camera.zoom;
	}

}
