/*
 * Keeps listener objects in insertion order without duplicates and runs a caller-supplied function
 * on each one. register/unregister and post/execute only forward to the synchronized add, remove
 * and dispatch methods, so those all share this object's lock.
 */
package app.events2;

import app.text.Checks;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public class ActionDispatcher {

	public final ArrayList<Object> listeners = new ArrayList<Object>();

	public final synchronized void dispatch(Function1 block) {
		Checks.checkNotNullNamed("block", block);
		// A block must not add or remove listeners: the lock is reentrant, and changing the list
		// mid-loop makes the iterator throw ConcurrentModificationException.
		for(Object listener : listeners) block.invoke(listener);
	}

	public final synchronized void addListener(Object listener) {
		if(!listeners.contains(listener)) listeners.add(listener);
	}

	public final synchronized void removeListener(Object listener) {
		listeners.remove(listener);
	}

	public final void register(Object listener) {
		addListener(listener);
	}

	public final void unregister(Object listener) {
		removeListener(listener);
	}

	public final void post(Function1 block) {
		dispatch(block);
	}

	/**
	 * Runs block for each listener, as dispatch does (the list adapters' row actions).
	 */
	public final void execute(Function1 block) {
		dispatch(block);
	}
}
