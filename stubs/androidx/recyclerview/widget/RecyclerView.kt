// Stand-in for androidx.recyclerview (Google's repository only): a list that creates and binds one
// view per item through its adapter and rebuilds them when the adapter's data changes.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class RecyclerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var adapter: Adapter<*>? = null
        set(value) {
            field?.recyclerView = null
            field = value
            value?.recyclerView = this
            rebuild()
        }

    var layoutManager: LinearLayoutManager? = null
        set(value) {
            field = value
            value?.let { orientation = it.orientation }
        }

    internal fun rebuild() {
        removeAllViews()
        // Creates every item's view at once with no recycling or scrolling, whereas
        // androidx.recyclerview creates only the visible ones and reuses holders.
        adapter?.let { adapter -> for (position in 0 until adapter.getItemCount()) addView(adapter.createAndBind(this, position)) }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal var recyclerView: RecyclerView? = null

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getItemCount(): Int

        fun notifyDataSetChanged() {
            recyclerView?.rebuild()
        }

        internal fun createAndBind(parent: ViewGroup, position: Int): View =
            onCreateViewHolder(parent, 0).also { onBindViewHolder(it, position) }.itemView
    }

    abstract class ViewHolder(@JvmField val itemView: View)
}

class LinearLayoutManager(context: Context) {
    var orientation = VERTICAL

    companion object {
        const val VERTICAL = LinearLayout.VERTICAL
    }
}
