// Stand-in for the Google Mobile Ads SDK, which is not served: served ads have no video, so no
// callback is ever made.
package com.google.android.gms.ads;

public class VideoController {
    /**
     * Callbacks are dropped; the SDK keeps them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
