package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import com.alibaba.android.arouter.exception.HandlerException;
import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class NewRedPacketDialogTest {

    @Test
    public void opensTheFirstSceneResultAndStopsAtItsHiddenRoute() {
        // as on a device, the status sound "" cannot be opened: MediaPlayerManager catches the IOException
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("no sound at \"\""));
        int[] players = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        NewRedPacketDialog dialog = Robolectric.buildActivity(NewRedPacketDialog.class).setup().get();
        // packetId "" is the first scene (hidden scene name ""): the opened result shows at once
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        // tapping the packet plays the status sound, then routes onward by ARouter.build(""), which refuses the path
        HandlerException stop = assertThrows(HandlerException.class,
                () -> dialog.findViewById(R.id.iv_red_packet).performClick());
        assertEquals("ARouter::Parameter is invalid!", stop.getMessage());
        // the sound that failed to open is not kept: a second packet opens it again instead of starting an empty player
        NewRedPacketDialog again = Robolectric.buildActivity(NewRedPacketDialog.class).setup().get();
        assertThrows(HandlerException.class, () -> again.findViewById(R.id.iv_red_packet).performClick());
        assertEquals(2, players[0]);
    }
}
