package com.milalia.eptt.android.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The email-support screen's request: its text goes to the use case's emailSupport as the subject,
 * with the given extra text, as the fatal crash report hands its title on.
 */
final class EmailSupportFragmentViewModel$emailSupport$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EmailSupportViewModel viewModel;
    private final String subject;
    private final String text;

    EmailSupportFragmentViewModel$emailSupport$1(EmailSupportViewModel viewModel, String subject, String text, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.subject = subject;
        this.text = text;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.useCase.emailSupport(subject, text, true, continuation);
    }
}
