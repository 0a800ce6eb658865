// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Advances by up to secondsElapsed and returns the seconds actually used. */
    float onUpdate(float secondsElapsed, T item);

    boolean isFinished();

    /** Makes the modifier run again from its start. */
    void reset();
}
