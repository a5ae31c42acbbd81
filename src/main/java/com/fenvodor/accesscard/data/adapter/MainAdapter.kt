/*
 * Binding adapters that set a card view's background colour and its icon from layout attributes.
 */
package com.fenvodor.accesscard.data.adapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.fenvodor.accesscard.R

/** 公交卡、门禁卡的卡面颜色，按 sortNum 轮换 */
private val cardBackgrounds = intArrayOf(R.color.card_bg_0, R.color.card_bg_1, R.color.card_bg_2)

@BindingAdapter("cardBg")
fun changeBg(view: View, sortNum: Int) {
    // floorMod keeps the index in 0..2 even for negative input. For example, sortNum 4 gives
    // card_bg_1 and sortNum -1 gives card_bg_2.
    view.setBackgroundResource(cardBackgrounds[Math.floorMod(sortNum, cardBackgrounds.size)])
}

@BindingAdapter("sortNum", "cardType")
fun changeImg(view: ImageView, sortNum: Int, cardType: String?) {
    // Only an exact match with the literal 门禁卡 picks package_door. Any other type, including null,
    // gets package_bus.
    view.setImageResource(if (cardType == "门禁卡") R.mipmap.package_door else R.mipmap.package_bus)
}
