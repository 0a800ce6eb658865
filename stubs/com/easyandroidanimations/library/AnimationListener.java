// Stand-in for the easyandroidanimations library (not served by any registry): a small working replacement.
package com.easyandroidanimations.library;

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
