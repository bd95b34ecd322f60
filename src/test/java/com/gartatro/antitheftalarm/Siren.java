/*
 * Shared helpers for the alarm tests. register gives ShadowMediaPlayer media info for the siren
 * resource, and it must run before any alarm screen is built. assertRinging and assertStopped
 * check what a ringing and a stopped alarm show.
 */
package com.gartatro.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The siren as the host would serve it, and what a ringing and a stopped alarm show. */
final class Siren {
    private Siren() {
    }

    static void register() {
        // The URI is built from the package name and the raw resource id, and must match the data
        // source the alarm gives its player. MediaInfo(1000, 0) gives a 1000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.siren),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void assertRinging(Activity alarm, MediaPlayer mp) {
        assertTrue(mp.isPlaying());
        assertTrue(mp.isLooping());
        AudioManager am = (AudioManager) alarm.getSystemService(Activity.AUDIO_SERVICE);
        // A ringing alarm must have raised the music stream to its maximum volume.
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The alarm closed, opened the given screen and released its player. */
    static void assertStopped(Activity alarm, MediaPlayer mp, Class<?> next) {
        assertTrue(alarm.isFinishing());
        assertEquals(next.getName(), shadowOf(alarm).getNextStartedActivity().getComponent().getClassName());
        // END is the state a ShadowMediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }
}
