/*
 * Resolves overlaps for the bodies registered here, keeping them in a list with a parallel list of
 * dormant flags that addBody and resolveAll keep index-aligned. resolveAll runs each frame: it
 * first drops bodies queued by removeBody, then updates every awake body in view and shoves aside
 * obstacles it ran into. resolveContacts settles one body against up to three overlapping
 * registered bodies, using slideAlongWall to push it out and reflect one velocity component. When
 * exactly two bodies are hit and their facing edges line up, they are handled as one surface.
 */
package app.physics.collide;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class BodyResolver {
	private float maxStep = 8f;
	private Vector2 pushDelta = new Vector2();
	private Vector2 startPos = new Vector2();
	private Vector2 savedPos = new Vector2();
	private PhysicsWorld world;
	private Array bodies;
	private Array pendingRemovals;
	private Array dormantFlags;
	private Vector2 tmpVec = new Vector2();
	private Vector2 savedVel = new Vector2();

	public BodyResolver(PhysicsWorld world) {
		this.world = world;
		bodies = new Array();
		pendingRemovals = new Array();
		dormantFlags = new Array();
	}

	/**
	 * For each awake obstacle overlapping the body, the body is stepped back by velocity times dt
	 * to test whether this frame's motion caused the overlap.
	 */
	private void separateBodies(Collider body, Array others, float dt) {
		int i = 0;
		while (i < others.size) {
			Collider o = (Collider) others.get(i);
			if (!o.dormant && body.collidesWith(o)) {
				// step back by this frame's movement to see whether the overlap came from it
				tmpVec.set(body.velocity);
				tmpVec.scl(-1);
				tmpVec.scl(dt);
				body.moveBy(tmpVec);
				// Free once stepped back, so the motion caused the hit: the body is restored and
				// the obstacle is moved by that same amount and notified. Otherwise only the body
				// is restored and the obstacle is left alone.
				if (!body.collidesWith(o)) {
					tmpVec.scl(-1);
					body.moveBy(tmpVec);
					o.moveBy(tmpVec);
					o.onBump(body);
				} else {
					tmpVec.scl(-1);
					body.moveBy(tmpVec);
				}
			}
			i += 1;
		}
	}

	// Pushes the body back against its velocity until it is free, then decides which axis was hit.
	private boolean slideAlongWall(Collider local, Collider wall, float dt) {
		startPos.set(local.position);
		pushDelta.set(local.velocity);
		pushDelta.scl(-1);
		pushDelta.nor();
		// Each push step is maxStep times dt against the direction of motion, for example 8 ×
		// 0.016 = 0.128 units.
		pushDelta.scl((maxStep * dt));
		float offX = 0f;
		float offY = 0f;
		// The loop ends when wall no longer overlaps local, or at once when local does not move,
		// as its zero push would never free it. offX and offY total the movement so that each axis
		// can be undone on its own.
		while ((pushDelta.x != 0f || pushDelta.y != 0f) && wall.collidesWith(local)) {
			local.moveBy(pushDelta);
			offX += pushDelta.x;
			offY += pushDelta.y;
		}
		// Undoing only the last Y step tests which axis touched: if overlap comes back, contact is
		// along Y, so the X part of the push is undone and the Y velocity is reflected. For
		// example, vy -200 with bounciness 0.5 becomes 100.
		local.setY((local.getY() - pushDelta.y));
		boolean yStuck = wall.collidesWith(local);
		local.setY((local.getY() + pushDelta.y));
		if (yStuck) {
			local.setX((local.getX() - offX));
			local.setVelocityY(((-local.velocity.y) * local.bounciness));
			// A positive Y push means local was pushed upward off wall, so it rests on wall.
			if (pushDelta.y > 0f) {
				local.setParent(wall);
			}
			return true;
		}
		// Otherwise the contact is a side wall: the Y part of the push is undone, the X velocity
		// is reflected and false tells the caller to call onCollision.
		local.setY((local.getY() - offY));
		local.setVelocityX(((-local.velocity.x) * local.bounciness));
		return false;
	}

	// True when the two bodies' edges on the given side lie within 2 units of each other.
	private boolean isAlignedOnAxis(Collider first, Collider candidate, int axis) {
		// Axis codes are 0 top, 1 right, 2 bottom, 3 left. The two checks together accept -2 <
		// diff < 2: diff -1.5 passes both and returns true, while diff 2 fails the first and is
		// rejected by the second.
		float diff;
		if (axis == 0) {
			diff = candidate.getTop() - first.getTop();
			if (diff >= 0f && diff < 2f) {
				return true;
			}
			if (diff > 0f || diff <= -2f) {
				return false;
			}
			return true;
		}
		if (axis == 2) {
			diff = candidate.getBoundsBottom() - first.getBoundsBottom();
			if (diff >= 0f && diff < 2f) {
				return true;
			}
			if (diff > 0f || diff <= -2f) {
				return false;
			}
			return true;
		}
		if (axis == 3) {
			diff = candidate.getBoundsLeft() - first.getBoundsLeft();
			if (diff >= 0f && diff < 2f) {
				return true;
			}
			if (diff > 0f || diff <= -2f) {
				return false;
			}
			return true;
		}
		if (axis != 1) {
			return false;
		}
		diff = candidate.getRight() - first.getRight();
		if (diff >= 0f && diff < 2f) {
			return true;
		}
		if (diff > 0f || diff <= -2f) {
			return false;
		}
		return true;
	}

	public Array getBodies() {
		return bodies;
	}

	public void resolveAll(float dt, Array obstacles, Rectangle view) {
		// Removals queued during the last frame are applied here, before iteration, so the list is
		// not changed while it is walked. The matching flag is removed at the same index to keep
		// both lists aligned.
		int pendingSize = pendingRemovals.size;
		int i = 0;
		while (i < pendingSize) {
			int idx = bodies.indexOf((Collider) pendingRemovals.get(i), true);
			if (idx != -1) {
				bodies.removeIndex(idx);
				dormantFlags.removeIndex(idx);
			}
			i += 1;
		}
		pendingRemovals.clear();
		int size = bodies.size;
		int j = 0;
		while (j < size) {
			// The flag was stored boxed by addBody, so it is unboxed here.
			if (!(Boolean) dormantFlags.get(j)) {
				Collider body = (Collider) bodies.get(j);
				if (world.isInView(body, view)) {
					body.update(dt);
					separateBodies(body, obstacles, dt);
				}
			}
			j += 1;
		}
	}

	/**
	 * The actor leaves the stage at once, but list removal waits until the next resolveAll.
	 */
	public void removeBody(Collider body) {
		world.removeActor(body);
		pendingRemovals.add(body);
	}

	public void resolveContacts(Collider body, float dt) {
		body.setSolid(true);
		// Neighbors are only queried when the body has none cached.
		if (body.neighbors.size == 0) {
			body.queryNearby();
		}
		Collider first = null;
		Collider second = null;
		Collider third = null;
		int size = bodies.size;
		int hits = 0;
		int i = 0;
		// collect up to three bodies overlapping this one
		while (i < size) {
			Collider other = (Collider) bodies.get(i);
			if (other.collidesWith(body)) {
				hits += 1;
				if (hits == 1) {
					first = other;
				} else if (hits == 2) {
					second = other;
				} else if (hits == 3) {
					third = other;
				}
				if (hits == 3) {
					break;
				}
			}
			i += 1;
		}
		// A single overlap is resolved directly.
		if (first != null && second == null && third == null) {
			if (!slideAlongWall(body, first, dt)) {
				body.onCollision(first);
			}
			body.bump(first);
			return;
		}
		// No overlap returns with nothing done. Three overlaps, including the case of four or
		// more, since collection stops at three, are resolved in order. Later ones are skipped
		// once a slide has brought the velocity to zero.
		if (first == null || second == null || third != null) {
			if (first != null && second != null && third != null) {
				if (!slideAlongWall(body, first, dt)) {
					body.onCollision(first);
				}
				body.bump(first);
				if (body.velocity.x != 0f || body.velocity.y != 0f) {
					if (!slideAlongWall(body, second, dt)) {
						body.onCollision(second);
					}
					body.bump(second);
				}
				if (body.velocity.x != 0f || body.velocity.y != 0f) {
					if (!slideAlongWall(body, third, dt)) {
						body.onCollision(third);
					}
					body.bump(third);
				}
			}
			return;
		}
		// exactly two overlaps: check whether their edges on the body's side line up
		boolean handled = false;
		float x = body.getX();
		float y = body.getY();
		// The body's x or y beyond the same edge of both bodies picks the side to compare.
		if (x > first.getRight() && x > second.getRight()) {
			handled = isAlignedOnAxis(first, second, 1);
		} else if (x < first.getBoundsLeft() && x < second.getBoundsLeft()) {
			handled = isAlignedOnAxis(first, second, 3);
		} else if (y > first.getTop() && y > second.getTop()) {
			handled = isAlignedOnAxis(first, second, 0);
		} else if (y < first.getBoundsBottom() && y < second.getBoundsBottom()) {
			handled = isAlignedOnAxis(first, second, 2);
		}
		// Edges that don't line up are treated as two separate obstacles, each resolved in turn.
		if (!handled) {
			if (!slideAlongWall(body, first, dt)) {
				body.onCollision(first);
			}
			body.bump(first);
			if (!slideAlongWall(body, second, dt)) {
				body.onCollision(second);
			}
			body.bump(second);
			return;
		}
		// Aligned edges form one surface. Velocity and position are saved so that, if sliding off
		// first still leaves second overlapping, the body can be put back and resolved against
		// second alone.
		savedVel.set(body.velocity);
		savedPos.set(body.position);
		boolean wallHit = slideAlongWall(body, first, dt);
		if (second.collidesWith(body)) {
			body.setVelocity(savedVel);
			body.setPosition(savedPos.x, savedPos.y);
			if (!slideAlongWall(body, second, dt)) {
				body.onCollision(second);
			}
			body.bump(second);
			return;
		}
		if (!wallHit) {
			body.onCollision(first);
		}
		body.bump(first);
	}

	/**
	 * The body is appended to both lists together so that its flag sits at the same index.
	 */
	public void addBody(Collider body, boolean dormant) {
		bodies.add(body);
		world.addToMainStage((Actor) body);
		dormantFlags.add(dormant);
	}
}
