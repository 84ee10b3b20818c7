/*
 * With no active network, each of the seven quiz and restore screens must show the network message
 * on opening. The screen must finish whether the dialog's neutral button is pressed or the dialog
 * is cancelled.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    @Test
    public void everyQuizScreenNeedsANetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reports no connection to the screens.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Saved one-question sets give the two restore screens something to open.
        App.prefs("fileStudy").edit().putInt("qCount", 1).putInt("0", 3).commit();
        App.prefs("flashStudy").edit().putInt("qCount", 1).putInt("0", 3).commit();
        Class<?>[] screens = {practiceActivity.class, studyActivity.class, testActivity.class,
                timetrialsActivity.class, flashcardsActivity.class, loadStudyActivity.class,
                loadFlashcardsActivity.class};
        for (Class<?> cls : screens) {
            Activity screen = App.open(cls.asSubclass(Activity.class), 0);
            assertEquals(cls.getSimpleName(), "A network connection is required for this application.",
                    App.message());
            App.press(AlertDialog.BUTTON_NEUTRAL);
            assertTrue(cls.getSimpleName(), screen.isFinishing());

            // This opens the screen again to try the second way out.
            screen = App.open(cls.asSubclass(Activity.class), 0);
            // Cancelling the dialog stands for the Back key and must also finish the screen.
            App.dialog().cancel();
            App.idle();
            assertTrue(cls.getSimpleName() + " after Back", screen.isFinishing());
        }
    }
}
