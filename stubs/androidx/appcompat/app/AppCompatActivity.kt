// Stand-in for androidx.appcompat's AppCompatActivity (Google's repository only); the app's theme
// already has no action bar, so nothing is added to FragmentActivity.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity()
