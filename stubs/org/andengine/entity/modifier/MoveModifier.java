// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
    private final float mFromX, mToX, mFromY, mToY;

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration, null);
        mFromX = fromX; mToX = toX; mFromY = fromY; mToY = toY;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setPosition(lerp(mFromX, mToX, progress), lerp(mFromY, mToY, progress));
    }
}
