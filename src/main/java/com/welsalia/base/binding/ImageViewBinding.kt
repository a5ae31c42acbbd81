package com.welsalia.base.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * Loads the image at [url] into [imageView] with Glide, showing [placeholder] while it loads and
 * [error] if it fails.
 */
fun bindSrcToImage(imageView: ImageView, url: String, placeholder: Drawable?, error: Drawable?) {
    Glide.with(imageView).load(url).placeholder(placeholder).error(error).into(imageView)
}
