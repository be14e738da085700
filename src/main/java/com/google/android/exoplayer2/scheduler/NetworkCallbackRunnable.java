/*
 * Runnable that calls one of two static methods of RequirementsWatcher.NetworkCallback on the
 * stored callback when run, picking the method by the case number given at construction.
 */
package com.google.android.exoplayer2.scheduler;

public final class NetworkCallbackRunnable implements Runnable {
    /**
     * This is fixed at construction, so an instance takes the same branch every time it runs.
     */
    public final int caseId;
    public final RequirementsWatcher.NetworkCallback networkCallback;

    public NetworkCallbackRunnable(RequirementsWatcher.NetworkCallback networkCallback, int caseId) {
        this.caseId = caseId;
        this.networkCallback = networkCallback;
    }

    @Override
    public final void run() {
        // caseId 0 runs NetworkCallback.b and every other value runs NetworkCallback.a.
        switch (caseId) {
            case 0:
                RequirementsWatcher.NetworkCallback.b(networkCallback);
                break;
            default:
                RequirementsWatcher.NetworkCallback.a(networkCallback);
                break;
        }
    }
}
