package com.milalia.eptt.android.di.base

import androidx.lifecycle.ViewModelProvider
import app.support.ImagePickerHost

/**
 * Base of the app's main-screen activities: holds the injected view model factories that its
 * view model suppliers read.
 */
abstract class BaseActivity : ImagePickerHost() {
    lateinit var eschatFactory: ViewModelProvider.Factory
    lateinit var eschatViewModelFactory: ViewModelProvider.Factory
}
