/*
 * Data Binding adapters that set an ImageView's content from layout attributes. A Bitmap or
 * drawable resource is set directly, while a URL or other source goes through Glide with optional
 * placeholder and error drawables, either plain, cropped to a circle or with rounded corners. The
 * Glide adapters share one pattern: build RequestOptions, add error and placeholder when given,
 * then load the placeholder as a thumbnail request that is shown until the main load finishes.
 */
package com.rainy.databinding.imageView

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.rainy.ktx.dp2px
import kotlin.jvm.JvmStatic

object ImageViewBindingAdapter {

    private const val TAG = "ImageViewBindingAdapter"

    /**
     * Both android:src adapters share one attribute, and Data Binding picks this one for a Bitmap
     * expression and the next one for an Int resource id.
     */
    @BindingAdapter("android:src")
    @JvmStatic
    fun ImageView.setBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun ImageView.setSrc(@DrawableRes resId: Int) {
        setImageResource(resId)
    }

    /**
     * Because requireAll is false, any subset of these attributes may be set, and an unset
     * placeholder or error arrives as null and is skipped.
     */
    @BindingAdapter(value = ["load_url", "load_placeholder", "load_error"], requireAll = false)
    @JvmStatic
    fun ImageView.loadUrl(
        url: String,
        @DrawableRes
        placeholder: Int? = null,
        error: Int? = null,
    ) {
        // Each options call returns the options to use, so the result is reassigned rather than
        // dropped.
        var options: RequestOptions = RequestOptions()
        error?.let {
            options = options.error(it)
        }
        placeholder?.let {
            options = options.placeholder(it)
        }
        // The thumbnail loads only the placeholder resource with none of the options applied, so
        // it appears plain.
        val thumbnailRequest = Glide.with(this)
            .load(placeholder)
        Glide.with(this)
            .load(url)
            .apply(options)
            .thumbnail(thumbnailRequest)
            .into(this)
    }

    @BindingAdapter(value = ["load_circle", "load_placeholder", "load_error"], requireAll = false)
    @JvmStatic
    fun ImageView.loadCircleImage(
        res: Any?,
        @DrawableRes
        placeholder: Int? = null,
        error: Int? = null,
    ) {
        // circleCropTransform() is auto-cloned, so the returned copy must be kept
        var options: RequestOptions = RequestOptions
            .circleCropTransform()

        error?.let {
            options = options.error(it)
        }
        placeholder?.let {
            options = options.placeholder(it)
        }
        // The placeholder thumbnail is circle-cropped too, so it matches the shape of the final
        // image.
        val thumbnailRequest: RequestBuilder<Drawable> = Glide
            .with(this)
            .load(placeholder)
            .apply(
                RequestOptions()
                    .circleCrop()
            )

        Glide
            .with(this)
            .load(res)
            .apply(options)
            .thumbnail(thumbnailRequest)
            .into(this)
    }


    @BindingAdapter(
        value = [
            "load_rounded",
            "rounding_radius",
            "load_placeholder",
            "load_error"
        ],
        requireAll = false
    )
    @JvmStatic
    fun ImageView.loadRoundedCorners(
        res: Any,
        radius: Int,
        @DrawableRes
        placeholder: Int? = null,
        error: Int? = null
    ) {
        // The radius is given in dp and converted to pixels; for example 8 becomes 8 × density, so
        // 24 px at density 3. Without a radius the image is not rounded.
        var options: RequestOptions = if (radius == 0) RequestOptions() else RequestOptions
            .bitmapTransform(RoundedCorners(radius.dp2px()))
        error?.let {
            options = options.error(it)
        }
        placeholder?.let {
            options = options.placeholder(it)
        }
        // Here the thumbnail reuses the same options, so the placeholder is rounded with the same
        // radius.
        val thumbnailRequest = Glide.with(this)
            .load(placeholder)
            .apply(options)
        Glide.with(this)
            .load(res)
            .apply(options)
            .thumbnail(thumbnailRequest)
            .into(this)
    }
}
