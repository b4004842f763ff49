/*
 * Builds at class load three ordinal-indexed tables, for map context, geo button state and
 * track-me button state, that give case numbers. They cover the same two button enums as
 * MapButtonStateSwitchMap but list fewer constants in a different order, so the values differ
 * between the two classes.
 */
package app.ui.handlers;

import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;

public abstract class MapContextSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$domain$MapContextEnum;
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$GeoButtonStateEnum;
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$domain$LocationUseCase$Listener$TrackMeButtonStateEnum;

    static {
        // CURRENT_SELECTED_TX_CALL is 1, CONTACTS is 2, GROUP is 3 and ALL_CONTACTS is 4; any
        // other context constant reads 0.
        int[] contextMapping = new int[MapContextEnum.values().length];
        try {
            contextMapping[MapContextEnum.CURRENT_SELECTED_TX_CALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contextMapping[MapContextEnum.CONTACTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contextMapping[MapContextEnum.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contextMapping[MapContextEnum.ALL_CONTACTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$domain$MapContextEnum = contextMapping;
        // Only SELECTED (1) and NORMAL (2) are listed, so DISABLED reads 0 here. In
        // MapButtonStateSwitchMap, DISABLED reads 1 and SELECTED reads 3.
        int[] geoMapping = new int[MapViewModel.Listener.GeoButtonStateEnum.values().length];
        try {
            geoMapping[MapViewModel.Listener.GeoButtonStateEnum.SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            geoMapping[MapViewModel.Listener.GeoButtonStateEnum.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$GeoButtonStateEnum = geoMapping;
        // Only TRACK (1) and CENTER (2) are listed, so NORMAL reads 0 and matches neither number.
        int[] trackMeMapping = new int[LocationUseCase.Listener.TrackMeButtonStateEnum.values().length];
        try {
            trackMeMapping[LocationUseCase.Listener.TrackMeButtonStateEnum.TRACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trackMeMapping[LocationUseCase.Listener.TrackMeButtonStateEnum.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$domain$LocationUseCase$Listener$TrackMeButtonStateEnum = trackMeMapping;
    }
}
