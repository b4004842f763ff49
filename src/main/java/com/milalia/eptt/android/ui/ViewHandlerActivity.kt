/*
 * Shows nothing itself: it decides where its launch intent should go based on whether the device
 * user is unlocked. When the user is unlocked, it stops listening for the unlock broadcast and
 * clears the locked notification. It then redirects its own intent to the main activity class
 * supplied by the launcher and starts it, and sets up crash reporting if that has not happened
 * yet. When the user is still locked, it registers the shared UserUnlockedReceiver for
 * ACTION_USER_UNLOCKED on the application context. Both branches finish the activity within the
 * same onCreate, and both need injection to have succeeded first.
 */
package com.milalia.eptt.android.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.messagedb.TimerScheduler.isUserUnlocked2
import app.messagedb.TimerScheduler.logInfo
import app.messagedb.TimerScheduler.logWarning
import com.milalia.eptt.android.domain.AcraInitUseCase
import com.milalia.eptt.android.service.UserUnlockedReceiver
import com.milalia.eptt.core.platform.DebugLog
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.launch.MainActivityLauncher
import app.support.ImagePickerHost

/**
 * Invisible activity: once the user is unlocked it forwards its intent to the main UI,
 * otherwise it waits for the unlock broadcast.
 */
open class ViewHandlerActivity : ImagePickerHost(), HasAndroidInjector {

    /**
     * Returned by androidInjector(); it is filled in by AndroidInjection.inject in onCreate.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Its getMainActivityClass result decides the launch target; a null result skips the launch
     * and only logs a warning.
     */
    @Inject
    lateinit var launcher: MainActivityLauncher

    /**
     * Its acraInitialized flag keeps initializeAcra from running again once crash reporting is set
     * up.
     */
    @Inject
    lateinit var acraUsc: AcraInitUseCase

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hidden before any other work so that no window frame appears while the activity forwards
        // the intent and finishes.
        setVisible(false)
        logInfo(TAG, "onCreate")

        try {
            AndroidInjection.inject(this)
        } catch (e: RuntimeException) {
            // Without injection the fields below are unset: finish here.
            logWarning(TAG, "Fail inject: $e")
            finish()
            // super.onCreate is still called on this early exit, because an Activity whose
            // onCreate skips the super call fails at runtime.
            super.onCreate(savedInstanceState)
            return
        }

        val isUserUnlocked = isUserUnlocked2(this)
        logInfo(TAG, "checkDirectBootMode isUserUnlocked=$isUserUnlocked")

        if (isUserUnlocked) {
            // Any unlock receiver left from an earlier launch while the user was locked is no
            // longer needed once the user is unlocked.
            UserUnlockedReceiver.unregister(applicationContext)
            launcher.getMainActivityClass(this, true)?.also { uiMainClass ->
                logInfo(TAG, "launchMainActivity isUserUnlocked=true start uiMainClass=$uiMainClass")
                /**
                 * Hide user locked notification
                 */
                hideUserLockedNotification(this@ViewHandlerActivity)

                // Reuses the incoming intent, so its action, data and extras travel to the main
                // activity; only the target class and flags change.
                intent.apply {
                    setClass(this@ViewHandlerActivity, uiMainClass)
                    // Plain assignment replaces every flag the intent already carried.
                    // REORDER_TO_FRONT brings an existing main activity instance forward instead
                    // of stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

                    /**
                     * Renew LAUNCH_SERVICE from the current extras
                     */
                    extras?.also { bunble ->
                        if (hasExtra("com.milalia.eptt.android.LAUNCH_SERVICE")) {
                            // The value is rewritten as an Int. If the stored extra has another
                            // type, Bundle.getInt returns the default, so a String extra becomes
                            // 1.
                            putExtra(
                                "com.milalia.eptt.android.LAUNCH_SERVICE",
                                bunble.getInt("com.milalia.eptt.android.LAUNCH_SERVICE", 1),
                            )
                        }
                    }
                }

                startActivity(intent)
            } ?: run {
                logWarning(TAG, "Fail launchMainActivity isUserUnlocked=true start uiMainClass")
            }

            // Runs whether or not the main activity was launched.
            if (!acraUsc.acraInitialized) {
                logInfo(TAG, "checkDirectBootMode acra is not initialized")
                // user unlocked, we should init crash report lib here
                acraUsc.initializeAcra()
            }
        } else {
            // User is still locked: wait for the unlock broadcast.
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_USER_UNLOCKED)
            }
            // The receiver instance lives in the companion, so later locked launches reuse the
            // object made here.
            if (UserUnlockedReceiver.instance == null) {
                UserUnlockedReceiver.instance = UserUnlockedReceiver()
            }

            // 4: receiver not exported
            logInfo(
                "UUR",
                "UserUnlockedReceiver: registerReceiver intent=" +
                    ContextCompat.registerReceiver(applicationContext, UserUnlockedReceiver.instance, intentFilter, 4),
            )
        }

        // Reached from both branches, so this activity never stays in the back stack.
        finish()

        super.onCreate(savedInstanceState)
    }

    private fun hideUserLockedNotification(context: Context) {
        logWarning(TAG, "hideUserLockedNotification")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id of the user locked notification
        notificationManager.cancel(4)
    }

    override fun onDestroy() {
        logInfo(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        logInfo(TAG, "onNewIntent=${DebugLog.beSensitive(intent?.toUri(0))}")
        super.onNewIntent(intent)
    }

    override fun onPause() {
        logInfo(TAG, "onPause")
        super.onPause()
    }

    override fun onResume() {
        logInfo(TAG, "onResume intent=${DebugLog.beSensitive(intent?.toUri(0))}")
        super.onResume()
    }

    companion object {
        private const val TAG = "VHA"
    }
}
