// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** A modifier that runs for a fixed time and applies a linear progress 0..1. */
public abstract class DurationEntityModifier extends EntityModifier {
    private final float mDuration;
    private float mElapsed;

    protected DurationEntityModifier(float duration, IEntityModifierListener listener) {
        super(listener);
        mDuration = Math.max(0f, duration);
    }

    @Override
    protected float advance(float secondsElapsed, IEntity item) {
        float used = Math.max(0f, Math.min(secondsElapsed, mDuration - mElapsed));
        mElapsed += used;
        boolean done = mElapsed >= mDuration;
        onApply(item, done ? 1f : mElapsed / mDuration);
        mFinished = done;
        return used;
    }

    /** progress is exactly 1 on the last call. */
    protected abstract void onApply(IEntity item, float progress);

    protected static float lerp(float from, float to, float progress) {
        return progress >= 1f ? to : from + (to - from) * progress;
    }

    @Override
    public void reset() {
        super.reset();
        mElapsed = 0f;
    }
}
