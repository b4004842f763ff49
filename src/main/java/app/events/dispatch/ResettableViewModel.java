package app.events.dispatch;

import androidx.lifecycle.ViewModel;

/**
 * Base {@link ViewModel} that calls {@link #releaseResources()} when it is cleared.
 */
public abstract class ResettableViewModel extends ViewModel {

    /**
     * Releases resources held by this ViewModel. Override to do the actual work.
     */
    public void releaseResources() {
        // no-op by default
    }

    @Override
    public void onCleared() {
        // Cleanup runs once, when the framework clears this ViewModel.
        releaseResources();
    }
}
