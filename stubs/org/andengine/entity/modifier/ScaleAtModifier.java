// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Scales about (scaleCenterX, scaleCenterY) in the entity's local coordinates. */
public class ScaleAtModifier extends DurationEntityModifier {
    private final float mFromX, mToX, mFromY, mToY, mCenterX, mCenterY;

    public ScaleAtModifier(float duration, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY,
                           float scaleCenterX, float scaleCenterY) {
        this(duration, fromScaleX, toScaleX, fromScaleY, toScaleY, scaleCenterX, scaleCenterY, null);
    }

    public ScaleAtModifier(float duration, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY,
                           float scaleCenterX, float scaleCenterY, IEntityModifierListener listener) {
        super(duration, listener);
        mFromX = fromScaleX; mToX = toScaleX; mFromY = fromScaleY; mToY = toScaleY;
        mCenterX = scaleCenterX; mCenterY = scaleCenterY;
    }

    @Override
    protected void onModifierStarted(IEntity item) {
        item.setScaleCenter(mCenterX, mCenterY);
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setScale(lerp(mFromX, mToX, progress), lerp(mFromY, mToY, progress));
    }
}
