// Stand-in for androidx.viewpager2 (Google's repository only): one page per adapter item, the
// current one shown, and the page change callbacks told of each newly selected page.
package androidx.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class ViewPager2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val callbacks = ArrayList<OnPageChangeCallback>()

    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            removeAllViews()
            value?.let { adapter -> for (position in 0 until adapter.getItemCount()) addView(adapter.createAndBind(this, position)) }
            showPage(0)
        }

    private var page = 0
    var currentItem: Int
        get() = page
        set(value) {
            if (value == page) return
            showPage(value)
            callbacks.forEach { it.onPageSelected(value) }
        }

    private fun showPage(position: Int) {
        page = position
        for (i in 0 until childCount) getChildAt(i).visibility = if (i == position) VISIBLE else INVISIBLE
    }

    fun registerOnPageChangeCallback(callback: OnPageChangeCallback) {
        callbacks.add(callback)
    }

    abstract class OnPageChangeCallback {
        open fun onPageSelected(position: Int) {}
    }
}
