/*
 * Shows the card details left in NfcUtils by the last NFC read, logs a history row for that read,
 * and lets the user save the card under a name as a bus or door card. The save button opens a
 * bottom dialog for the type and name. Confirming either inserts a BusCardEntity at once or, when
 * AdOptionUtil enables "reward_save_card", first plays a rewarded video. For the video,
 * mRewardAdShow stores the pending save in fields, and the listener writes it on close only if
 * onReward set isWatch. After a save the activity finishes and opens the matching card screen.
 */
package com.fenvodor.accesscard.module.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.reward.RewardAdHelper
import com.welsalia.topon.module.reward.SimpleATRewardVideoAutoEventListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.databinding.ActivityReadCardBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.db.entity.CardHistoryEntity
import com.fenvodor.accesscard.dialog.ProgressDialog
import com.fenvodor.accesscard.module.activityModel.ReadCardActivityViewModel
import com.fenvodor.accesscard.module.base.MYBaseActivity
import com.fenvodor.accesscard.module.fragment.BusCardFragment
import com.fenvodor.accesscard.module.fragment.DoorCardFragment
import com.fenvodor.accesscard.util.GetTime
import com.fenvodor.accesscard.utils.NfcUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReadCardActivity:MYBaseActivity<ActivityReadCardBinding, ReadCardActivityViewModel>(),PageStateProvider {

    /**
     * Set by onReward and read and reset when the video closes; it stays false if the video is
     * closed before the reward, which leads to the failure toast.
     */
    private var isWatch = false

    /**
     * Created on the first ad-gated save and released in onDestroy.
     */
    private var mRewardAdHelper: RewardAdHelper? = null

    /**
     * Koin hands the intent extras, including the "time" extra from start, to the view model's
     * constructor.
     */
    override val mViewModel: ReadCardActivityViewModel by viewModel {
        parametersOf(intent.extras)
    }

    /**
     * One progress dialog instance is reused for every ad-gated save.
     */
    private val mProgressDialog: ProgressDialog = ProgressDialog.buildDialog("加载中")

    /**
     * Kept in step with onPause/onResume and reported through getPageState, which the activity
     * exposes as a PageStateProvider.
     */
    private var mPageState: PageState = PageState.FOREGROUND

    // The latest confirmed save's name, type and dialog, which the reward listener, attached once,
    // writes and closes.
    private var mSaveName = ""
    private var mSaveIsBus = true
    private var mSaveDialog: Dialog? = null

    companion object {
        /**
         * A null readTime is still put as the "time" extra.
         */
        fun start(any: Any, readTime: String? = null) {
            IntentStarter.create(any)
                .withData("time", readTime)
                .startActivity(ReadCardActivity::class.java)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        mToolBar?.title = "读卡"
        // These values come from NfcUtils' shared state, so a card must have been read before this
        // screen opens.
        mViewBinding.tvReadName.text = NfcUtils.hex
        mViewBinding.tvReadId.text =NfcUtils.dec.toString()
        mViewBinding.tvReadSize.text = NfcUtils.size.toString()
        mViewBinding.tvAddTime.text =GetTime.getCurrentTime(System.currentTimeMillis())

        // Inserts one history row each time this method runs, stamped with the view model's read
        // time.
        mViewModel.executeWithPageState {
            val cardHistoryEntity =  CardHistoryEntity()
            cardHistoryEntity.cardIcon = R.mipmap.package_bank
            cardHistoryEntity.readTime = mViewModel.mReadTime
            val cardHistoryDao = HistoryDataBase.getDataBase().cardHistoryDao
            cardHistoryDao.apply { insert(cardHistoryEntity) }
        }
    }

    fun onClickSave(view: View){
        saveDialog()
    }

    /**
     * Description: 保存Dialog
     * */
    private fun saveDialog() {
        val dialog = Dialog(this, R.style.style_dialog)
        // Bus is the default, so confirming without tapping either option saves a bus card.
        var isBus = true
        // The dialog is shown before its window gets the content view, gravity and layout below.
        dialog.show()
        val window = dialog.window
        val contentView = layoutInflater.inflate(R.layout.dialog_choose_type, null)
        val tvBus = contentView.findViewById<TextView>(R.id.tv_bus)
        val tvDoor = contentView.findViewById<TextView>(R.id.tv_door)
        val edName = contentView.findViewById<EditText>(R.id.ed_get_name)
        tvBus.setOnClickListener {
            tvBus.setBackgroundResource(R.drawable.text_choose_type_bg)
            tvBus.setTextColor(Color.parseColor("#ffffffff"))
            tvDoor.setTextColor(Color.parseColor("#ff666666"))
            tvDoor.setBackgroundResource(R.drawable.text_normal_type_bg)
            isBus = true
        }
        tvDoor.setOnClickListener {
            tvDoor.setBackgroundResource(R.drawable.text_choose_type_bg)
            tvDoor.setTextColor(Color.parseColor("#ffffffff"))
            tvBus.setTextColor(Color.parseColor("#ff666666"))
            tvBus.setBackgroundResource(R.drawable.text_normal_type_bg)
            isBus = false
        }
        contentView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Only an empty name is rejected; a name of spaces passes.
            if (edName.text.isNullOrEmpty()){
                toast("卡片名称不能为空")
            }else{
                mRewardAdShow(edName.text.toString(),isBus,dialog)
            }
        }
        window?.setGravity(Gravity.BOTTOM)
        window?.setContentView(contentView)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun mRewardAdShow(cardName: String,isBus: Boolean,dialog: Dialog) {

        // With the ad enabled the card is written from the reward listener; otherwise it is
        // written directly in the else branch.
        if (AdOptionUtil.adIsShow("reward_save_card")) {
            mSaveName = cardName
            mSaveIsBus = isBus
            mSaveDialog = dialog
            mProgressDialog
                .setMargin(55)
                .setOutCancel(false)
                .show(supportFragmentManager)

            // The helper and its listener are built once and reused, so later saves go through the
            // same listener.
            if (mRewardAdHelper == null) {
                mRewardAdHelper = RewardAdHelper(this, this, object : SimpleATRewardVideoAutoEventListener() {

                    override fun onReward(adInfo: ATAdInfo) {
                        super.onReward(adInfo)
                        isWatch = true
                    }

                    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {
                        super.onRewardedVideoAdClosed(adInfo)
                        mProgressDialog.dismiss()
                        if (isWatch){
                            //写入数据库
                            val isBus = mSaveIsBus
                            mViewModel.executeWithPageState {
                                val busCardEntity = BusCardEntity()
                                busCardEntity.cardName  = mSaveName
                                if (isBus){
                                    busCardEntity.cardType = "公交卡"
                                }else{
                                    busCardEntity.cardType = "门禁卡"
                                }
                                val busCardDao = HistoryDataBase.getDataBase().busCardDao
                                busCardDao.apply { insert(busCardEntity) }
                                // Told and closed only once the card is stored.
                                toast("保存成功")
                                mSaveDialog?.dismiss()
                                IntentUtils.finish(this@ReadCardActivity)
                                if (isBus){
                                    BusCardFragment.start(this@ReadCardActivity)
                                }else{
                                    DoorCardFragment.start(this@ReadCardActivity)
                                }
                            }
                            // Reset right after the write is queued, not after it finishes, so the
                            // next video has to grant a reward again.
                            isWatch = false
                            mViewModel.isShowDialog = false

                        }else{
                            // Closing the video without a reward leaves the save dialog open, so
                            // the user can confirm again.
                            toast("保存失败")
                        }
                    }

                })
            }

            // The reward listener is attached only the first time; it reads the save from the
            // fields set above.
            mRewardAdHelper!!.autoShow("YOUR_PLACEMENT_ID", object : ATRewardVideoAutoLoadListener {

                override fun onRewardVideoAutoLoaded(placementId: String) {
                    // dismissAllowingStateLoss lets the dismiss go through even if the activity's
                    // state has already been saved when the ad callback arrives.
                    mProgressDialog.dismissAllowingStateLoss()
                    toast("视频加载成功")
                }

                override fun onRewardVideoAutoLoadFail(placementId: String, error: AdError) {
                    mProgressDialog.dismissAllowingStateLoss()
                    toast("加载失败")
                }

            })
        } else {
            // Without the ad the confirmed name, type and dialog are used straight from the
            // parameters, with no shared fields.
            mViewModel.executeWithPageState {
                val busCardEntity = BusCardEntity()
                busCardEntity.cardName  = cardName
                // The type is stored as a text label: the bus label when isBus is true, the door
                // label otherwise.
                if (isBus){
                    busCardEntity.cardType = "公交卡"
                }else{
                    busCardEntity.cardType = "门禁卡"
                }
                val busCardDao = HistoryDataBase.getDataBase().busCardDao
                busCardDao.apply { insert(busCardEntity) }
                // Told and closed only once the card is stored.
                toast("保存成功")
                dialog.dismiss()
                IntentUtils.finish(this@ReadCardActivity)
                if (isBus){
                    BusCardFragment.start(this@ReadCardActivity)
                }else{
                    DoorCardFragment.start(this@ReadCardActivity)
                }
            }


        }


    }

    /**
     * Marks the page as in the background while it is not visible.
     */
    override fun onPause() {
        super.onPause()
        mPageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }

    /**
     * Returns the state last set by onPause or onResume, FOREGROUND before either runs.
     */
    override fun getPageState(): PageState = mPageState

    override fun onDestroy() {
        super.onDestroy()
        // Called only on the helper created for an ad-gated save; if none was made, nothing is
        // released.
        mRewardAdHelper?.release()
    }

}
