/*
 * Opens FeedbackFragment through its start helper and hosts it in a FragmentContainerActivity
 * built from the intent the plain activity sent. Submitting empty content only shows a prompt
 * toast. Submitting content and contact posts both to ApiServer, shows a success toast and
 * finishes the page. The test waits for the finish because the post is asynchronous.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Activity
import apiserver.ApiServer
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.common.R
import com.welsalia.common.TestApp
import com.welsalia.common.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FeedbackFragmentTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Rebuilds the started container activity from the last intent the plain activity fired, so it
     * must be called after a start helper.
     */
    private fun host() = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

    @After
    fun tearDown() = ApiServer.reset()

    @Test
    fun feedbackIsPostedAndThePageCloses() {
        FeedbackFragment.start(activity)
        val page = host()
        page.findViewById<android.widget.Button>(R.id.btn_submit).performClick()
        // With no content, the submit stops at a prompt toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())

        page.findViewById<android.widget.EditText>(R.id.et_content).setText("读卡很快")
        page.findViewById<android.widget.EditText>(R.id.et_contact).setText("qq 10000")
        page.findViewById<android.widget.Button>(R.id.btn_submit).performClick()
        // Finishing is the last step after the post succeeds, so waiting on isFinishing also waits
        // for the request.
        awaitMain { page.isFinishing }
        // The list holds a single entry, which proves the first, empty submit posted nothing.
        assertEquals(listOf(mapOf("content" to "读卡很快", "contact" to "qq 10000")), ApiServer.feedbacks())
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }
}
