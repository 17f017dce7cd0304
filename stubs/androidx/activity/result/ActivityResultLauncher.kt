// Stand-in for androidx.activity's result API (Google's repository only): a launcher starts its
// contract's request and the callback gets the parsed answer.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
