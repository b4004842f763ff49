/*
 * Abstract binding for a scrolling settings panel with an image, a seek bar and five buttons. The
 * constructor takes neutrally named button parameters and stores each under a map-specific field,
 * and the static inflate method builds the binding from map_configuration_frag through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button mapDetailsButton3d;
    @NonNull
    public final Button mapModeButtonStandard;
    @NonNull
    public final Button mapModeButtonTerrain;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final Button mapDetailsButtonTraffic;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button mapModeButtonSatellite;

    public PlayerBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull ImageView imageView,
        @NonNull SeekBar seekBar,
        @NonNull Button firstButton,
        @NonNull Button secondButton,
        @NonNull Button thirdButton,
        @NonNull Button fourthButton,
        @NonNull Button fifthButton,
        @NonNull NestedScrollView scrollView
    ) {
        // Local field count 0: nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.seekBar = seekBar;
        // Mapping: first to 3D details, second to traffic, third to satellite, fourth to standard,
        // fifth to terrain; the field declarations above follow another order.
        this.mapDetailsButton3d = firstButton;
        this.mapDetailsButtonTraffic = secondButton;
        this.mapModeButtonSatellite = thirdButton;
        this.mapModeButtonStandard = fourthButton;
        this.mapModeButtonTerrain = fifthButton;
        this.scrollView = scrollView;
    }

    public static final int noId = 0x0;
    /** Inflates map_configuration_frag and binds it. */
    public static PlayerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so its result is cast to PlayerBaseBinding here; the
        // binding registered for map_configuration_frag must be this type or a subclass.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.map_configuration_frag, root, attachToRoot);
    }
}
