package com.milalia.eptt.android.domain

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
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
        val lastState = Ref.ObjectRef<InitState?>()
        val liveData: LiveData<InitState> = activity.initViewModel.initState
        liveData.observe(lifecycleOwner, SetupObserver(lastState, this))
    }
}
