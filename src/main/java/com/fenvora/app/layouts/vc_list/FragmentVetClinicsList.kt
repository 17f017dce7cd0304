/*
 * Shows the vet clinics found around the user within a selectable search radius, and lets the user
 * open a clinic's details or a map app for it. Button clicks send radius and retry requests to
 * VetClinicsListViewModel. The fragment observes that model's currentRadius and clinicsState and
 * redraws the radius buttons, spinner, failure layout and list on each emission. The adapter
 * callback's boolean chooses between navigating forward through NavigationHolder and launching a
 * geo intent.
 */
package com.fenvora.app.layouts.vc_list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.R
import com.fenvora.app.databinding.FragmentVetClinicsListBinding
import com.fenvora.app.navigation.NavigationHolder
import com.fenvora.app.rv_adapters.VetClinicAdapter
import kotlinx.coroutines.launch

class FragmentVetClinicsList : Fragment() {

    private val viewModel by viewModels<VetClinicsListViewModel>()

    /**
     * A true first argument opens the details screen for that clinic, and false hands the clinic's
     * location to a map app.
     */
    private val vetClinicsAdapter = VetClinicAdapter { showInfo, vetClinic ->
        if (showInfo) {
            NavigationHolder.navigator.goForward(NavigationHolder.VetClinicDetails(vetClinic))
        } else {
            // The literal "Address not found" marks a clinic with no usable address, so its
            // coordinates are used instead: latitude 52.1 and longitude 4.3 give "geo:52.1,4.3".
            // Any other address is URL-encoded into a text query on point 0,0.
            val geoIntent = if (vetClinic.address == "Address not found") {
                val loc = "${vetClinic.latitude},${vetClinic.longitude}"
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:$loc"))
            } else {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + Uri.encode(vetClinic.address))
                )
            }
            // Setting the package makes the intent resolve only to that one map app.
            geoIntent.setPackage("com.google.android.apps.maps")
            startActivity(geoIntent)
        }
    }

    /**
     * Kept in a property, so each onCreateView call returns the same inflated view for this
     * fragment instance.
     */
    private val fragmentBinder by lazy(LazyThreadSafetyMode.NONE) {
        FragmentVetClinicsListBinding.inflate(LayoutInflater.from(requireContext())).also {
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = fragmentBinder.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(fragmentBinder) {
            // Prefills the field from the host activity's shared userAddress.
            userCurrentAddress.setText(LuvabetPawsContentActivity.userAddress)
            clinicsListRV.apply {
                adapter = vetClinicsAdapter
                layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }
            lobbyButton.setOnClickListener {
                NavigationHolder.navigator.goBack()
            }
            retrySearchButton.setOnClickListener {
                viewModel.updateClinics()
            }

            // Each radius button passes the number in its name to the view model, which then
            // publishes it through currentRadius.
            radius500m.setOnClickListener {
                viewModel.changeRadius(500)
            }
            radius1000m.setOnClickListener {
                viewModel.changeRadius(1000)
            }
            radius2000m.setOnClickListener {
                viewModel.changeRadius(2000)
            }
            radius5000m.setOnClickListener {
                viewModel.changeRadius(5000)
            }
            radius10000m.setOnClickListener {
                viewModel.changeRadius(10000)
            }
            radius25000m.setOnClickListener {
                viewModel.changeRadius(25000)
            }
            radius50000m.setOnClickListener {
                viewModel.changeRadius(50000)
            }
            radius100000m.setOnClickListener {
                viewModel.changeRadius(100000)
            }
            // Only the button whose value equals the current radius is fully opaque. For 2000,
            // radius2000m gets 1f and the other seven get 0.5f. A value matching no button dims
            // all eight.
            viewModel.currentRadius.observe(viewLifecycleOwner) { chosenRadius ->
                radius500m.alpha = if (chosenRadius != 500) 0.5f else 1f
                radius1000m.alpha = if (chosenRadius != 1000) 0.5f else 1f
                radius2000m.alpha = if (chosenRadius != 2000) 0.5f else 1f
                radius5000m.alpha = if (chosenRadius != 5000) 0.5f else 1f
                radius10000m.alpha = if (chosenRadius != 10000) 0.5f else 1f
                radius25000m.alpha = if (chosenRadius != 25000) 0.5f else 1f
                radius50000m.alpha = if (chosenRadius != 50000) 0.5f else 1f
                radius100000m.alpha = if (chosenRadius != 100000) 0.5f else 1f
            }
            // Loading shows the spinner, hides the failure layout and empties the list. Found
            // hides the failure layout and fills the list. Any other state shows the failure
            // layout, with search_failed for Failed and the no-clinics text otherwise.
            viewModel.clinicsState.observe(viewLifecycleOwner) { state ->
                searchCentralProgress.isVisible = state == VetClinicsState.Loading
                resultFailedLayout.isGone =
                    state == VetClinicsState.Loading || state is VetClinicsState.Found
                centralTextView.text =
                    getString(if (state == VetClinicsState.Failed) R.string.search_failed else R.string.no_clinics_found_in_current_area)
                if (state is VetClinicsState.Found) {
                    vetClinicsAdapter.vetClinics = state.clinicsList
                    // The whole list is replaced, so every visible row is rebound.
                    vetClinicsAdapter.notifyDataSetChanged()
                }
                if (state == VetClinicsState.Loading) {
                    vetClinicsAdapter.vetClinics = emptyList()
                    vetClinicsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as LuvabetPawsContentActivity).changeSystemParam(true)
    }
}
