/*
 * Depth-first dump of MainActivity's view tree to standard output: show builds the activity and
 * flushes the main looper, and print walks each visible view, indenting two spaces per level and
 * writing its class name, resource id and, for text views, the quoted text; streamUrl is printed
 * last.
 */
package com.garlarex.league.live.matches.scedule;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: MainActivity built in Robolectric, its host, with the main looper run,
 * then each visible view of its screen printed (id, class and text). The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {
    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
        System.out.println("stream address: " + activity.streamUrl);
    }

    private static void print(View view, String indent) {
        // A hidden view, INVISIBLE or GONE, is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // Ids without a resource entry name, such as generated ones, are printed in hex.
                id = Integer.toHexString(view.getId());
            }
        }
        // Button and EditText extend TextView, so their text is printed as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                print(((ViewGroup) view).getChildAt(child), indent + "  ");
            }
        }
    }
}
