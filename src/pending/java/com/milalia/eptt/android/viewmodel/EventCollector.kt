/*
 * Reacts only to ConfigurationChanged events on the chat event stream. Any featureKeys go to the
 * view model's setup, and the configuration, even a null one, is posted to configurationLiveData.
 */
package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val model: ContactListViewModel) : FlowCollector<ESChatEvent> {
    override suspend fun emit(value: ESChatEvent) {
        when (value) {
            is ESChatEvent.ConfigurationChanged -> {
                value.configuration?.run {
                    featureKeys?.let { model.setup(it) }
                }
                model.configurationLiveData.postValue(value.configuration)
            }
            else -> {}
        }
    }
}
