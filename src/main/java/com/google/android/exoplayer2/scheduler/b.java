package com.google.android.exoplayer2.scheduler;

public final class b implements Runnable {
    public final int a;
    public final RequirementsWatcher.NetworkCallback b;

    public b(RequirementsWatcher.NetworkCallback networkCallback, int i) {
        this.a = i;
        this.b = networkCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        RequirementsWatcher.NetworkCallback networkCallback = this.b;
        // Index 0 runs NetworkCallback.b and every other index runs NetworkCallback.a.
        switch (i) {
            case 0:
                RequirementsWatcher.NetworkCallback.b(networkCallback);
                break;
            default:
                RequirementsWatcher.NetworkCallback.a(networkCallback);
                break;
        }
    }
}
