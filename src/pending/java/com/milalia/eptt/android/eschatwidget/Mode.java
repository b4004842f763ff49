/*
 * Describes each widget mode as a bundle of display options: title text and colour, a default
 * title resource, whether the widget can be minimised, expanded or clicked to expand, which view
 * state hides it, whether it shows on active calls, and which fragment it hosts. Title, subtitle
 * and colour have setters and live on the enum constants, so a change is seen by every holder of
 * that constant. The other options are fixed at construction, and getFragment hands out the
 * fragment for the modes that have one.
 */
package com.milalia.eptt.android.eschatwidget;

import androidx.annotation.ColorRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.di.base.BaseFragment;
import com.milalia.eptt.android.viewState.ViewState;

@Keep
public enum Mode {
    /**
     * None passes no options: every flag is false, and the fragment, hide state and active-call
     * option are all null.
     */
    None(),
    /**
     * A new fragment instance is handed out on every call to getFragment.
     */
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
            new AudioPathWidgetFragment(),
            false),
    MultiCalls(
            "",
            "",
            R.color.green,
            -1,
            true,
            true,
            true,
            ViewState.f.a,
            true,
            new CallWidgetFragment(),
            true),
    /**
     * SingleCall has no fragment, so getFragment returns null for it even though it shares its
     * hide state and active-call option with MultiCalls.
     */
    SingleCall(
            "",
            "",
            R.color.green,
            -1,
            true,
            false,
            false,
            ViewState.f.a,
            true,
            null,
            false);

    /**
     * Title and subtitle start as the empty strings passed to the constructor; since each constant
     * exists once per process, the last setter call replaces the value for all readers.
     */
    private String title;
    private String subtitle;

    public void setTitle(@NonNull String t) {
        title = t;
    }

    public void setSubtitle(@NonNull String t) {
        subtitle = t;
    }

    public @NonNull String getTitle() {
        return title;
    }

    public @NonNull String getSubtitle() {
        return subtitle;
    }

    public void setTitleColor(int c) {
        titleColor = c;
    }

    public int getTitleColor() {
        return titleColor;
    }

    @ColorRes
    private int titleColor;

    @StringRes
    private final int defaultTitle;
    private final boolean minimizable;
    private final boolean expandable;
    @Nullable
    private final ViewState hideInViewState;
    /**
     * Three-valued: null for None and AudioPath, true for MultiCalls and SingleCall.
     */
    @Nullable
    private final Boolean showOnActiveCalls;
    private final boolean clickableToExpand;
    /**
     * Read only in getFragment; for AudioPath and MultiCalls the stored instance itself is never
     * returned, only its null check matters.
     */
    @Nullable
    private final BaseFragment fragment;
    private final boolean showMinIcon;

    /**
     * Delegates with -1 as the default title, the same value MultiCalls and SingleCall pass;
     * getDefaultTitle returns it unchanged.
     */
    Mode() {
        this("", "", R.color.green, -1, false, false, false, null, null, null, false);
    }

    Mode(@NonNull String title,
         @NonNull String subtitle,
         @ColorRes int titleColor,
         @StringRes int defaultTitle,
         boolean minimizable,
         boolean expandable,
         boolean clickableToExpand,
         @Nullable ViewState hideInViewState,
         @Nullable Boolean showOnActiveCalls,
         @Nullable BaseFragment fragment,
         boolean showMinIcon) {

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

    public int getDefaultTitle() { return defaultTitle; }

    @Nullable
    public Boolean getShowOnActiveCalls() {
        return showOnActiveCalls;
    }

    public boolean getMinimizable() {
        return minimizable;
    }

    public boolean getShowMinIcon() {
        return showMinIcon;
    }

    public boolean getExpandable() {
        return expandable;
    }

    public boolean getClickableToExpand() {
        return clickableToExpand;
    }

    public @Nullable
    ViewState getHideInViewState() {
        return hideInViewState;
    }

    public @Nullable BaseFragment getFragment() {
        if (fragment == null) {
            return null;
        }
        // With the current constants, this switch builds a new instance for AudioPath and
        // MultiCalls, since None and SingleCall have already returned null above.
        switch (this) {
            case AudioPath:
                return new AudioPathWidgetFragment();
            case MultiCalls:
                return new CallWidgetFragment();
            default:
                return fragment;
        }
    }
}
