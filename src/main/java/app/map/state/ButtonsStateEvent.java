/*
 * Immutable snapshot of the five map button states. The geo-select, show-all and track-me states
 * come from the caller, while configure and refresh are fixed to true. equals and hashCode cover
 * all five fields, so two events built from the same three enum values are equal and share a hash
 * code.
 */
package app.map.state;

import app.text.Checks;

import app.util.HashUtil;

import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;

// Map buttons
public final class ButtonsStateEvent {

    public final MapViewModel.Listener.GeoButtonStateEnum geoSelectButton;
    public final boolean configureButton;
    public final MapViewModel.Listener.ShowAllButtonStateEnum showAllButton;
    public final boolean refreshButton;
    public final LocationUseCase.Listener.TrackMeButtonStateEnum triMeButton;

    /**
     * hashCode calls hashCode() on all three enum fields, so each argument is passed to
     * Checks.requireParam under its field name before it is stored.
     */
    public ButtonsStateEvent(MapViewModel.Listener.GeoButtonStateEnum geoSelectButton, MapViewModel.Listener.ShowAllButtonStateEnum showAllButton, LocationUseCase.Listener.TrackMeButtonStateEnum triMeButton) {
        Checks.requireParam("geoSelectButton", geoSelectButton);
        Checks.requireParam("showAllButton", showAllButton);
        Checks.requireParam("triMeButton", triMeButton);
        this.geoSelectButton = geoSelectButton;
        // configureButton and refreshButton have no parameter and are true in every instance, so
        // they never make two events unequal.
        this.configureButton = true;
        this.showAllButton = showAllButton;
        this.refreshButton = true;
        this.triMeButton = triMeButton;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ButtonsStateEvent)) {
            return false;
        }
        ButtonsStateEvent buttonsStateEvent = (ButtonsStateEvent) object;
        // Enum constants are single instances, so != compares them correctly, as it does the
        // booleans.
        if (this.geoSelectButton != buttonsStateEvent.geoSelectButton) {
            return false;
        }
        if (this.configureButton != buttonsStateEvent.configureButton) {
            return false;
        }
        if (this.showAllButton != buttonsStateEvent.showAllButton) {
            return false;
        }
        if (this.refreshButton != buttonsStateEvent.refreshButton) {
            return false;
        }
        if (this.triMeButton != buttonsStateEvent.triMeButton) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. geoSelectButton's hash times
        // 31 is combined with configureButton by HashUtil.combineBoolean. showAllButton's hash is
        // added, the sum times 31 is combined with refreshButton, and then triMeButton's hash is
        // added.
        return this.triMeButton.hashCode() + HashUtil.combineBoolean(this.refreshButton, (this.showAllButton.hashCode() + HashUtil.combineBoolean(this.configureButton, this.geoSelectButton.hashCode() * 31, 31)) * 31, 31);
    }

    /**
     * Output looks like ButtonsStateEvent(geoSelectButton=A, configureButton=true,
     * showAllButton=B, refreshButton=true, triMeButton=C), with each enum printed by its own
     * toString.
     */
    public final String toString() {
        MapViewModel.Listener.GeoButtonStateEnum geoButtonStateEnum = this.geoSelectButton;
        boolean configure = this.configureButton;
        MapViewModel.Listener.ShowAllButtonStateEnum showAllButtonStateEnum = this.showAllButton;
        boolean refresh = this.refreshButton;
        LocationUseCase.Listener.TrackMeButtonStateEnum trackMeButtonStateEnum = this.triMeButton;
        StringBuilder sb = new StringBuilder("ButtonsStateEvent(geoSelectButton=");
        sb.append(geoButtonStateEnum);
        sb.append(", configureButton=");
        sb.append(configure);
        sb.append(", showAllButton=");
        sb.append(showAllButtonStateEnum);
        sb.append(", refreshButton=");
        sb.append(refresh);
        sb.append(", triMeButton=");
        sb.append(trackMeButtonStateEnum);
        sb.append(")");
        return sb.toString();
    }
}
