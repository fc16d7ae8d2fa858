// Stand-in for AndEngine GLES2 (no registry serves the engine): the entity interface, with the members that the game calls through it.
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);
	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
	void setRotation(float pRotation);
	float getRotation();
	void attachChild(IEntity pEntity);
	boolean detachSelf();
}
