/*
 * Declares the Koin dependency graph: netModule supplies one shared API service, and
 * viewModelModule builds each screen's view model. Each get() argument is resolved by its
 * parameter type from whatever modules are loaded, such as the API provided by netModule.
 */
package com.fenvodor.accesscard.di

import android.os.Bundle
import com.fenvodor.accesscard.data.net.RetrofitServiceProvider
import com.fenvodor.accesscard.module.activityModel.AddBankViewModel
import com.fenvodor.accesscard.module.activityModel.AddCreditViewModel
import com.fenvodor.accesscard.module.activityModel.AddIdViewModel
import com.fenvodor.accesscard.module.activityModel.ReadCardActivityViewModel
import com.fenvodor.accesscard.module.activityModel.ReadCardDialogViewModel
import com.fenvodor.accesscard.module.cardPackage.CardPackageFragmentViewModel
import com.fenvodor.accesscard.module.fragmentModel.BankViewModel
import com.fenvodor.accesscard.module.fragmentModel.BusViewModel
import com.fenvodor.accesscard.module.fragmentModel.CreditViewModel
import com.fenvodor.accesscard.module.fragmentModel.DoorViewModel
import com.fenvodor.accesscard.module.fragmentModel.IDViewModel
import com.fenvodor.accesscard.module.fragmentModel.UseCardViewModel
import com.fenvodor.accesscard.module.history.HistoryFragmentViewModel
import com.fenvodor.accesscard.module.home.HomeFragmentViewModel
import com.fenvodor.accesscard.module.home.HomeTabViewModel
import com.fenvodor.accesscard.module.mine.MineFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Because the modules are vals of an object, each is built once, on first access to AppModule.
 */
object AppModule {

    /**
     * 数据请求相关的依赖
     */
    val netModule =  module {
        // A single definition is created on first request and then shared by every get() of its
        // type; only mainApi is kept from the constructed provider.
        single {
            RetrofitServiceProvider().mainApi
        }
    }


    val viewModelModule = module {
        // The Bundle is a runtime parameter, so callers must pass it through parametersOf when
        // requesting this view model.
        viewModel { (arg: Bundle) -> UseCardViewModel(get(), arg) }
        // Unlike single, viewModel definitions create instances through Android's ViewModel
        // machinery, so each owner gets its own instance that survives configuration changes.
        viewModel { ReadCardDialogViewModel(get()) }
        viewModel{ AddIdViewModel(get())}
        viewModel{ AddCreditViewModel(get())}
        viewModel{ AddBankViewModel(get())}
        viewModel{ IDViewModel(get())}
        viewModel{ DoorViewModel(get())}
        viewModel{ CreditViewModel(get())}
        viewModel{ BusViewModel(get())}
        viewModel{ BankViewModel(get())}
        // Like UseCardViewModel, this one must be requested with a Bundle through parametersOf, or
        // resolution fails when the parameter is destructured.
        viewModel {(arg:Bundle) -> ReadCardActivityViewModel(get(),arg)  }
        viewModel { HistoryFragmentViewModel(get()) }
        // Both arguments are resolved by type; if a type has no definition in the loaded modules,
        // creation fails.
        viewModel { MineFragmentViewModel(get(),get()) }
        viewModel { CardPackageFragmentViewModel(get()) }
        viewModel { HomeFragmentViewModel(get()) }
        viewModel { HomeTabViewModel(get()) }
    }
}
