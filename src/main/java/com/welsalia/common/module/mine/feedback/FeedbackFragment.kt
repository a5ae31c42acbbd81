/*
 * Shows the feedback form and hands a submit click to FeedbackViewModel.submit, whose callback
 * drives the page. The button stays disabled while the request runs; a success toast closes the
 * page, and a failure toast leaves the form open for another try. Koin supplies the view model.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyFragmentFeedbackBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 意见反馈: the content (required) and a contact go to the server; the page closes once sent.
 */
class FeedbackFragment : BaseVMFragment<AhzyFragmentFeedbackBinding, FeedbackViewModel>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(FeedbackFragment::class.java)
        }
    }

    override val mViewModel: FeedbackViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolBar?.title = getString(R.string.ahzy_feedback_title)
        mViewBinding.btnSubmit.setOnClickListener {
            // The content is trimmed before the check, so a field of only spaces counts as empty
            // and nothing is sent.
            val content = mViewBinding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                toast(getString(R.string.ahzy_feedback_empty))
                return@setOnClickListener
            }
            // Disabling the clicked button keeps repeated taps from sending the same feedback
            // again before the answer comes.
            it.isEnabled = false
            // A contact left blank or made only of spaces is sent as null rather than as an empty
            // string.
            mViewModel.submit(content, mViewBinding.etContact.text.toString().trim().ifEmpty { null }) { success ->
                it.isEnabled = true
                if (success) {
                    toast(getString(R.string.ahzy_feedback_success))
                    IntentUtils.finish(this)
                } else {
                    toast(getString(R.string.ahzy_feedback_fail))
                }
            }
        }
    }
}
