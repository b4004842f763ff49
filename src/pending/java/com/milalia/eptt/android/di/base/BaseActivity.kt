package com.milalia.eptt.android.di.base

import androidx.lifecycle.ViewModelProvider
import app.support.ImagePickerHost
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Base of the app's main-screen activities: hands out the injectors of its fragments and holds
 * the injected view model factories that its view model suppliers read.
 */
abstract class BaseActivity : ImagePickerHost(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var eschatFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eschatViewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
