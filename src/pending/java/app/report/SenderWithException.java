/*
 * Pairs a report sender with a ReportSenderException. The sender goes through checkNotNullNamed
 * before it is stored, while the exception is stored without any check.
 */
package app.report;

import app.senders.Sender;

import app.text.Checks;

import org.acra.sender.ReportSenderException;

public final class SenderWithException {
    public final Sender sender;
    public final ReportSenderException exception;

    public SenderWithException(Sender sender, ReportSenderException exception) {
        Checks.checkNotNullNamed("sender", sender);
        this.sender = sender;
        this.exception = exception;
    }

}
