/*
 * Holds a toolbar, five radio buttons, a RecyclerView, a linear progress indicator, a scroll view
 * and a title as final fields, each set once through the constructor. The radio buttons are named
 * by position, so the order of the five radio arguments decides which is first through fifth. The
 * static inflate method returns a binding for ptt_button_setting_fragment built by
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ToolbarListBaseBinding extends ViewDataBinding {
    /**
     * Zero observable fields, matching the 0 passed to the superclass.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatRadioButton fifthRadio;
    public final AppCompatRadioButton firstRadio;
    public final AppCompatRadioButton fourthRadio;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView rvBleScanList;
    public final NestedScrollView scrollView;
    public final AppCompatRadioButton secondRadio;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final AppCompatRadioButton thirdRadio;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ToolbarListBaseBinding(Object obj, View view, Toolbar toolbar2, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, AppCompatRadioButton appCompatRadioButton3, AppCompatRadioButton appCompatRadioButton4, AppCompatRadioButton appCompatRadioButton5, RecyclerView recyclerView2, LinearProgressIndicator linearProgressIndicator, NestedScrollView nestedScrollView, TextView textView) {
        // Zero local fields, so no observable field is tracked.
        super(obj, view, 0);
        this.toolbar = toolbar2;
        // The five radio arguments fill firstRadio through fifthRadio, in order.
        this.firstRadio = appCompatRadioButton;
        this.secondRadio = appCompatRadioButton2;
        this.thirdRadio = appCompatRadioButton3;
        this.fourthRadio = appCompatRadioButton4;
        this.fifthRadio = appCompatRadioButton5;
        // The RecyclerView argument is stored as rvBleScanList.
        this.rvBleScanList = recyclerView2;
        this.progressIndicator = linearProgressIndicator;
        this.scrollView = nestedScrollView;
        this.titleView = textView;
    }
    /** Inflates ptt_button_setting_fragment and binds it. */
    public static ToolbarListBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Passes a null parent and false for attach, so the returned binding's root view is in no
        // hierarchy and the caller must add it. The result is cast to this method's return type,
        // so a binding of another class for this layout throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.ptt_button_setting_fragment, null, false);
    }
}
