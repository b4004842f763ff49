package mapping;

import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;

/**
 * Switch tables of the map screen's button-state handlers: each maps an enum ordinal to the
 * 1-based branch the handler takes; 0 means no branch.
 */
public final class WhenMappings {
    /** TRACK and CENTER take branches 1 and 2 (the button is active); NORMAL takes none. */
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$domain$LocationUseCase$Listener$TrackMeButtonStateEnum;

    /** SELECTED is branch 1 (selected bitmaps), NORMAL branch 2 (normal bitmaps); DISABLED none. */
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$GeoButtonStateEnum;

    static {
        int[] trackMe = new int[LocationUseCase.Listener.TrackMeButtonStateEnum.values().length];
        trackMe[LocationUseCase.Listener.TrackMeButtonStateEnum.TRACK.ordinal()] = 1;
        trackMe[LocationUseCase.Listener.TrackMeButtonStateEnum.CENTER.ordinal()] = 2;
        $SwitchMap$com$milalia$eptt$android$googlemap$domain$LocationUseCase$Listener$TrackMeButtonStateEnum = trackMe;

        int[] geo = new int[MapViewModel.Listener.GeoButtonStateEnum.values().length];
        geo[MapViewModel.Listener.GeoButtonStateEnum.SELECTED.ordinal()] = 1;
        geo[MapViewModel.Listener.GeoButtonStateEnum.NORMAL.ordinal()] = 2;
        $SwitchMap$com$milalia$eptt$android$googlemap$viewmodel$MapViewModel$Listener$GeoButtonStateEnum = geo;
    }

    private WhenMappings() {
    }
}
