// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another; leftover time flows into the next one. */
public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mIndex;

    public SequenceEntityModifier(IEntityModifier... modifiers) {
        super(null);
        mModifiers = modifiers;
    }

    @Override
    protected float advance(float secondsElapsed, IEntity item) {
        float remaining = secondsElapsed;
        while (mIndex < mModifiers.length) {
            IEntityModifier current = mModifiers[mIndex];
            remaining -= current.onUpdate(remaining, item);
            if (!current.isFinished()) break;
            mIndex++;
            if (remaining <= 0f) break;
        }
        mFinished = mIndex >= mModifiers.length;
        return secondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        mIndex = 0;
        for (IEntityModifier m : mModifiers) m.reset();
    }
}
