package com.rainy.databinding.imageView

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.fenvodor.accesscard.R
import com.rainy.databinding.imageView.ImageViewBindingAdapter.loadRoundedCorners
import com.rainy.databinding.imageView.ImageViewBindingAdapter.loadUrl
import com.rainy.databinding.imageView.ImageViewBindingAdapter.setSrc
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageViewBindingAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fixed 40×40 size lets Glide start loading without waiting for a layout pass.
     */
    private fun image() = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(40, 40) }
    private fun color(view: ImageView) = (view.drawable as? ColorDrawable)?.color

    /** Glide answers on the main thread. */
    private fun await(done: () -> Boolean) {
        // Up to 250 rounds of 20 ms, about 5 s. The main looper is idled each round so Glide's
        // callbacks run. The last assert reports a timeout.
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
        assertTrue(done())
    }

    @Test
    fun srcAndGlideLoaders() {
        val (first, second, third) = listOf(R.color.card_bg_0, R.color.card_bg_1, R.color.card_bg_2).map { app.getColor(it) }
        val icon = image()
        // setSrc shows the resource at once, with no wait.
        icon.setSrc(R.color.card_bg_0)
        assertEquals(first, color(icon))

        // a url that can't load: the placeholder at once, then the error image
        val photo = image()
        photo.loadUrl("/missing/photo.png", R.color.card_bg_1, R.color.card_bg_2)
        // The placeholder is checked straight after the call, before any idle.
        assertEquals(second, color(photo))
        await { color(photo) == third }

        // a resource loads (no placeholder: the only bitmap is the image)
        val card = image()
        card.loadRoundedCorners(R.mipmap.package_bus, 8)
        await { card.drawable is BitmapDrawable }
        // rounding_radius left out of the layout: the image loads unrounded
        val square = image()
        square.loadRoundedCorners(R.mipmap.package_bus, 0)
        await { square.drawable is BitmapDrawable }
    }
}
