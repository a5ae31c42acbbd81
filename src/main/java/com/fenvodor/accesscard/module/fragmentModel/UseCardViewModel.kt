/*
 * Exposes the card type, card name and number that UseCardFragment.start placed in the launch
 * bundle.
 */
package com.fenvodor.accesscard.module.fragmentModel

import android.app.Application
import android.os.Bundle
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.module.base.MYBaseViewModel

class UseCardViewModel(val app: Application, bundle: Bundle) : MYBaseViewModel(app) {

    private val mBusCardEntity: BusCardEntity? = bundle.getParcelable("intent_card_bus")
    val type: String? = mBusCardEntity?.cardType
    val name: String? = mBusCardEntity?.cardName
    /**
     * getInt gives 0 when "num" is missing or null, so this is never null.
     */
    val sortNum: Int? = bundle.getInt("num")
}
