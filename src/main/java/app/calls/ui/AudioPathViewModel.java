/*
 * Exposes the audio path state of an AudioPathUseCase to the UI and keeps this view model
 * registered as one of that use case's listeners for as long as the view model lives. The
 * constructor registers it and asks the use case for the active paths. onCleared unregisters it,
 * so adding and removing the listener bracket the view model's lifetime. getAudioPathDrawable maps
 * the use case's in-use path to an icon. setActivePaths replaces the use case's path lists with a
 * new active order and stores them.
 */
package app.calls.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.text.Checks;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.domain.audiopath.AudioPathListener;
import com.milalia.eptt.android.domain.audiopath.AudioPathList;
import util.CallUtils;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.domain.audiopath.AudioPath;
import com.milalia.eptt.android.domain.audiopath.AudioPathUseCase;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioPathViewModel extends ViewModel implements AudioPathListener {
    /**
     * Shared with other listeners: this view model reads and edits the use case's listeners list,
     * path lists and pathCounter directly, not through methods.
     */
    public final AudioPathUseCase audioPathUseCase;
    public final MutableLiveData<AudioPaths> activePathsLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> availablePathsLive = new MutableLiveData<>();

    public AudioPathViewModel(AudioPathUseCase audioPathUseCase) {
        Checks.checkNotNullParameter("audioPathUseCase", audioPathUseCase);
        this.audioPathUseCase = audioPathUseCase;
        Debugger.i("APVM", "init " + hashCode());
        registerListener();
    }

    /**
     * Looks up the icon by the in-use path's deviceState.outputType in AudioPath.iconResIdsD. With
     * no in-use path, num stays null and the return line picks ic_audio_path_default, the same
     * drawable used for an unmapped type, so a valid resource id is always returned.
     */
    public final int getAudioPathDrawable() {
        Integer num;
        AudioPath inUsePath = this.audioPathUseCase.getInUsePath();
        if (inUsePath != null) {
            Debugger.v("APVM", "getCurrentAudioPathDrawable");
            AudioDevice audioDevice = inUsePath.deviceState;
            int i = audioDevice.outputType;
            HashMap hashMap = AudioPath.typeNames;
            Debugger.v("APVM", "getCurrentAudioPathDrawable path=" + AudioPath.typeNames.get(i) + " outputType=" + audioDevice.outputType);
            num = (Integer) AudioPath.iconResIdsD.get(i);
            if (num == null) {
                // Fallback drawable when the output type has no icon
                num = Integer.valueOf(R.drawable.ic_audio_path_default);
            }
        } else {
            num = null;
        }
        return num != null ? num.intValue() : R.drawable.ic_audio_path_default;
    }

    /**
     * The contains check keeps the view model from being added twice when initialStateViewModel
     * calls this again after the constructor. The ACTIVE request still runs on every call, so each
     * call asks for the active paths again.
     */
    public final void registerListener() {
        Debugger.i("APVM", "onStarted: " + this);
        AudioPathUseCase audioPathUseCase = this.audioPathUseCase;
        audioPathUseCase.getClass();
        ArrayList arrayList = audioPathUseCase.listeners;
        Debugger.i("APUC", "addListener: size=" + arrayList.size() + " contains=" + arrayList.contains(this) + " l=" + this + " " + audioPathUseCase);
        if (!arrayList.contains(this)) {
            arrayList.add(this);
        }
        AudioPathList.Type audioPathList$Type = AudioPathList.Type.ACTIVE;
        Checks.checkNotNullParameter("type", audioPathList$Type);
        audioPathUseCase.getPathsByType(audioPathList$Type);
    }

    /**
     * Resets pathCounter to zero and empties both the active and the available list before
     * copying. Afterwards the use case holds only the given paths, all in the active list and in
     * the given order, and storePaths(true) saves that state.
     */
    public final void setActivePaths(CopyOnWriteArrayList copyOnWriteArrayList) {
        Checks.checkNotNullParameter("activePaths", copyOnWriteArrayList);
        AudioPathUseCase audioPathUseCase = this.audioPathUseCase;
        audioPathUseCase.getClass();
        int i = 0;
        audioPathUseCase.pathCounter = 0;
        AudioPathList activeList = audioPathUseCase.activePaths;
        activeList.paths.clear();
        audioPathUseCase.availablePaths.paths.clear();
        CopyOnWriteArrayList paths = activeList.paths;
        paths.addAll(copyOnWriteArrayList);
        // Give each path its position in the active list
        for (Object obj : paths) {
            int i2 = i + 1;
            // Guards against the index wrapping negative past Integer.MAX_VALUE: the Kotlin helper
            // throws there, so the following throw null is never reached.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((AudioPath) obj).sortKey4 = i;
            i = i2;
        }
        audioPathUseCase.storePaths(true);
    }

    @Override
    public final void onCleared() {
        Debugger.i("APVM", "onCleared: " + this);
        AudioPathUseCase audioPathUseCase = this.audioPathUseCase;
        audioPathUseCase.getClass();
        ArrayList arrayList = audioPathUseCase.listeners;
        Debugger.i("APUC", "removeListener: size=" + arrayList.size() + " contains=" + arrayList.contains(this) + " l=" + this + " " + audioPathUseCase);
        // The contains check turns removal into a no-op if the listener was never added or was
        // already removed.
        if (arrayList.contains(this)) {
            arrayList.remove(this);
        }
        super.onCleared();
    }

    /** The active paths, as the screens that observe them name it. */
    public final MutableLiveData<AudioPaths> getAudioPath() {
        return activePathsLive;
    }

    /** Changes whenever the audio paths change, which changes the audio path icon. */
    public final MutableLiveData<AudioPaths> getAudioConfigResourceId() {
        return activePathsLive;
    }

    /** Registers for path changes, if not yet registered, and asks for the active paths. */
    public final void initialStateViewModel() {
        registerListener();
    }

    /** Reads the paths from the service again, so the in-use path and its icon are current. */
    public final void refresh() {
        audioPathUseCase.getPathsByType(AudioPathList.Type.ACTIVE);
    }
}
