/*
 * Fills one clinic preview row with name, address, formatted distance, a placeholder or spinner
 * state, and the first photo loaded through Glide. Glide gets a HideProgressOnLoad listener built
 * around the spinner. Tapping the row reports true to the callback, and the map button reports
 * false.
 */
package com.fenvora.app.rv_adapters

import android.view.View
import com.bumptech.glide.Glide
import com.fenvora.app.databinding.SchemeVetClicnicPreviewBinding
import androidx.recyclerview.widget.RecyclerView

class VetClinicViewHolder(private val binding: SchemeVetClicnicPreviewBinding): RecyclerView.ViewHolder(binding.root) {

    var clickClinic: ((showInfo: Boolean, VetClinic) -> Unit)? = null

    fun visualise(clinic: VetClinic){
        // Listeners are set again on every bind because holders are recycled. They read
        // clickClinic only when tapped, so the callback that the adapter assigns after visualise
        // still applies.
        binding.root.setOnClickListener {
            clickClinic?.invoke(true, clinic)
        }
        binding.placeName.text = clinic.name
        binding.placeAddress.text = clinic.address
        // Distances above 1000 are shown in kilometres with one decimal in the default locale, so
        // 1534 gives "1.5km", while exactly 1000 stays "1000m".
        binding.distanceToPlace.text = if (clinic.distance > 1000) String.format("%.1f", clinic.distance.toFloat() / 1000) + "km" else clinic.distance.toString() + "m"
        binding.loadingProgress.visibility =
            if (clinic.photos.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        binding.noImageLayout.visibility =
            if (clinic.photos.isNullOrEmpty()) View.VISIBLE
            else View.GONE
        binding.showOnMapButton.setOnClickListener {
            clickClinic?.invoke(false, clinic)
        }
        clinic.photos?.let {
            // An empty string anywhere in the list overrides the states set above to placeholder
            // without spinner, yet Glide is still asked to load the first entry.
            if (it.contains("")) {
                binding.loadingProgress.visibility = View.GONE
                binding.noImageLayout.visibility = View.VISIBLE
            }
            if (it.isNotEmpty()) {
                Glide
                    .with(binding.root)
                    .load(it.first())
                    .listener(HideProgressOnLoad(binding.loadingProgress))
                    .into(binding.clinicPreview)
            }
        }
    }
}
