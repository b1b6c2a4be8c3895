/*
 * A Glide listener that writes each failed image load to the error log, with the requested model
 * and the exception, and does nothing on success.
 */
package com.quanoto.iprenatal.ui.chat

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Logs a failed image load. Returning false lets Glide go on as usual in both cases.
 */
class ImageErrorLogger : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // e may be null, and Log.e then logs just the message.
        Log.e(TAG, "Image load failed: $model", e)
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean =
        false

    companion object {
        private const val TAG = "ImageErrorLogger"
    }
}
