package app.messagedb;

public final class ResultHolder {

    /**
     * Start and end times of an operation, plus whether it has finished.
     */
    public long startTime;
    public long endTime;
    public boolean done;
}
