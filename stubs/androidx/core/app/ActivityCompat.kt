// Stand-in for androidx.core's ActivityCompat (Google's repository only).
package androidx.core.app

import android.content.Context
import androidx.core.content.ContextCompat

object ActivityCompat {
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
