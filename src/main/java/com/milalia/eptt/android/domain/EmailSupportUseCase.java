/*
 * Runs the support e-mail flow on the default dispatcher. emailSupport passes the subject, text
 * and acknowledge flag, together with this instance, to a helper coroutine that does the work, and
 * returns the helper's result. The map use case holder, permission queue and UI tunables are held
 * in public fields, so the helper can read them through this instance.
 */
package com.milalia.eptt.android.domain;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import app.util.DebugLog;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.googlemap.domain.MapUseCaseHolder;

public final class EmailSupportUseCase {
    public final MapUseCaseHolder mapSupportUseCase;
    public final PermissionQueueUseCase permissionQueueUseCase;
    public final UiTunables uiTunables;

    public final Object emailSupport(String subject,
      String text,
      boolean hasAckknowledgeSupport,
      Continuation $completion) {
        // The helper's constructor takes the flag first, then subject, this instance and text, so
        // any change must keep that argument order.
        return DebugLog.withContext(Dispatchers.getDefault(), new EmailSupportUseCase$emailSupport$2(hasAckknowledgeSupport, subject, this, text, null), $completion);
    }

    public EmailSupportUseCase(MapUseCaseHolder mapSupportUseCase,
      PermissionQueueUseCase permissionQueueUseCase,
      UiTunables uiTunables) {
        this.mapSupportUseCase = mapSupportUseCase;
        this.permissionQueueUseCase = permissionQueueUseCase;
        this.uiTunables = uiTunables;
    }
}
