package callbacks;

/**
 * Told once a job the caller started has ended, whether it finished, failed or was cancelled
 * (ChannelListViewModel.setupInitialChannelList).
 */
public interface Callback {
    void onComplete();
}
