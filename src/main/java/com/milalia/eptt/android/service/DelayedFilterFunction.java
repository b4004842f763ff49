/*
 * RxJava mapping function over Observables: mode 0 delays the given Observable by five seconds and
 * filters its items with an AppEventHandler's test, while any other mode returns the Observable
 * unchanged.
 */
package com.milalia.eptt.android.service;

import io.reactivex.Observable;

import app.callbacks.ValueMapper;
import app.injection.AppEventHandler;

import java.util.concurrent.TimeUnit;

public final class DelayedFilterFunction implements ValueMapper, io.reactivex.functions.Function<Object, Object> {
	public final int mode;
	
	public DelayedFilterFunction(final int mode) {
		this.mode = mode;
	}
	
	@Override
	public Object apply(final Object value) {
		switch (this.mode) {
			default: {
				return (Observable)value;
			}
			case 0: {
				final Observable observable = (Observable)value;
				// A new AppEventHandler is created on each apply call, so every mapped Observable
				// gets its own filter instance.
				return observable.delay(5L, TimeUnit.SECONDS).filter(new AppEventHandler()::test);
			}
		}
	}
}
