// Stand-in for AndEngine GLES2 (no registry serves the engine): a scene-graph node with real transforms,
// children, attach/detach callbacks, tags, visibility, alpha, entity modifiers and update handlers. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	/**
	 * A single scale value serves both axes, so getScaleX returns the scale for Y as well;
	 * AndEngine keeps separate X and Y scales.
	 */
	private float mX, mY, mRotation, mScale = 1, mAlpha = 1;
	private float mRotationCenterX, mRotationCenterY, mScaleCenterX, mScaleCenterY;
	private boolean mVisible = true;
	private int mTag;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// ---------------------------------------------- Tree
	public Entity getParent() {
		return mParent;
	}

	public void setParent(final IEntity pEntity) {
		mParent = (Entity) pEntity;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(child);
		child.mParent = this;
		child.onAttached();
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		final Entity child = (Entity) pEntity;
		child.mParent = null;
		child.onDetached();
		return true;
	}

	public void detachChildren() {
		final ArrayList<Entity> children = new ArrayList<Entity>(mChildren);
		mChildren.clear();
		for (final Entity child : children) {
			child.mParent = null;
			child.onDetached();
		}
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	// ---------------------------------------------- Position and appearance
	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		final Entity other = (Entity) pOtherEntity;
		setPosition(other.mX, other.mY);
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setRotationCenterX(final float pRotationCenterX) {
		mRotationCenterX = pRotationCenterX;
	}

	public float getScaleX() {
		return mScale;
	}

	public void setScale(final float pScale) {
		mScale = pScale;
	}

	protected void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	// ---------------------------------------------- Transformations
	/** {a, b, c, d, tx, ty}: x' = a*x + c*y + tx, y' = b*x + d*y + ty. Scale, then rotation, then translation. */
	private float[] getLocalToParentTransformation() {
		// No skew step is applied here, unlike AndEngine's Entity, which also skews between
		// scaling and rotating.
		final double radians = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		final float[] scale = { mScale, 0, 0, mScale, mScaleCenterX * (1 - mScale), mScaleCenterY * (1 - mScale) };
		final float[] rotation = { cos, sin, -sin, cos, mRotationCenterX - (cos * mRotationCenterX - sin * mRotationCenterY),
				mRotationCenterY - (sin * mRotationCenterX + cos * mRotationCenterY) };
		final float[] m = multiply(rotation, scale);
		m[4] += mX;
		m[5] += mY;
		return m;
	}

	private float[] getLocalToSceneTransformation() {
		final float[] local = getLocalToParentTransformation();
		return mParent == null ? local : multiply(mParent.getLocalToSceneTransformation(), local);
	}

	private static float[] multiply(final float[] a, final float[] b) {
		return new float[] { a[0] * b[0] + a[2] * b[1], a[1] * b[0] + a[3] * b[1], a[0] * b[2] + a[2] * b[3],
				a[1] * b[2] + a[3] * b[3], a[0] * b[4] + a[2] * b[5] + a[4], a[1] * b[4] + a[3] * b[5] + a[5] };
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] m = getLocalToSceneTransformation();
		return new float[] { m[0] * pX + m[2] * pY + m[4], m[1] * pX + m[3] * pY + m[5] };
	}

	/** Returns null when the entity is scaled to nothing. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] m = getLocalToSceneTransformation();
		final float det = m[0] * m[3] - m[1] * m[2];
		if (det == 0) {
			return null;
		}
		final float x = pX - m[4], y = pY - m[5];
		return new float[] { (m[3] * x - m[2] * y) / det, (m[0] * y - m[1] * x) / det };
	}

	// ---------------------------------------------- Modifiers, handlers, update
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	/**
	 * Every call updates, because this stub has no setting to ignore updates, unlike AndEngine's
	 * Entity, which skips the update when that setting is on.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Works on snapshots: modifiers, handlers and children may change the lists while they run. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
