// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Rotation in degrees, clockwise on screen. */
public class RotationModifier extends DurationEntityModifier {
    private final float mFrom, mTo;

    public RotationModifier(float duration, float fromRotation, float toRotation) {
        super(duration, null);
        mFrom = fromRotation; mTo = toRotation;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setRotation(lerp(mFrom, mTo, progress));
    }
}
