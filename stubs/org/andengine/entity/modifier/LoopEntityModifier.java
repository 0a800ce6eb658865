// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier forever, resetting it each time it ends. */
public class LoopEntityModifier extends EntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier modifier) {
        super(null);
        mModifier = modifier;
    }

    @Override
    protected float advance(float secondsElapsed, IEntity item) {
        float remaining = secondsElapsed;
        while (true) {
            float used = mModifier.onUpdate(remaining, item);
            remaining -= used;
            if (!mModifier.isFinished()) break;
            mModifier.reset();
            if (used <= 0f || remaining <= 0f) break;
        }
        return secondsElapsed;
    }

    @Override
    public void reset() {
        super.reset();
        mModifier.reset();
    }
}
