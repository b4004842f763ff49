package com.milalia.eptt.android.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callback the thread adapter gives its sent message rows: a tapped image's data goes to the
 * adapter's listener, which shows it in the image viewer.
 */
public final class SentImageClickListener implements Function1<Object, Unit> {
    public final MessageThreadAdapter adapter;

    public SentImageClickListener(MessageThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Object image) {
        adapter.getListener().imageClicked((String) image);
        return Unit.INSTANCE;
    }
}
