/*
 * Fixed set of chat widget modes. Each carries a title, subtitle and title colour that can be
 * changed at runtime, plus final settings: a default title resource, the minimizable, expandable,
 * click-to-expand and min-icon flags, a view state to hide in, whether to show on active calls,
 * and the class name of a fragment to host. Enum constants are single shared instances, so a
 * setTitle, setSubtitle or setTitleColor call on a mode is seen everywhere that mode is used,
 * until it is set again.
 */
package com.milalia.eptt.android.eschatwidget;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.viewState.ViewState;

import app.view.state.CallDetailViewState;

import kotlin.jvm.internal.Intrinsics;

@Keep
public enum ESChatWidgetMode {
    /**
     * Only AudioPath gives a string resource as defaultTitle; None, MultiCalls and SingleCall pass
     * -1, which is not a resource id, so readers of getDefaultTitle must handle that value.
     */
    None(
            "",
            "",
            R.color.green,
            -1,
            false,
            false,
            false,
            null,
            null,
            null,
            false
    ),
    AudioPath(
            "",
            "",
            R.color.green,
            R.string.audio_path_title,
            false,
            true,
            false,
            null,
            null,
            "com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment",
            false
    ),
    /**
     * The only mode that is clickable to expand and shows the min icon; AudioPath shares its
     * minimizable and expandable flags but not these two.
     */
    MultiCalls(
            "",
            "",
            R.color.green,
            -1,
            true,
            true,
            true,
            CallDetailViewState.instance,
            Boolean.TRUE,
            "com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment",
            true
    ),
    SingleCall(
            "",
            "",
            R.color.green,
            -1,
            false,
            false,
            false,
            CallDetailViewState.instance,
            Boolean.TRUE,
            null,
            false
    );

    private String title;

    private String subtitle;

    private int titleColor;

    private final int defaultTitle;

    private final boolean minimizable;

    private final boolean expandable;

    private final boolean clickableToExpand;

    /**
     * Null in None and AudioPath; both call modes point at the same CallDetailViewState instance.
     */
    private final ViewState hideInViewState;

    /**
     * Boxed so it can be null, as in None and AudioPath, giving a third state besides true and
     * false that callers must check before unboxing.
     */
    private final Boolean showOnActiveCalls;

    /**
     * The class name of the fragment to host.
     */
    private final String fragment;

    private final boolean showMinIcon;

    ESChatWidgetMode(String title, String subtitle, int titleColor, int defaultTitle, boolean minimizable, boolean expandable, boolean clickableToExpand, ViewState hideInViewState, Boolean showOnActiveCalls, String fragment, boolean showMinIcon) {
        this.title = title;
        this.subtitle = subtitle;
        this.titleColor = titleColor;
        this.defaultTitle = defaultTitle;
        this.minimizable = minimizable;
        this.expandable = expandable;
        this.clickableToExpand = clickableToExpand;
        this.hideInViewState = hideInViewState;
        this.showOnActiveCalls = showOnActiveCalls;
        this.fragment = fragment;
        this.showMinIcon = showMinIcon;
    }

    public final boolean getClickableToExpand() {
        return this.clickableToExpand;
    }

    public final int getDefaultTitle() {
        return this.defaultTitle;
    }

    public final boolean getExpandable() {
        return this.expandable;
    }

    /**
     * Null in None and SingleCall, so a caller that loads the class by this name must skip those
     * modes.
     */
    public final String getFragment() {
        return this.fragment;
    }

    public final ViewState getHideInViewState() {
        return this.hideInViewState;
    }

    public final boolean getMinimizable() {
        return this.minimizable;
    }

    public final boolean getShowMinIcon() {
        return this.showMinIcon;
    }

    public final Boolean getShowOnActiveCalls() {
        return this.showOnActiveCalls;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    /**
     * Rejects null, because the field is read back as a non-null title or subtitle.
     */
    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
