// Stand-in for androidx.tracing's Trace (Google's repository only), which Glide marks its work with.
package androidx.tracing

object Trace {
    @JvmStatic
    fun beginSection(label: String) = android.os.Trace.beginSection(label)

    @JvmStatic
    fun endSection() = android.os.Trace.endSection()
}
