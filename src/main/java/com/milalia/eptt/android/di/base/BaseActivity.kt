package com.milalia.eptt.android.di.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the app's main-screen activities: holds the injected view model factories that its
 * view model suppliers read.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var eschatFactory: ViewModelProvider.Factory
    lateinit var eschatViewModelFactory: ViewModelProvider.Factory
}
