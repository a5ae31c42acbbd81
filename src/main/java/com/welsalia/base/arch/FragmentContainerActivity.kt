package com.welsalia.base.arch

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the fragment that IntentStarter.startFragment names, with the started data as its
 * arguments.
 */
class FragmentContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // after a re-creation the fragment manager restores the fragment itself
        if (savedInstanceState == null) {
            // The class name is required: without the extra, !! throws.
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            // Null when no arguments were started with the fragment.
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            // Added into the activity's own content frame; no layout is set.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_FRAGMENT = "base_fragment_class"
        const val EXTRA_ARGUMENTS = "base_fragment_arguments"
    }
}
