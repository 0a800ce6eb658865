// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/** A node of the scene tree. Coordinates: top-left origin, y down; (x, y) is the top-left corner. */
public interface IEntity {
    float getX();
    float getY();
    void setPosition(float x, float y);

    float getRotation();
    void setRotation(float degrees);

    float getScaleX();
    float getScaleY();
    void setScaleX(float scaleX);
    void setScaleY(float scaleY);
    void setScale(float scale);
    void setScale(float scaleX, float scaleY);
    void setScaleCenter(float scaleCenterX, float scaleCenterY);

    boolean isVisible();
    void setVisible(boolean visible);

    Color getColor();
    void setColor(Color color);

    int getTag();
    void setTag(int tag);

    IEntity getParent();
    void setParent(IEntity parent);
    int getChildCount();
    IEntity getChildByIndex(int index);
    void attachChild(IEntity child);
    boolean detachChild(IEntity child);

    void registerEntityModifier(IEntityModifier modifier);
    boolean unregisterEntityModifier(IEntityModifier modifier);
    void clearEntityModifiers();

    /** Advances this entity's modifiers, then its children. */
    void onUpdate(float secondsElapsed);

    /** Local point to scene coordinates, through every parent's position, scale and rotation. */
    float[] convertLocalToSceneCoordinates(float x, float y);
    float[] convertSceneToLocalCoordinates(float x, float y);
}
