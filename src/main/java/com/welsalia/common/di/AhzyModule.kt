/*
 * Declares two Koin modules. netModule holds singletons for the Moshi instance and two Retrofit
 * API clients. viewModelModule builds view models from the Application and the MainApi held in the
 * container, and WeChatLoginViewModel also receives a Bundle supplied by the caller.
 */
package com.welsalia.common.di

import android.app.Application
import android.os.Bundle
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.module.web.WebPageViewModel
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import com.welsalia.common.net.MainApi
import com.welsalia.common.net.SimpleRequestApi
import com.squareup.moshi.Moshi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AhzyModule {

    val netModule = module {
        // get() resolves the Moshi single declared below. Koin builds singles on first request by
        // default, so declaring it later in the block works.
        single {
            provideRetrofit(moshi = get())
                .create(MainApi::class.java)
        }

        // A second client built without the shared Moshi argument.
        single {
            provideSimpleRetrofit()
                .create(SimpleRequestApi::class.java)
        }

        single<Moshi> {
            // newBuilder copies the base instance's adapters, so this Moshi can be extended
            // without changing the base one.
            MoshiBase.getInstance().newBuilder()
                .build()
        }
    }

    val viewModelModule = module {
        viewModel {
            BaseViewModel(get<Application>())
        }

        viewModel {
            // FeedbackViewModel and WebPageViewModel both need the MainApi single from netModule,
            // so that module must be loaded as well.
            FeedbackViewModel(get<Application>(), get<MainApi>())
        }

        viewModel {
            WebPageViewModel(get<Application>(), get<MainApi>())
        }

        // 参数为登录页传入的 Bundle
        viewModel { (bundle: Bundle) ->
            WeChatLoginViewModel(get<Application>(), bundle)
        }

        viewModel {
            AccountSettingViewModel(get<Application>())
        }

        viewModel {
            AhzyMineViewModel(get<Application>())
        }
    }
}
