/*
 * Shows one vet clinic's details: the clinic comes from the current navigation screen and fills
 * the name, address and distance fields, and its photos feed a ViewPager2 that reports page
 * changes to the ViewModel. The ViewModel, keyed by clinic name, holds the saved flag and a list
 * of per-photo flags, and observing that list redraws a row of dots marking the current photo. The
 * map, back and heart buttons hand off to a maps intent, the navigator and the ViewModel.
 */
package com.fenvora.app.layouts.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.R
import com.fenvora.app.databinding.FragmentVetClinicDetailsBinding
import com.fenvora.app.navigation.NavigationHolder
import com.fenvora.app.rv_adapters.VetClinic
import com.fenvora.app.rv_adapters.ViewPagerImagesAdapter
import kotlinx.coroutines.launch

class FragmentVetClinicDetails : Fragment() {

    /**
     * Inflated once per fragment instance with no parent, and onCreateView returns its root each
     * time.
     */
    private val fragmentBinder: FragmentVetClinicDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentVetClinicDetailsBinding
            .inflate(LayoutInflater.from(requireContext()), null, false)
            .also {
                lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                    }
                }

            }
    }

    /**
     * Read lazily from the navigator's current screen, which must be a VetClinicDetails screen or
     * the cast throws.
     */
    private val vetClinic: VetClinic by lazy {
        val screen = NavigationHolder.navigator.screenResolver.getScreen(this)
        (screen as NavigationHolder.VetClinicDetails).vetClinic
    }

    /**
     * The factory gets the clinic name, so first access also resolves vetClinic.
     */
    private val viewModel by viewModels<VetClinicDetailsViewModel> { VetClinicDetailsViewModel.Factory(vetClinic.name) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return fragmentBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set screen info
        fragmentBinder.clinicName.text = vetClinic.name
        fragmentBinder.clinicAddress.text = vetClinic.address
        // Distances over 1000 are shown in kilometres with one decimal, so 1500 gives "1.5km",
        // while exactly 1000 gives "1000m". The decimal mark follows the default locale.
        fragmentBinder.clinicDistance.text =
            if (vetClinic.distance > 1000) String.format("%.1f", vetClinic.distance.toFloat() / 1000) + "km"
            else vetClinic.distance.toString() + "m"

        // add listener to map btn
        fragmentBinder.showOnMapButton.setOnClickListener {
            // When the address equals the not-found text, the map opens on the raw coordinates;
            // otherwise the encoded address is sent as a search query.
            val mapUri = when (vetClinic.address) {
                "Address not found" -> "geo:" + vetClinic.latitude + "," + vetClinic.longitude
                else -> "geo:0,0?q=" + Uri.encode(vetClinic.address)
            }
            Intent(Intent.ACTION_VIEW, Uri.parse(mapUri)).apply { setPackage("com.google.android.apps.maps") }
                .also { startActivity(it) }
        }

        // set lobby btn listener
        fragmentBinder.lobbyButton.setOnClickListener {
            NavigationHolder.navigator.goBack()
        }

        // set saved heart img listener
        fragmentBinder.savedHeartImg.setOnClickListener { viewModel.changeSavedClinic(vetClinic) }
        // The icon follows the ViewModel's flag, so a tap changes the image only after
        // changeSavedClinic publishes a new value.
        viewModel.isSavedClinic.observe(viewLifecycleOwner) { isSaved ->
            fragmentBinder.savedHeartImg.setImageResource(
                if (isSaved) R.drawable.src_heart_filled else R.drawable.src_heart_outlined
            )
        }

        // set toolbar slide effect
        viewModel.photosPage.observe(viewLifecycleOwner) { pages ->
            fragmentBinder.toolbarLayout.removeAllViews()
            // Each entry yields one dot: true entries get the light colour and the others get the
            // dark one.
            for (isCurrentPage in pages) {
                val circle = CardView(requireContext())

                val dotWidthDp = 14f
                val dotHeightDp = 14f
                val dotMarginDp = 2f
                // Converts dp to px and rounds: at density 2.0, 14dp gives 28.5, which truncates
                // to 28px.
                val params = FrameLayout.LayoutParams(
                    (dotWidthDp * resources.displayMetrics.density + 0.5).toInt(),
                    (dotHeightDp * resources.displayMetrics.density + 0.5).toInt(),
                )
                params.marginStart = (dotMarginDp * resources.displayMetrics.density + 0.5).toInt()
                params.marginEnd = (dotMarginDp * resources.displayMetrics.density + 0.5).toInt()

                circle.layoutParams = params

                val darkColor = resources.getColor(R.color.shade_dark)
                val lightColor = resources.getColor(R.color.green_shade_2)
                val colorToSet = if (isCurrentPage) lightColor else darkColor
                circle.setCardBackgroundColor(colorToSet)

                val dotRadiusDp = 7
                // A 7dp radius is half the 14dp side, which makes the card a circle. The +0.5
                // stays as a fraction because the radius is a float.
                circle.radius = (dotRadiusDp * resources.displayMetrics.density + 0.5).toFloat()
                circle.elevation = 0f

                fragmentBinder.toolbarLayout.addView(circle)
            }
        }

        fragmentBinder.clinicImagesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change goes to the ViewModel, and the resulting photosPage update
                // redraws the dots above.
                viewModel.movePage(position)
            }
        })

        // set image pictures adapter
        val clinicPhotos = vetClinic.photos?.toMutableList() ?: mutableListOf<String>()
        // A single placeholder entry keeps at least one page, so neither the pager nor the dot row
        // is empty.
        if (clinicPhotos.isEmpty()) clinicPhotos.add("")

        // set slide effect toolbar only on first creation, or when the ViewModel is new (the
        // process was killed)
        if (savedInstanceState == null || viewModel.photosPage.value.isNullOrEmpty()) viewModel.initPages(clinicPhotos.size)

        // The adapter gets the same list whose size initPages used, so dots and pages match one to
        // one.
        fragmentBinder.clinicImagesViewPager.adapter = ViewPagerImagesAdapter(clinicPhotos)

    }

    /**
     * The host must be LuvabetPawsContentActivity, and the system setting is applied again on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as LuvabetPawsContentActivity).changeSystemParam(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putByte("1", 0x01)
    }
}
