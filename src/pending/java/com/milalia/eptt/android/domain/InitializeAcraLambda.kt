package com.milalia.eptt.android.domain

import config.CoreConfig
import org.acra.data.StringFormat

/**
 * Sets ACRA crash reports to key-value list format instead of the default.
 */
internal val InitializeAcraLambda: (CoreConfig) -> Unit = {
    it.stringFormat = StringFormat.KEY_VALUE_LIST
}
