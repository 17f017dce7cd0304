// Stand-in for androidx.constraintlayout (Google's repository only): the app's layouts place the
// children of a ConstraintLayout with frame gravity.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ConstraintLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
