/*
 * Shows a full-screen splash that, after a fixed delay, replaces itself with either the menu or
 * the status screen, depending on a saved flag. onCreate schedules the jump on a Handler and hides
 * the system bars. onDestroy drops any pending jump and makes the bars visible again.
 */
package com.fenvora.app.layouts.show_up

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.fenvora.app.R
import com.fenvora.app.navigation.NavigationHolder

class FragmentPawsShowUp : Fragment(R.layout.fragment_paws_show_up) {

    private val navigationHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startAsyncNavigation(3211L)
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun startAsyncNavigation(delayMillis : Long) {
        navigationHandler.postDelayed({
            // The USER_ENTERED flag in the "DATA" preferences picks the target. A missing key
            // counts as false, so a first launch goes to PrepareStatus.
            val sharedPref = requireActivity().getSharedPreferences("DATA", MODE_PRIVATE)
            val userEntered = sharedPref.getBoolean("USER_ENTERED", false)
            if (userEntered) {
                NavigationHolder.replaceScreen(NavigationHolder.DestinationMenu())
            } else {
                NavigationHolder.replaceScreen(NavigationHolder.PrepareStatus())
            }
        },delayMillis)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen that goes before its delay ends navigates nowhere.
        navigationHandler.removeCallbacksAndMessages(null)
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

}
