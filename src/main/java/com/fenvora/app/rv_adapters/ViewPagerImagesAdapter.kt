/*
 * Pages through a fixed list of image URL strings, one image per page, each loaded by Glide with a
 * cross-fade. Every bind resets the placeholder and spinner visibility before loading, because
 * holders are reused across pages.
 */
package com.fenvora.app.rv_adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvora.app.databinding.VetDetailsImageBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ViewPagerImagesAdapter(private val imagesListStrings: List<String>) :
    RecyclerView.Adapter<ViewPagerImagesAdapter.ViewPagerViewHolder>() {

    /**
     * One page per string, so an empty list shows no pages.
     */
    override fun getItemCount(): Int {
        return imagesListStrings.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        return ViewPagerViewHolder(
            VetDetailsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        holder.setData(imagesListStrings[position])
    }

    inner class ViewPagerViewHolder(val imageBinder: VetDetailsImageBinding) :
        RecyclerView.ViewHolder(imageBinder.root) {

        /**
         * The loading spinner is shown only for a non-blank URL, until the photo loads or fails.
         * The placeholder is shown instead when the string is blank.
         */
        fun setData(imageUrl: String) {
            // Only the exact empty string counts as missing. A string of spaces still shows the
            // spinner and is passed to Glide as a URL.
            if (imageUrl == ""){
                imageBinder.noImageLayout.visibility = View.VISIBLE
                imageBinder.imageLoadingProgress.visibility = View.GONE
            }else{
                imageBinder.noImageLayout.visibility = View.GONE
                imageBinder.imageLoadingProgress.visibility = View.VISIBLE
            }
            // This request runs for the empty string too, with the same cross-fade and listener as
            // any other URL.
            Glide
                .with(imageBinder.root.context)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(HideProgressOnLoad(imageBinder.imageLoadingProgress))
                .into(imageBinder.vetDetailsImage)
        }
    }
}
