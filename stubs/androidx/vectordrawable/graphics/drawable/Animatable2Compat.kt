// Stand-in for androidx.vectordrawable's Animatable2Compat (Google's repository only), which
// Glide's GIF drawable implements.
package androidx.vectordrawable.graphics.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

interface Animatable2Compat : Animatable {
    fun registerAnimationCallback(callback: AnimationCallback)
    fun unregisterAnimationCallback(callback: AnimationCallback): Boolean
    fun clearAnimationCallbacks()

    abstract class AnimationCallback {
        open fun onAnimationStart(drawable: Drawable) {}
        open fun onAnimationEnd(drawable: Drawable) {}
    }
}
