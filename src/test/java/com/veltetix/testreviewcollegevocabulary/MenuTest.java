/*
 * Tests the main menu, the topic list, the instructions screen and the restore list in
 * Robolectric. App helpers tap rows and buttons and then build the activity each tap asked to
 * start, so each test follows the screens' real order of navigation.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static mainMenuActivity menu() {
        return Robolectric.buildActivity(mainMenuActivity.class).setup().get();
    }

    /**
     * Reads each row's label by asking the adapter for a fresh view, whether or not the row is on
     * screen.
     */
    private static String[] labels(ListView list, int label) {
        String[] labels = new String[list.getAdapter().getCount()];
        for (int i = 0; i < labels.length; i++)
            labels[i] = ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(label)).getText().toString();
        return labels;
    }

    @Test
    public void theMainMenuShowsItsRowsAndOpensEachScreen() {
        mainMenuActivity menu = menu();
        assertArrayEquals(new String[] {"Practice", "Study", "Test", "Time Trials", "Flash Cards",
                "Instructions", "Restore", "Settings"}, labels(menu.getListView(), R.id.label));
        assertEquals("Quit", App.text(menu, R.id.button1));
        View row = menu.getListView().getAdapter().getView(3, null, menu.getListView());
        // Row 3 with the default colours shows timetrials0 on a button0 background.
        assertEquals(R.drawable.timetrials0, App.image((ImageView) row.findViewById(R.id.icon)));
        assertEquals(R.drawable.button0, App.background(row.findViewById(R.id.icon)));

        Class<?>[] opens = {subMenuActivity.class, subMenuActivity.class, subMenuActivity.class,
                subMenuActivity.class, subMenuActivity.class, helpActivity.class,
                loadSubmenuActivity.class, settingsActivity.class};
        for (int i = 0; i < 8; i++) {
            App.row(menu, i);
            Activity opened = App.next(menu);
            assertEquals(opens[i], opened.getClass());
            // Only the Settings row (7) finishes the menu. Every other row leaves it open beneath
            // the new screen.
            assertEquals(i == 7, menu.isFinishing());
            // Every screen but Instructions must show the tapped row's arrayMenu title in
            // R.id.selection.
            if (i < 5 || i > 5)
                assertEquals(TestReviewCollegeVocabulary.arrayMenu[i], App.text(opened, R.id.selection));
        }
    }

    @Test
    public void theTopicListTogglesChecksAndNeedsATopicToStart() {
        // Submenu 1 is the Study row, so Start must open studyActivity.
        TestReviewCollegeVocabulary.setSubmenu(1);
        subMenuActivity list = Robolectric.buildActivity(subMenuActivity.class).setup().get();
        assertArrayEquals(TestReviewCollegeVocabulary.arrayTopics, labels(list.getListView(), R.id.label1));
        assertEquals("Start", App.text(list, R.id.button1));
        assertEquals("Back", App.text(list, R.id.button3));

        // With no topic checked, Start shows the message and starts nothing.
        App.click(list, R.id.button1);
        assertEquals("Please select at least one topic.", App.message());
        assertNull(shadowOf(list).getNextStartedActivity());

        ListView view = list.getListView();
        // Each tap toggles the row: the first shows check01, the second blank2, and the third
        // checks it again so that Start can go on.
        App.row(list, 7);
        ImageView check = view.getChildAt(7 - view.getFirstVisiblePosition()).findViewById(R.id.check1);
        assertEquals(R.drawable.check01, App.image(check));
        App.row(list, 7);
        assertEquals(R.drawable.blank2, App.image(check));
        App.row(list, 7);
        App.click(list, R.id.button1);
        assertEquals(studyActivity.class, App.next(list).getClass());
        assertTrue(list.isFinishing());

        list = Robolectric.buildActivity(subMenuActivity.class).setup().get();
        // Back finishes the list without starting another screen.
        App.click(list, R.id.button3);
        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theInstructionsExplainEachScreenAndClose() {
        mainMenuActivity menu = menu();
        App.row(menu, 5);
        helpActivity help = (helpActivity) App.next(menu);
        String page = App.page(help);
        for (String screen : new String[] {"Practice", "Study", "Test", "Time Trials", "Flash Cards",
                "Restore", "Settings"})
            assertTrue(page.contains("<b>" + screen + ".</b>"));
        App.click(help, R.id.button1);
        assertTrue(help.isFinishing());
    }

    @Test
    public void restoreOpensOnlyWhatWasSaved() {
        mainMenuActivity menu = menu();
        App.row(menu, 6);
        loadSubmenuActivity restore = (loadSubmenuActivity) App.next(menu);
        assertArrayEquals(TestReviewCollegeVocabulary.menu3, labels(restore.getListView(), R.id.label));

        // Nothing is saved yet, so restoring the study set fails.
        App.row(restore, 1);
        assertEquals("Unable to load file.", App.message());
        App.press(AlertDialog.BUTTON_NEUTRAL);
        // This saves a one-question study set holding question 20 in "fileStudy". Row 4 reads
        // "flashStudy" instead, so it still fails.
        App.prefs("fileStudy").edit().putInt("qCount", 1).putInt("0", 20).commit();
        App.row(restore, 4);
        assertEquals("Unable to load file.", App.message());
        // A failed restore starts nothing and leaves the list open.
        assertNull(shadowOf(restore).getNextStartedActivity());
        assertFalse(restore.isFinishing());

        // Now row 1 opens loadStudyActivity on question 20, the index that was saved.
        App.row(restore, 1);
        Activity study = App.next(restore);
        assertTrue(study instanceof loadStudyActivity);
        assertEquals(20, App.question(App.page(study)));
        App.prefs("flashStudy").edit().putInt("qCount", 1).putInt("0", 40).commit();
        App.row(restore, 4);
        Activity cards = App.next(restore);
        assertTrue(cards instanceof loadFlashcardsActivity);
        assertEquals(40, App.question(App.page(cards)));

        // Back (button3) closes the restore list.
        App.click(restore, R.id.button3);
        assertTrue(restore.isFinishing());
    }
}
