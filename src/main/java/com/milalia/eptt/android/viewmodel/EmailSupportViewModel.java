/*
 * Hands a support email request with the caller's context string to a coroutine in viewModelScope,
 * which is cancelled when the view model is cleared; the request works with the
 * EmailSupportUseCase held here.
 */
package com.milalia.eptt.android.viewmodel;

import app.util.DebugLog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.milalia.eptt.android.domain.EmailSupportUseCase;

public final class EmailSupportViewModel extends ViewModel {

    public final EmailSupportUseCase useCase;

    public EmailSupportViewModel(EmailSupportUseCase useCase) {
        super();
        this.useCase = useCase;
    }

    public final void emailSupport(String context) {
        DebugLog.launch(ViewModelKt.getViewModelScope(this), null, null, new EmailSupportFragmentViewModel$emailSupport$1(
                this, context, null, null), 3);
    }
}
