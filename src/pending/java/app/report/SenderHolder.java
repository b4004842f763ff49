/*
 * Value holder tied to an AudioRecorder and a position, whose value starts out null.
 */
package app.report;

import app.holders.ValueHolder;

public final class SenderHolder extends ValueHolder {

    public final AudioRecorder owner;

    public final int position;


    public SenderHolder(AudioRecorder owner, int pos) {
        this.owner = owner;
        this.position = pos;
        value = null;

    }

}
