/*
 * A javax.inject Provider whose int, fixed at construction, selects which of 21 dependency-free
 * classes get() builds. Each get() call runs the switch again and returns a brand-new object, so
 * nothing is cached or shared between calls. Any scoping must come from whoever wraps this
 * provider. Two branches also preset fields on the new object before handing it out.
 */
package app.injection;

import javax.inject.Provider;

import app.calls.ui.SharedFragmentViewModel;
import app.focus.ListFocusUseCase;
import app.intents.IntentDispatcher;
import app.ui.slide.ChannelListReorderCallback;
import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.dpad.settings.PttButtonSettings;

/**
 * Creates the objects that need no injected dependencies, chosen by the type id.
 */
public final class DefaultObjectFactory implements javax.inject.Provider {
    /**
     * Fixed per instance. Ids 0–4, 8 and 10–23 have their own branch, and every other value falls
     * to the default, including 5, 6, 7, 9, negatives and anything above 23.
     */
    public final int typeId;

    public DefaultObjectFactory(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public final Object get() {
        switch (typeId) {
            case 0: {
                return new BackgroundUseCase();
            }
            case 1: {
                return new app.config.ConfigManager();
            }
            case 2: {
                return new com.milalia.eptt.android.dialog.DialogFactory();
            }
            case 3: {
                return new app.network.StateHolder();
            }
            case 4: {
                return new app.network.FlagStore();
            }
            case 8: {
                return new app.talnedor.bridge.ListenerRegistry();
            }
            case 10: {
                return new com.milalia.eptt.android.domain.ShowApwMng();
            }
            case 11: {
                // ListFocusUseCase starts with its position, item id and long id all at -1 rather
                // than the Java default of 0.
                ListFocusUseCase model = new ListFocusUseCase();
                model.focusedPosition = -1;
                model.focusedItemId = -1;
                model.focusedId = -1L;
                return model;
            }
            case 12: {
                return new com.milalia.eptt.android.dpad.messaging.DpadContextMenuBuilder();
            }
            case 13: {
                return new com.milalia.eptt.android.dpad.messaging.DpadImageLoader();
            }
            case 14: {
                return new com.milalia.eptt.android.dpad.playback.PlaybackLayoutHolder();
            }
            case 15: {
                return new PttButtonSettings();
            }
            case 16: {
                return new app.map2.MapLocationSource();
            }
            case 17: {
                return new app.map2.MapState();
            }
            case 18: {
                return new IntentDispatcher();
            }
            case 19: {
                return new app.messaging.SoftKeyStateHolder();
            }
            case 20: {
                return new com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener();
            }
            case 21: {
                return new com.milalia.eptt.android.sdklisteners.LocationManagerEventListener();
            }
            case 22: {
                return new app.settings.listeners.SearchResultsHolder();
            }
            case 23: {
                // The two constructor numbers are passed as they stand. Both move positions are
                // then set to AdapterView.INVALID_POSITION before the callback is returned.
                ChannelListReorderCallback model = new ChannelListReorderCallback(51, 0);
                model.fromPosition = android.widget.AdapterView.INVALID_POSITION;
                model.toPosition = android.widget.AdapterView.INVALID_POSITION;
                return model;
            }
            // Example: typeId 9 has no case of its own, so get() lands here and returns a new
            // SharedFragmentViewModel rather than throwing.
            default: {
                return new SharedFragmentViewModel();
            }
        }
    }
}
