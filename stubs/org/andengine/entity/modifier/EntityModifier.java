// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Start/finish bookkeeping shared by all entity modifiers. */
public abstract class EntityModifier implements IEntityModifier {
    private final IEntityModifierListener mListener;
    private boolean mStarted;
    protected boolean mFinished;

    protected EntityModifier(IEntityModifierListener listener) {
        mListener = listener;
    }

    @Override
    public final float onUpdate(float secondsElapsed, IEntity item) {
        if (mFinished) return 0f;
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(item);
            if (mListener != null) mListener.onModifierStarted(this, item);
        }
        float used = advance(Math.max(0f, secondsElapsed), item);
        if (mFinished) {
            onModifierFinished(item);
            if (mListener != null) mListener.onModifierFinished(this, item);
        }
        return used;
    }

    /** Advances the effect, sets mFinished when done, returns the seconds used. */
    protected abstract float advance(float secondsElapsed, IEntity item);

    protected void onModifierStarted(IEntity item) {
    }

    protected void onModifierFinished(IEntity item) {
    }

    @Override
    public boolean isFinished() { return mFinished; }

    @Override
    public void reset() {
        mStarted = false;
        mFinished = false;
    }
}
