package com.milalia.eptt.android.domain

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.calls.ui.InitStateValue
import app.injection.PttActivityHolder2
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.jcommon.Debugger
import kotlin.jvm.internal.Ref

class InitActivityHelper(
    private val activity: BaseActivity,
    private val holder: PttActivityHolder2
) {

    fun setup(lifecycleOwner: LifecycleOwner) {
        Debugger.i("IAH", "setup")
        // last state seen by the observer, shared across invocations
        val lastState = Ref.ObjectRef<InitStateValue?>()
        val liveData: LiveData<InitStateValue> = activity.initViewModel.initState
        liveData.observe(lifecycleOwner, Observer(InitActivityHelperSetupListener(lastState, this)))
    }

    /** The activity holder the init-state listener navigates through. */
    val activityHolder: PttActivityHolder2 get() = holder

    /** The activity whose view models the init-state listener posts to. */
    val baseActivity: BaseActivity get() = activity
}
