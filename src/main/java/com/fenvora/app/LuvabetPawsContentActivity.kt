/*
 * Hosts the app's fragment screens in one activity and holds state shared across them. On a fresh
 * start it opens the ShowUp screen through NavigationHolder's navigator, builds the Room database
 * for saved clinics and sets a fallback address text. Navigation is bound to this activity in
 * onResumeFragments and unbound in onPause. onResume calls changeSystemParam(true) to lock
 * portrait and leave fullscreen, while passing false frees orientation and goes fullscreen.
 */
package com.fenvora.app

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.room.Room
import androidx.viewbinding.ViewBinding
import com.fenvora.app.data.SavedClinicsDatabase
import com.fenvora.app.navigation.NavigationHolder

class LuvabetPawsContentActivity : AppCompatActivity() {

    companion object {
        /**
         * Set in onCreate; reading it before any activity has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var savedClinicsDB: SavedClinicsDatabase
        var userAddress = ""
        var longitude = 0.0
        var latitude = 0.0

        // Lazily inflates the binding and hands it to onDestroyView once the view lifecycle is destroyed.
        fun <T : ViewBinding> Fragment.initBinding(
            bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
            onDestroyView: (binding: T) -> (Unit) = {}
        ) = lazy(LazyThreadSafetyMode.NONE) {
            val binding = bindingInflater.invoke(LayoutInflater.from(requireContext()), null, false)
            // viewLifecycleOwner throws when no view exists, so the binding must first be read
            // between onCreateView and onDestroyView.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) onDestroyView(binding)
            })
            return@lazy binding
        }
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResumeFragments() {
        super.onResumeFragments()
        NavigationHolder.initializeNavigation(this)
    }

    override fun onPause() {
        // Unbinds before super.onPause, which pairs with the bind in onResumeFragments.
        NavigationHolder.navigator.unbind(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.luvabet_paws_content_activity)
        // A saved state means the fragment manager restores the current screen itself, and
        // replacing it again would reset it.
        if (savedInstanceState == null) {
            NavigationHolder.navigator.replace(NavigationHolder.ShowUp())
        }
        // Runs on every onCreate and reassigns the shared companion field; the database file is
        // named SAVED_CLINICS.
        savedClinicsDB = Room.databaseBuilder(
            applicationContext,
            SavedClinicsDatabase::class.java, "SAVED_CLINICS"
        ).build()
        // Only an unset address gets the fallback text, so a value set earlier in the process
        // survives activity recreation.
        if (userAddress == "") userAddress = getString(R.string.your_address_was_not_found)
    }

    fun changeSystemParam(isAppScreen: Boolean) {
        if (isAppScreen) {
            // Each onResume calls this with true; the back callback is added on the first call only.
            if (backCallback == null) backCallback = onBackPressedDispatcher.addCallback { NavigationHolder.goBack() }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // Lets the device rotate freely, for full-screen content.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    fun isLocationPermission(): Boolean {
        // Only fine location counts, so a grant of coarse location alone returns false.
        return (ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
    }

    override fun onResume() {
        super.onResume()
        changeSystemParam(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putByte("save", 1)
    }
}
