/*
 * Checks PermissionsLauncher asking for CAMERA and RECORD_AUDIO. When all are already granted,
 * onGranted runs. When the user refuses, onDenied gets the refused ones, unless the system would
 * show a rationale, in which case onExplain gets them. answer plays the system dialog's reply.
 */
package com.rainy.launcher

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsLauncherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The activity is only created here, because AndroidX requires result launchers to be
     * registered before the activity starts. The launcher is built on the next line, and launch
     * then starts and resumes the activity.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val launcher = PermissionsLauncher(controller.get())
    private val heard = mutableListOf<String>()

    private fun launch() {
        controller.start().resume()
        launcher.launch(CAMERA, RECORD_AUDIO)
            .onGranted { heard += "granted" }
            .onDenied { heard += "denied $it" }
            .onExplain { heard += "explain $it" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user answers the system dialog: CAMERA granted, RECORD_AUDIO refused. */
    private fun answer() {
        // Robolectric keeps the last permission request, so its request code can be answered.
        val request = shadowOf(controller.get()).lastRequestedPermission
        // The results follow the order of the request: CAMERA granted, RECORD_AUDIO refused.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun granted() {
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        // With both permissions held, onGranted runs without any answer being needed.
        launch()
        assertEquals(listOf("granted"), heard)
    }

    @Test
    fun deniedForGood() {
        shadowOf(app).denyPermissions(CAMERA, RECORD_AUDIO)
        launch()
        answer()
        // Only the refused permission is reported.
        assertEquals(listOf("denied [$RECORD_AUDIO]"), heard)
    }

    @Test
    fun deniedButAskable() {
        shadowOf(app).denyPermissions(CAMERA, RECORD_AUDIO)
        // A pending rationale for RECORD_AUDIO turns the refusal into an explain.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        launch()
        answer()
        assertEquals(listOf("explain [$RECORD_AUDIO]"), heard)
    }
}
