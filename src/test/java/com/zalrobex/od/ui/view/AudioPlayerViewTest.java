/*
 * Checks the audio player view. A tap toggles playback, which runs or stops the frame animation
 * and tells the play listener true or false. Edit mode shows a delete button that calls the delete
 * listener. All events go into one list, so their order is checked as well.
 */
package com.zalrobex.od.ui.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrobex.od.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerViewTest {

    @Test
    public void tapTogglesPlayTimeAndEditModeDelete() {
        AudioPlayerView view = new AudioPlayerView(RuntimeEnvironment.getApplication());
        List<Object> events = new ArrayList<>();
        view.setOnAudioPlayListener(events::add);
        view.setOnAudioDeleteListener(() -> events.add("delete"));
        ImageView image = view.findViewById(R.id.iv_audio_image);

        view.findViewById(R.id.audio_root_layout).performClick();
        AnimationDrawable anim = (AnimationDrawable) image.getDrawable();
        assertTrue(anim.isRunning());
        view.findViewById(R.id.audio_root_layout).performClick();
        assertFalse(anim.isRunning());
        // Stopping swaps the image back to the still audio_3 frame.
        assertEquals(R.mipmap.audio_3, shadowOf(image.getDrawable()).getCreatedFromResId());

        view.setTime(125);
        // 125 seconds shows as 2 minutes 5 seconds, with no zero padding.
        assertEquals("2′5″", ((TextView) view.findViewById(R.id.tv_audio_time)).getText().toString());
        View delete = view.findViewById(R.id.iv_audio_delete);
        assertEquals(View.GONE, delete.getVisibility());
        view.isCanDelete(true);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The play listener got true and then false, followed by the delete click.
        assertEquals(Arrays.asList(true, false, "delete"), events);
    }
}
