/*
 * Shows a menu screen with three navigation buttons and fills in static location fields on
 * LuvabetPawsContentActivity. On view creation it wires the buttons. It then reads the last known
 * location right away, or asks for fine location permission, and a grant also leads to
 * readLocation. A location fix enables the clinics button through DestinationMenuViewModel, whose
 * LiveData the view observes. It also stores the coordinates and starts a coroutine in
 * lifecycleScope that turns them into an address string with a geocoder.
 */
package com.fenvora.app.layouts.menu

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.R
import com.fenvora.app.databinding.FragmentDestinationMenuBinding
import com.fenvora.app.navigation.NavigationHolder.AppInfo
import com.fenvora.app.navigation.NavigationHolder.SavedClinics
import com.fenvora.app.navigation.NavigationHolder.VetClinicsList
import com.fenvora.app.navigation.NavigationHolder.goForward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class FragmentDestinationMenu : Fragment() {

    /**
     * The binding is inflated once per fragment instance with no parent view, so every
     * onCreateView call returns the same root. NONE skips locking, and the shown accesses all come
     * from lifecycle callbacks or a LiveData observer on the main thread.
     */
    private val fragmentBinder: FragmentDestinationMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentDestinationMenuBinding.inflate(
            LayoutInflater.from(requireContext())
        ).also {
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val currentActivity: LuvabetPawsContentActivity by lazy {
        requireActivity() as LuvabetPawsContentActivity
    }
    private val viewModel: DestinationMenuViewModel by viewModels()
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = fragmentBinder.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinder.goToVetClinicsButton.setOnClickListener {
            goForward(
                VetClinicsList()
            )
        }
        fragmentBinder.goToSavedButton.setOnClickListener {
            goForward(
                SavedClinics()
            )
        }
        fragmentBinder.goToInfoButton.setOnClickListener {
            goForward(
                AppInfo()
            )
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // If the activity already reports permission, the location is read at once; otherwise the
        // launcher's callback reads it, but only after a grant.
        if (currentActivity.isLocationPermission()) {
            readLocation()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; a
        // disabled button is drawn at 40% opacity.
        viewModel.isButtonEnabled().observe(viewLifecycleOwner) { isEnabled ->
            fragmentBinder.goToVetClinicsButton.isEnabled = isEnabled
            fragmentBinder.goToVetClinicsButton.alpha = if (isEnabled) 1f else 0.4f
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putByte("1", 1)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. A denial does nothing, and the button keeps whatever
     * state the view model holds.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                readLocation()
            }
        }

    private fun readLocation() {
        // Either the fine or the coarse permission is enough to continue; the method returns
        // silently only when both are missing.
        if (ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // lastLocation may deliver null when no fix is cached, and then the button state, the
        // coordinates and the address all stay as they were.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            location?.let {
                viewModel.changeButtonState(true)
                lifecycleScope.launch { readAddress(it.latitude, it.longitude) }
                LuvabetPawsContentActivity.latitude = it.latitude
                LuvabetPawsContentActivity.longitude = it.longitude
            }
        }
    }

    private suspend fun readAddress(latitude: Double, longitude: Double) {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            // getFromLocation blocks while it resolves the address, so it runs on the IO dispatcher.
            // An IOException is only printed, so the stored address keeps its previous value.
            val addresses = withContext(Dispatchers.IO) { geocoder.getFromLocation(latitude, longitude, 1) }
            // A null or empty result list leaves userAddress unchanged.
            if (addresses?.isNotEmpty() == true) {
                val address: Address = addresses[0]
                val strBuilder = StringBuilder("")
                // maxAddressLineIndex is -1 when there are no lines, so the loop runs zero times
                // and the text is blank; two lines give "line0\nline1\n", with a trailing newline.
                for (i in 0..address.maxAddressLineIndex) {
                    strBuilder.append(address.getAddressLine(i)).append("\n")
                }
                // Blank text falls back to the "address not found" string resource.
                LuvabetPawsContentActivity.userAddress = strBuilder.toString().takeUnless { it.isBlank() }
                    ?: getString(R.string.your_address_was_not_found)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        // Called on every resume, so the activity gets true again whenever this screen returns to
        // the foreground.
        super.onResume()
        (requireActivity() as LuvabetPawsContentActivity).changeSystemParam(true)
    }
}
