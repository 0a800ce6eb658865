// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers together; finished when all are. */
public class ParallelEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(IEntityModifier... modifiers) {
        super(null);
        mModifiers = modifiers;
    }

    @Override
    protected float advance(float secondsElapsed, IEntity item) {
        float used = 0f;
        boolean allFinished = true;
        for (IEntityModifier m : mModifiers) {
            used = Math.max(used, m.onUpdate(secondsElapsed, item));
            allFinished &= m.isFinished();
        }
        mFinished = allFinished;
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (IEntityModifier m : mModifiers) m.reset();
    }
}
