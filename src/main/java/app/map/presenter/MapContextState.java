/*
 * Maps the integer mode to a map context for the base presenter: 1 gives CONTACTS, 2 gives GROUP,
 * and any other value gives ALL_CONTACTS. It keeps the view model and sets a tag from the same
 * mode, and in mode 2 reload stops the view model instead of reloading.
 */
package app.map.presenter;

import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;

import java.util.HashMap;

public final class MapContextState extends BaseMapPresenter {
    public final int mode;
    public final MapViewModel viewModel;

    public MapContextState(MapViewModel vm, HashMap stateMap, int mode) {
        super(mode == 1
                ? MapContextEnum.CONTACTS
                : mode == 2
                ? MapContextEnum.GROUP
                : MapContextEnum.ALL_CONTACTS, vm, stateMap);

        this.mode = mode;
        this.viewModel = vm;
        // The tag is chosen from mode, not from the context. Mode 0 gives "AMS", mode 1 gives
        // "CMS", and any other mode gives "GMS".
        applyLabel();
    }

    @Override
    public final void reload() {
        // Only mode 2 skips the base reload; every other mode runs it.
        switch (this.mode) {
            case 2:
                this.getViewModel().onStop();
                return;
            default:
                super.reload();
        }
    }

    @Override
    public final MapViewModel getViewModel() {
        return this.viewModel;
    }

    public final void applyLabel() {
        switch (this.mode) {
            case 0:
                this.tag = "AMS";
                break;
            case 1:
                this.tag = "CMS";
                break;
            default:
                this.tag = "GMS";
        }
    }
}
