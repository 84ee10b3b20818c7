/*
 * Checks that settingsActivity shows the saved values, cycles the two colour buttons, saves on
 * Back and opens a main menu that uses the new colours. It also checks what the spinners show for
 * saved values they have no entry for.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static void save(int questions, int minutes, int menuColor, int buttonColor) {
        App.prefs("Settings").edit().putInt("questionCount", questions).putInt("minuteCount", minutes)
                .putInt("menuColor", menuColor).putInt("buttonColor", buttonColor).commit();
    }

    @Test
    public void settingsSaveTheChoicesAndANewMainMenuUsesThem() {
        // Colour 7 is set for both, so a single press shows where the cycle wraps.
        save(20, 30, 7, 7);
        mainMenuActivity menu = Robolectric.buildActivity(mainMenuActivity.class).setup().get();
        App.row(menu, 7);
        settingsActivity settings = (settingsActivity) App.next(menu);
        Spinner count = settings.findViewById(R.id.countSpinner);
        Spinner time = settings.findViewById(R.id.timeSpinner);
        assertEquals("20", count.getSelectedItem());
        assertEquals("30", time.getSelectedItem());

        // Position 0 is "5" and position 8 is "45", which is what is saved below.
        count.setSelection(0);
        time.setSelection(8);
        App.idle();
        // One press takes buttonColor from 7 to 0 (button0). Two presses take menuColor from 7 to
        // 0 to 1 (practice1).
        App.click(settings, R.id.bSettings1);
        assertEquals(R.drawable.button0, App.background(settings.findViewById(R.id.bSettings1)));
        App.click(settings, R.id.bSettings2);
        App.click(settings, R.id.bSettings2);
        assertEquals(R.drawable.practice1, App.background(settings.findViewById(R.id.bSettings2)));

        // Back saves all four values and finishes the screen.
        App.click(settings, R.id.button3);
        assertTrue(settings.isFinishing());
        SharedPreferences saved = App.prefs("Settings");
        assertEquals(5, saved.getInt("questionCount", -1));
        assertEquals(45, saved.getInt("minuteCount", -1));
        assertEquals(1, saved.getInt("menuColor", -1));
        assertEquals(0, saved.getInt("buttonColor", -1));

        // The menu finished when Settings opened, so Back starts a new one. Its first icon shows
        // practice1 on button0, and its button1 shows segment0.
        mainMenuActivity again = (mainMenuActivity) App.next(settings);
        ListView list = again.getListView();
        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.icon);
        assertEquals(R.drawable.practice1, App.image(icon));
        assertEquals(R.drawable.button0, App.background(icon));
        assertEquals(R.drawable.segment0, App.background(again.findViewById(R.id.button1)));
    }

    @Test
    public void savedValuesWithNoEntryShowTheSecondEntry() {
        // Neither 12 nor 7 has a spinner entry, so both spinners show position 1. Colour 2 shows
        // button2 and colour 3 shows practice3.
        save(12, 7, 3, 2);
        settingsActivity settings = Robolectric.buildActivity(settingsActivity.class).setup().get();
        assertEquals(1, ((Spinner) settings.findViewById(R.id.countSpinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) settings.findViewById(R.id.timeSpinner)).getSelectedItemPosition());
        assertEquals(R.drawable.button2, App.background(settings.findViewById(R.id.bSettings1)));
        assertEquals(R.drawable.practice3, App.background(settings.findViewById(R.id.bSettings2)));
    }
}
