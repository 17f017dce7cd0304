// Stand-in for material's ChipGroup (Google's repository only): a row of chips.
package com.google.android.material.chip

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Never wraps; material's ChipGroup wraps chips onto more lines unless single-line.
 */
class ChipGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
