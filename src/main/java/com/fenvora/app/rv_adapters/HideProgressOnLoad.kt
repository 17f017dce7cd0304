/*
 * Glide request listener that hides the given spinner by setting it to GONE on both success and
 * failure, so no outcome leaves it showing.
 */
package com.fenvora.app.rv_adapters

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides a photo's loading spinner once Glide has shown the photo or given up on it.
 */
class HideProgressOnLoad(private val progress: View) : RequestListener<Drawable> {
    /**
     * Both callbacks return false, which leaves Glide to update the target itself: the image on
     * success, its error handling on failure.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        progress.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progress.visibility = View.GONE
        return false
    }
}
