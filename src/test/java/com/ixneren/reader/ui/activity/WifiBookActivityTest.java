/*
 * Opens the WiFi transfer screen the way the shelf does, by building it from the intent that
 * start() launched. It then posts a transfer-complete event on the default EventBus and checks
 * that the screen swaps its address line for a success panel naming the received book.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ixneren.reader.support.WifiBookCompleteEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The WiFi transfer screen, opened from the shelf menu. */
@RunWith(RobolectricTestRunner.class)
public class WifiBookActivityTest {
    /** A finished transfer replaces the address with the book it received. */
    @Test
    public void aTransferReplacesTheAddressWithTheBook() {
        Thread.currentThread().setName("main");
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only records the intent on the shelf's shadow, and the next line builds the
        // screen from that intent.
        WifiBookActivity.start(shelf);
        ActivityController<WifiBookActivity> controller = Robolectric.buildActivity(WifiBookActivity.class,
                shadowOf(shelf).getNextStartedActivity()).setup();
        WifiBookActivity wifi = controller.get();
        WifiBookCompleteEvent transfer = new WifiBookCompleteEvent();
        transfer.bookName = "山海书";
        EventBus.getDefault().post(transfer);
        // Runs what the post left queued on the main looper, so the screen's changes land before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wifi.wifiIpTv.isShown());
        assertEquals(View.VISIBLE, wifi.connectSuccessLl.getVisibility());
        assertEquals(wifi.getString(com.ixneren.reader.R.string.transfer_success, "山海书"), wifi.bookTransferSuccessTv.getText().toString());
        controller.pause().stop().destroy();
    }
}
