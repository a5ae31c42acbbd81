/*
 * Process-wide singleton ViewModel holding a dark-mode LiveData whose value is null until first
 * set.
 */
package com.rainy.basic.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

object SharedViewModel:ViewModel(){
    val darkModel = MutableLiveData<Boolean>()
}
