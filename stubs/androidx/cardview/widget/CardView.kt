// Stand-in for androidx.cardview (Google's repository only): a frame drawn as a rounded card in
// its background colour.
package androidx.cardview.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * The library's card background is a RoundRectDrawable.
     */
    private val card = GradientDrawable()

    var radius: Float
        get() = card.cornerRadius
        set(value) {
            card.cornerRadius = value
            background = card
        }

    fun setCardBackgroundColor(color: Int) {
        card.setColor(color)
        background = card
    }
}
