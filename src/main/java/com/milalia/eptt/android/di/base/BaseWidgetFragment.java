/*
 * Widget fragment base that adds nothing to ESChatDaggerFragment's injection and accessors.
 */
package com.milalia.eptt.android.di.base;

public abstract class BaseWidgetFragment extends ESChatDaggerFragment {
}
