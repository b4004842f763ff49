/*
 * Builds a support email from map debug information and optional extra text, then sends it through
 * EmailSender on a new thread. When the service is unbound or has no service controller, nothing
 * is sent.
 */
package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.domain.MapSupportUseCase
import com.milalia.eptt.android.service.ServiceController
import j8.EmailSender
import kotlinx.coroutines.withContext
import mb.b0_2

internal class EmailSupportUseCase(
    private val mapSupportUseCase: MapSupportUseCase
) {
    suspend fun emailSupport(errorMessage: String?, extraInfo: String?) = withContext(b0_2.a) {
        val controller = getServiceController()
        if (controller != null) {
            // Kotlin's nullable string concatenation writes a null errorMessage as the text "null"
            // after the subject prefix.
            val subject = getServiceController()?.subjectPrefix() + errorMessage

            val mapInfo = mutableListOf<List<String>>()

            mapInfo.add(
                listOf(
                    "map",
                    "context=${mapSupportUseCase.mapUseCase.currentContext}" +
                            ", selfId=${mapSupportUseCase.mapUseCase.selfId}" +
                            ", listener=${mapSupportUseCase.mapUseCase.listener}"
                )
            )

            for (context in MapContextEnum.values()) {
                mapInfo.addAll(context.getDebugInfo())
            }
            // Each list becomes one line joined with ": ", so ["map", "context=X"] yields "map:
            // context=X\n"; extraInfo is appended last, or nothing if it is null.
            val body = mapInfo.fold("") { acc, strings ->
                "${acc}${strings.joinToString(": ")}\n"
            } + (extraInfo ?: "")

            // Sending runs on its own thread, so emailSupport returns without waiting for delivery
            // or seeing its errors.
            Thread(
                EmailSender(controller, subject, body, true),
                "EmailSupport"
            ).start()
        }
    }

    private fun getServiceController(): ServiceController? {
        return if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.serviceController
        } else {
            null
        }
    }
}
