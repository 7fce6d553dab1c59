package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewRedPacketDialogTest {

    @Test
    public void opensTheFirstSceneResultAndStopsAtItsHiddenRoute() {
        NewRedPacketDialog dialog = Robolectric.buildActivity(NewRedPacketDialog.class).setup().get();
        // packetId "" is the first scene (hidden scene name ""): the opened result shows at once
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        // tapping the packet routes onward by ARouter.build("")
        assertThrows(RuntimeException.class, () -> dialog.findViewById(R.id.iv_red_packet).performClick());
    }
}
