package com.pribera.sevendailymoves.ui.anim;

import android.view.animation.Animation;

/**
 * Listener that is notified when an {@link Animation} has ended.
 */
public interface AnimationListenerX {
    /**
     * Only the end of an animation is reported; there is no callback for start or repeat.
     */
    void onAnimationEnd(Animation animation);
}
