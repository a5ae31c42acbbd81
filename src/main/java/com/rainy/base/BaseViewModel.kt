package com.rainy.base

import androidx.lifecycle.ViewModel

/**
 * Root of the library's view models (RecyclerAndroidViewModel and its subclasses).
 */
open class BaseViewModel : ViewModel()
