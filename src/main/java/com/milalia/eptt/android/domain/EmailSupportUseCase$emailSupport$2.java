package com.milalia.eptt.android.domain;

import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.DebugReportBuilder;
import com.milalia.eptt.android.service.ServiceBinder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block emailSupport runs: a support email through the service's debug report builder, its subject
 * the builder's subject header followed by [subject], its body the map's state (one "name: value" row
 * per line, as each map context reports it) followed by [text]. Nothing is sent while no service is bound.
 */
final class EmailSupportUseCase$emailSupport$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final boolean hasAckknowledgeSupport;
    private final String subject;
    private final EmailSupportUseCase useCase;
    private final String text;

    EmailSupportUseCase$emailSupport$2(boolean hasAckknowledgeSupport, String subject, EmailSupportUseCase useCase,
                                       String text, Continuation<?> completion) {
        this.hasAckknowledgeSupport = hasAckknowledgeSupport;
        this.subject = subject;
        this.useCase = useCase;
        this.text = text;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ServiceBinder binder = ServiceBindingManager.bound ? ServiceBindingManager.binder : null;
        CoreServiceManager manager = binder != null ? binder.service.coreManager : null;
        DebugReportBuilder reports = manager != null ? manager.logFileWriter : null;
        if (reports != null) {
            MapUseCase map = useCase.mapSupportUseCase.mapUseCase;
            StringBuilder body = new StringBuilder("map: context=").append(map.mapContext)
                    .append(", selfId=").append(map.ownUserId)
                    .append(", listener=").append(map.mapCallback).append('\n');
            for (MapContextEnum context : MapContextEnum.values()) {
                for (ArrayList<String> row : context.getDebugInfo()) {
                    body.append(String.join(": ", (List<String>) row)).append('\n');
                }
            }
            if (text != null) {
                body.append(text);
            }
            reports.sendEmailSupport(reports.buildEmailSubject(false) + subject, body.toString());
        }
        return Unit.INSTANCE;
    }
}
