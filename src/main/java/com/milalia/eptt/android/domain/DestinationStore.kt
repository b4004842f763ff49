package com.milalia.eptt.android.domain

import com.milalia.eptt.android.util.messaging.MessagingDestination

/**
 * Where the open conversation came from: [currentDestination] is the list that opened it and
 * [defaultDestination] the one the compose screen goes back to.
 */
class DestinationStore {
    var currentDestination: MessagingDestination? = null
    var defaultDestination: MessagingDestination? = null
}
