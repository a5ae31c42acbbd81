/*
 * Registers data-binding adapters for android:src so a layout can bind either a Bitmap or a
 * drawable resource id to an ImageView.
 */
package com.fenvodor.accesscard.util

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ImageViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("android:src")
    fun ImageView.setSrc(bitmap: Bitmap) {
        this.setImageBitmap(bitmap)
    }

    /**
     * Data binding chooses between the two overloads by the type of the bound expression.
     */
    @JvmStatic
    @BindingAdapter("android:src")
    fun ImageView.setSrc(resId : Int){
        this.setImageResource(resId)
    }
}
