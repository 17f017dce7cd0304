package com.fenvora.app.rv_adapters

import android.view.View
import com.bumptech.glide.Glide
import com.fenvora.app.databinding.SchemeVetClicnicPreviewBinding
import androidx.recyclerview.widget.RecyclerView

class VetClinicViewHolder(private val root: SchemeVetClicnicPreviewBinding): RecyclerView.ViewHolder(root.root) {

    var clickClinic: ((showInfo: Boolean, VetClinic) -> Unit)? = null

    /**
     * Clicking the card reports true and the map button reports false, so the caller can tell
     * which one was tapped.
     */
    fun visualise(clinic: VetClinic){
        root.root.setOnClickListener {
            clickClinic?.invoke(true, clinic)
        }
        root.placeName.text = clinic.name
        root.placeAddress.text = clinic.address
        // Above 1000 m this shows kilometres with one decimal, e.g. 1500 gives "1.5km" and 1000
        // gives "1000m". The decimal separator follows the default locale.
        root.distanceToPlace.text = if (clinic.distance > 1000) "" + String.format("%.1f", clinic.distance.toFloat() / 1000) + "km" else clinic.distance.toString() + "m"
        root.placeName.text = clinic.name
        root.loadingProgress.visibility =
            if (clinic.photos.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        root.noImageLayout.visibility =
            if (clinic.photos.isNullOrEmpty()) View.VISIBLE
            else View.GONE
        root.showOnMapButton.setOnClickListener {
            clickClinic?.invoke(false, clinic)
        }
        // A list holding a blank entry switches to the placeholder. The first entry is still
        // passed to Glide.
        clinic.photos?.let {
            if (it.contains("")) {
                root.loadingProgress.visibility = if (it.contains("")) View.GONE else View.VISIBLE
                root.noImageLayout.visibility = if (it.contains("")) View.VISIBLE else View.GONE
            }
            if (it.isNotEmpty()) {
                Glide
                    .with(root.root)
                    .load(it.first())
                    .listener(HideProgressOnLoad(root.loadingProgress))
                    .into(root.clinicPreview)
            }
        }
    }
}
