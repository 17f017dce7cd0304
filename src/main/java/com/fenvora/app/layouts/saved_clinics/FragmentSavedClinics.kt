/*
 * Shows the user's saved vet clinics in a vertical list. onViewCreated wires the adapter and back
 * button, then observes the view model's clinic list, toggling an empty-state message and swapping
 * the adapter's data. Row clicks return through one callback that either opens the clinic's
 * details screen or opens a map app. onResume calls checkClinics each time the screen comes back
 * to the foreground.
 */
package com.fenvora.app.layouts.saved_clinics

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.databinding.FragmentSavedClinicsBinding
import com.fenvora.app.navigation.NavigationHolder
import com.fenvora.app.rv_adapters.VetClinic
import com.fenvora.app.rv_adapters.VetClinicAdapter
import kotlinx.coroutines.launch

class FragmentSavedClinics : Fragment() {
    private val fragmentBinder by lazy(LazyThreadSafetyMode.NONE) {
        FragmentSavedClinicsBinding.inflate(LayoutInflater.from(requireContext())).apply {
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {

                }
            }
        }
    }

    private val viewModel: SavedClinicsViewModel by viewModels()

    /**
     * Created with the fragment, so clicks reach savedClinicsAdapterClickCallback; its rows come
     * only from the observer in onViewCreated.
     */
    private val savedClinicsAdapter = VetClinicAdapter(::savedClinicsAdapterClickCallback)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated lazily on first access without the passed container, and every
        // later access reuses that same instance.
        return fragmentBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinder.apply {
            savedClinicsRV.adapter = savedClinicsAdapter
            savedClinicsRV.layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            lobbyButton.setOnClickListener {
                NavigationHolder.navigator.goBack()
            }
        }

        // Each emission replaces the adapter's whole list, and an empty list shows the
        // no-saved-clinics text; notifyDataSetChanged redraws every row because no diff is
        // computed.
        viewModel.savedClinics.observe(viewLifecycleOwner) {
            fragmentBinder.noSavedClinicsTextView.visibility = if (it.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            savedClinicsAdapter.vetClinics = it
            savedClinicsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * showInfo true navigates to the details screen for the tapped clinic; false opens a map
     * instead. Example: address "12 Main St" becomes "geo:0,0?q=12%20Main%20St".
     */
    private fun savedClinicsAdapterClickCallback(
        showInfo: Boolean,
        vetClinic: VetClinic
    ) {
        if (showInfo) {
            NavigationHolder.navigator.goForward(
                NavigationHolder.VetClinicDetails(vetClinic)
            )
        } else {
            // Without a known address the map is opened at the clinic's coordinates
            val geoUri = if (vetClinic.address == "Address not found") {
                "geo:${vetClinic.latitude},${vetClinic.longitude}"
            } else {
                "geo:0,0?q=${Uri.encode(vetClinic.address)}"
            }
            val gmmIntentUri = Uri.parse(geoUri)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                // Restricts the intent to the Google Maps package, so no other app can handle it.
                setPackage("com.google.android.apps.maps")
            }
            startActivity(mapIntent)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on first creation.
        viewModel.checkClinics()

        (requireActivity() as LuvabetPawsContentActivity).changeSystemParam(true)
    }
}
