/*
 * Robolectric tests that drive MainActivity through its startup permission request, the rationale
 * dialog, the start control with and without a network, the exit dialog reached from back, and the
 * ad banners. Each test builds a fresh activity, and start runs the main looper after setup so
 * that work posted during startup has finished before any assertion. The stream test points the
 * database at a temporary JSON file through a system property, and forgetDatabase clears it after
 * every test because system properties are shared across the whole JVM.
 */
package com.garlarex.league.live.matches.scedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * assertArrayEquals compares in order, so the activity must request exactly this list in this
     * order; index 6 is the entry that the rationale test marks.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.INTERNET",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.CAMERA"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetDatabase() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsItsControlsAndRequestsThePermissions() {
        MainActivity activity = start();

        assertNotNull(activity.findViewById(R.id.start));
        assertNotNull(activity.findViewById(R.id.banner));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void rationaleDialogRequestsOnlyOnOk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Set before setup because the rationale check happens during startup; with it true a
        // dialog appears and no request is made yet.
        shadowOf(controller.get().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[6], true);
        MainActivity activity = controller.setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The negative button dismisses without requesting, and this is checked only after idle
        // has run any work the click posted.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Calls the helper directly to get a second dialog, since the first was dismissed; that
        // dialog's positive button then requests the whole list.
        activity.permissionHelper.requestPermissions();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startControlOpensTheStreamAtTheAddressInTheDatabase() throws Exception {
        File tree = folder.newFile("database.json");
        // The address sits under URL then streamURL; the test expects the activity to read it from
        // this file during start and pass it on as the stream extra.
        Files.write(tree.toPath(), "{\"URL\":{\"streamURL\":\"http://localhost/live.m3u8\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, tree.getPath());
        MainActivity activity = start();

        activity.findViewById(R.id.start).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StreamingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/live.m3u8", intent.getStringExtra("stream"));
    }

    @Test
    public void startControlWithoutNetworkShowsASnackbar() {
        MainActivity activity = start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for offline here; earlier started activities are cleared so
        // the null check below sees only what the click started.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exact text, including the double space before the exclamation mark.
        assertEquals("No Internet Access  !", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOpensTheExitDialogWhoseControlsRateContactAndExit() {
        MainActivity activity = start();

        activity.onBackPressed();
        // Each back press opens a new dialog, so the latest one is fetched again after each press.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // Rate starts a view intent for the app's store listing.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garlarex.league.live.matches.scedule", rate.getDataString());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_negative_btn).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, contact.getAction());
        // No compose activity is registered in this test, so the send intent goes out without a
        // component.
        assertNull(contact.getComponent());

        // Exit is on the same second dialog and finishes the activity.
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactGoesToTheMailAppElseToasts() throws Exception {
        MainActivity activity = start();
        activity.onBackPressed();
        View contact = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn);

        // With checkActivities on, Robolectric refuses to start an activity that nothing resolves,
        // and the test expects that to end in the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        contact.performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        // Registers a compose activity that accepts ACTION_SEND for any type; the same click must
        // now target it explicitly, with the mail type and one recipient.
        ComponentName mail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("*/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
        contact.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(mail, intent.getComponent());
        assertEquals("message/rfc822", intent.getType());
        assertArrayEquals(new String[]{"contact@mail.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void bannersGoAwayWhenNoAdLoads() {
        MainActivity activity = start();

        // The test expects neither ad to load, and each banner to be set GONE as a result.
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner1).getVisibility());
    }
}
