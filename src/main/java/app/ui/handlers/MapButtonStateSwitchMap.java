/*
 * Builds at class load three lookup tables that turn constants of the geo button, show-all button
 * and track-me button state enums into case numbers 1 to 3. Each table is indexed by the enum
 * ordinal and sized by values().length, so every constant has a slot, and constants not listed
 * keep 0. The numbers follow listing order only, not ordinal order.
 */
package app.ui.handlers;

import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;

public abstract class MapButtonStateSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$GeoButtonStateEnum;
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$ShowAllButtonStateEnum;
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$domain$LocationUseCase$Listener$TrackMeButtonStateEnum;

    static {
        // DISABLED is 1, NORMAL is 2 and SELECTED is 3; if SELECTED had ordinal 0, slot 0 would
        // still read 3.
        int[] geoMapping = new int[MapViewModel.Listener.GeoButtonStateEnum.values().length];
        // A NoSuchFieldError for a constant absent at run time only skips that slot.
        try {
            geoMapping[MapViewModel.Listener.GeoButtonStateEnum.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            geoMapping[MapViewModel.Listener.GeoButtonStateEnum.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            geoMapping[MapViewModel.Listener.GeoButtonStateEnum.SELECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$GeoButtonStateEnum = geoMapping;
        // DISABLED is 1, SHOW_ALL is 2 and SHOW_ALL_TALKER is 3.
        int[] showAllMapping = new int[MapViewModel.Listener.ShowAllButtonStateEnum.values().length];
        try {
            showAllMapping[MapViewModel.Listener.ShowAllButtonStateEnum.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            showAllMapping[MapViewModel.Listener.ShowAllButtonStateEnum.SHOW_ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            showAllMapping[MapViewModel.Listener.ShowAllButtonStateEnum.SHOW_ALL_TALKER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$ShowAllButtonStateEnum = showAllMapping;
        // Here CENTER is 1 and NORMAL is 3, unlike the geo table, where NORMAL is 2; each array
        // must be read with its own enum's ordinal.
        int[] trackMeMapping = new int[LocationUseCase.Listener.TrackMeButtonStateEnum.values().length];
        try {
            trackMeMapping[LocationUseCase.Listener.TrackMeButtonStateEnum.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trackMeMapping[LocationUseCase.Listener.TrackMeButtonStateEnum.TRACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            trackMeMapping[LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$domain$LocationUseCase$Listener$TrackMeButtonStateEnum = trackMeMapping;
    }
}
