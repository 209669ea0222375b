package com.telmeno.core.debug;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.debugtools.DebugToolsActivity;
import com.telmeno.core.gdtcore.GDTSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SdkAdRig;
import unnamed.TestRig;

// The ad core's debug tools test-load the ad of a typed position (GDT's interstitial here), show it
// over the screen in front, and show the loaded ad's details in the item below
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDebugToolsTest {

    @Test
    public void aTestLoadOfAPositionShowsItsAdAndItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkAdRig.storePosition(TestRig.start(app), new GDTSource(), "debug-load", 9, 40);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugMenu(activity).show2();
        DebugToolsActivity tools = Robolectric.buildActivity(DebugToolsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) tools.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);

        // the items' titles are hidden strings: the test-load item is the edit item just above the details (the
        // copy item, the one a click copies)
        Button load = null;
        TextView details = null;
        for (int i = 0; i < items.getChildCount() && details == null; i++) {
            ViewGroup row = items.getChildAt(i) instanceof ViewGroup ? (ViewGroup) items.getChildAt(i) : null;
            if (row == null) {
                continue;
            }
            View last = row.getChildAt(row.getChildCount() - 1);
            if (last instanceof Button) {
                load = (Button) last;
            } else if (row.hasOnClickListeners()) {
                details = (TextView) last;
            }
        }
        load.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("debug-load");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TextView shown = details;
        // the details: the position, the source's name and kind, the eCPM
        assertNotNull(TestRig.await(() -> shown.getText().toString().matches("debug-load .* 40\\.0") ? true : null));
        SdkAdRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ad");
    }
}
