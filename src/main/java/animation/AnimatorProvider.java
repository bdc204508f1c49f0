/*
 * Contract for building the Animator objects to play on a given view.
 */
package animation;

import android.animation.Animator;
import android.view.View;

/**
 * 动画提供者类
 */

public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
