// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Root of a scene tree. Touches go to the registered touch areas that contain them, topmost
 * (last registered) first, until one returns true; a touch no area takes goes to the
 * IOnSceneTouchListener.
 */
public class Scene extends Entity {
    private final List<ITouchArea> mTouchAreas = new ArrayList<>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mBindingOnActionDown, mBindingOnActionMove;
    private ITouchArea mBoundArea;
    private SpriteBackground mBackground;

    public void registerTouchArea(ITouchArea area) {
        if (area != null) mTouchAreas.add(area);
    }

    public boolean unregisterTouchArea(ITouchArea area) {
        if (area != null && area == mBoundArea) mBoundArea = null;
        return mTouchAreas.remove(area);
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener listener) { mOnSceneTouchListener = listener; }

    /** The area that takes a down keeps the following moves and the up, even outside its bounds. */
    public boolean isTouchAreaBindingOnActionDownEnabled() { return mBindingOnActionDown; }
    public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) { mBindingOnActionDown = enabled; }

    /** An area that takes a move keeps the rest of the gesture. */
    public boolean isTouchAreaBindingOnActionMoveEnabled() { return mBindingOnActionMove; }
    public void setTouchAreaBindingOnActionMoveEnabled(boolean enabled) { mBindingOnActionMove = enabled; }

    public SpriteBackground getBackground() { return mBackground; }
    public void setBackground(SpriteBackground background) { mBackground = background; }

    public boolean onSceneTouchEvent(TouchEvent event) {
        int action = event.getAction();
        boolean ends = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;
        if (action == TouchEvent.ACTION_DOWN) mBoundArea = null;

        ITouchArea bound = mBoundArea;
        if (ends) mBoundArea = null;
        if (bound != null && dispatch(bound, event)) return true;

        // A copy: handlers may register new areas while the touch is dispatched.
        List<ITouchArea> areas = new ArrayList<>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            ITouchArea area = areas.get(i);
            if (area == bound || !isActive(area) || !area.contains(event.getX(), event.getY())) continue;
            if (dispatch(area, event)) {
                if (!ends && ((action == TouchEvent.ACTION_DOWN && mBindingOnActionDown)
                        || (action == TouchEvent.ACTION_MOVE && mBindingOnActionMove))) {
                    mBoundArea = area;
                }
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, event);
    }

    private static boolean dispatch(ITouchArea area, TouchEvent event) {
        float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
        return area.onAreaTouched(event, local[0], local[1]);
    }

    /** Areas whose entity is invisible or detached get no new touches. */
    private static boolean isActive(ITouchArea area) {
        if (!(area instanceof IEntity)) return true;
        IEntity entity = (IEntity) area;
        return entity.isVisible() && entity.getParent() != null;
    }
}
