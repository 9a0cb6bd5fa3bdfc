package com.sonyericsson.playback;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * Helper for building intents addressed to the music application's proxy service.
 */
public final class PlaybackIntents {

    /** The component for the music application's proxy service */
    private static final ComponentName proxyServiceComponent = new ComponentName("com.sonyericsson.music",
            "com.sonyericsson.music.proxyservice.ProxyService");

    /**
     * Create an intent that asks the music application's proxy service to start playback.
     *
     * @param uri The URI to play.
     * @return The playback request intent
     */
    public static final Intent createStartPlaybackIntent(final Uri uri) {
        // The URI travels as the intent data, not as an extra.
        Intent intent = new Intent("com.sonyericsson.music.action.START_PLAYBACK", uri);
        // An explicit component delivers the intent only to this service, instead of to any app
        // matching the action.
        intent.setComponent(proxyServiceComponent);
        return intent;
    }

}
