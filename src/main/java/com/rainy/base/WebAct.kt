/*
 * Builds its layout in code, a bar with back button and title above a WebView filling the rest,
 * from intent extras, then loads the url. Registered start actions and lifecycle observers are
 * applied first, so they see every WebAct.
 */
package com.rainy.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rainy.ktx.dp2px

/**
 * 网页: shows the extra "url" under a title bar ("title", "titleColor", "backRes"), which is gone
 * when "hasTitle" (startWebAct's isGoneActionBar) is true.
 */
class WebAct : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each registered start action runs with this activity, and each shared observer follows
        // its lifecycle.
        BaseActManager.actionsStart.forEach { it(this) }
        BaseActManager.observers.forEach { lifecycle.addObserver(it) }
        val back = ImageView(this).apply {
            // backRes arrives as a serializable Int; without it the AppCompat back arrow is used.
            setImageResource(intent.getSerializableExtra("backRes") as Int? ?: androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setPadding(12.dp2px(), 12.dp2px(), 12.dp2px(), 12.dp2px())
            setOnClickListener { finish() }
        }
        val title = TextView(this).apply {
            text = intent.getStringExtra("title")
            setTextColor(intent.getIntExtra("titleColor", Color.BLACK))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(back)
            addView(title)
            // The default is true, so the bar stays hidden unless the extra is false.
            if (intent.getBooleanExtra("hasTitle", true)) visibility = View.GONE
        }
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            // With a WebViewClient set, links open inside this WebView instead of another app.
            webViewClient = WebViewClient()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Height 0 with weight 1 makes the WebView take all the height the bar leaves.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // A missing url loads an empty string.
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity so it releases its resources first.
        webView.destroy()
        super.onDestroy()
    }
}
