/*
 * Configures ACRA crash reports to be sent as a key-value list.
 */
package com.milalia.eptt.android.domain

import org.acra.config.CoreConfigurationBuilder
import org.acra.data.StringFormat

val InitializeAcraLambda: (CoreConfigurationBuilder) -> Unit = {
    it.reportFormat = StringFormat.KEY_VALUE_LIST
}
