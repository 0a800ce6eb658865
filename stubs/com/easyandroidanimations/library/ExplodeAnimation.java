// Stand-in for the easyandroidanimations library (not served by any registry): a small working replacement.
package com.easyandroidanimations.library;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Fades and shrinks the view to nothing over the duration, hides it (INVISIBLE) with its alpha and
 * scale restored, then calls the listener. The explode matrix is kept but has no visual effect.
 */
public class ExplodeAnimation extends Animation {
    private static final long FRAME_MS = 16;
    private final View mView;
    private AnimationListener mListener;
    private long mDuration = 500;
    private int mExplodeMatrix = 3;

    public ExplodeAnimation(View view) {
        mView = view;
    }

    public ExplodeAnimation setListener(AnimationListener listener) { mListener = listener; return this; }
    public ExplodeAnimation setDuration(long duration) { mDuration = duration; return this; }
    public ExplodeAnimation setExplodeMatrix(int explodeMatrix) { mExplodeMatrix = explodeMatrix; return this; }
    public long getDuration() { return mDuration; }
    public int getExplodeMatrix() { return mExplodeMatrix; }

    @Override
    public void animate() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            final long start = SystemClock.uptimeMillis();
            final View view = mView;
            final float alpha = view == null ? 1f : view.getAlpha();
            final float scaleX = view == null ? 1f : view.getScaleX();
            final float scaleY = view == null ? 1f : view.getScaleY();
            // Steps on the main looper clock (Handler, not Choreographer), so tests advance it exactly.
            main.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    if (elapsed < mDuration) {
                        if (view != null) {
                            float f = 1f - elapsed / (float) mDuration;
                            view.setAlpha(alpha * f);
                            view.setScaleX(scaleX * f);
                            view.setScaleY(scaleY * f);
                        }
                        main.postDelayed(this, Math.min(FRAME_MS, mDuration - elapsed));
                        return;
                    }
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                        view.setAlpha(alpha);
                        view.setScaleX(scaleX);
                        view.setScaleY(scaleY);
                    }
                    if (mListener != null) mListener.onAnimationEnd(ExplodeAnimation.this);
                }
            });
        });
    }
}
