/*
 * Exercises the study and flash-card screens: starting a fresh set from the menu, paging through
 * it, saving it, and restoring a stored set. Questions are identified by their index into the
 * shared topic, answer and question arrays. Both saving and the test's own seeding use one
 * preferences layout: a count under "qCount", then each index under its position as a string key.
 * Each test compares what the pages showed with what ends up stored, in order.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    /** Pages 1 to n, one question each, then checks that Next and Back wrap around. */
    private static List<Integer> pages(Activity screen, int n, String title) {
        List<Integer> shown = new ArrayList<>();
        // Each page must show the title, its 1-based number and a trailing space; the space keeps
        // "Question 1 " from also matching "Question 10".
        for (int i = 1; i <= n; i++) {
            String page = App.page(screen);
            assertTrue(page.contains(title + " " + i + " "));
            shown.add(App.question(page));
            App.click(screen, R.id.button2);
        }
        // After n Next clicks the pages wrap to the first. Back from the first goes to the last,
        // and one more Next returns to the first, so the caller resumes at page 1.
        assertTrue(App.page(screen).contains(title + " 1 "));
        App.click(screen, R.id.button3);
        assertTrue(App.page(screen).contains(title + " " + n + " "));
        App.click(screen, R.id.button2);
        return shown;
    }

    private static void save(Activity screen) {
        // Dialog order matters: the confirm prompt comes first, the positive button saves and
        // raises "File saved.", and only dismissing that notice finishes the screen.
        App.click(screen, R.id.button1);
        assertEquals("Do you want to save your work?", App.message());
        App.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("File saved.", App.message());
        App.press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(screen.isFinishing());
    }

    private static List<Integer> saved(String file) {
        SharedPreferences prefs = App.prefs(file);
        List<Integer> questions = new ArrayList<>();
        // An absent count reads as 0 and gives an empty list; a missing position key reads as -1.
        for (int i = 0; i < prefs.getInt("qCount", 0); i++)
            questions.add(prefs.getInt(Integer.toString(i), -1));
        return questions;
    }

    private static void store(String file, Integer... questions) {
        // commit() writes synchronously, so the screen opened next reads these values.
        SharedPreferences.Editor editor = App.prefs(file).edit().putInt("qCount", questions.length);
        for (int i = 0; i < questions.length; i++)
            editor.putInt(Integer.toString(i), questions[i]);
        editor.commit();
    }

    @Test
    public void studyShowsEachQuestionWithItsAnswerAndSavesTheSet() {
        App.settings(3, 15);
        Activity study = App.startFromMenu(1, 4);
        assertTrue(study instanceof studyActivity);
        String page = App.page(study);
        int first = App.question(page);
        assertEquals("Conflict and Agreement", cArrayTopics2Class.arrayTopics2[first]);
        assertTrue(page.contains("<font color='blue'>" + cArrayCorrectClass.arrayCorrect[first] + "</font>"));

        // With 3 set above, the fresh set is walked for exactly 3 pages, and the 3 indices must
        // all differ.
        List<Integer> shown = pages(study, 3, "Question");
        assertEquals(3, new HashSet<>(shown).size());
        save(study);
        // The stored list must match the shown list in display order, not just as a set.
        assertEquals(shown, saved("fileStudy"));
    }

    @Test
    public void restoredStudyShowsExactlyTheSavedQuestions() {
        App.settings(10, 15);
        store("fileStudy", 7, 30, 95);
        loadStudyActivity study = App.open(loadStudyActivity.class);
        List<Integer> shown = pages(study, 3, "Question");
        // Restored questions are compared as a set, since page order need not follow stored order.
        // The save below must then record the shown order.
        assertEquals(new HashSet<>(Arrays.asList(7, 30, 95)), new HashSet<>(shown));
        String page = App.page(study);
        assertTrue(page.contains(cArrayCorrectClass.arrayCorrect[App.question(page)]));
        save(study);
        assertEquals(shown, saved("fileStudy"));
    }

    @Test
    public void restoringWithNothingSavedSaysSo() {
        // Robolectric clears preferences between tests, so nothing is stored here and loading
        // reports failure.
        loadStudyActivity study = App.open(loadStudyActivity.class);
        assertEquals("Unable to load file.", App.message());
        App.press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(study.isFinishing());
    }

    @Test
    public void flashCardsFlipBetweenQuestionAndAnswerAndSave() {
        App.settings(3, 15);
        Activity cards = App.startFromMenu(4, 0);
        assertTrue(cards instanceof flashcardsActivity);
        String page = App.page(cards);
        int first = App.question(page);
        // A fresh card hides its answer; the fourth button flips to an "Answer" page with the
        // answer in blue, and flips back.
        assertFalse(page.contains(cArrayCorrectClass.arrayCorrect[first]));
        App.click(cards, R.id.button4);
        page = App.page(cards);
        assertTrue(page.contains("Answer 1 "));
        assertTrue(page.contains("<font color='blue'>" + cArrayCorrectClass.arrayCorrect[first] + "</font>"));
        App.click(cards, R.id.button4);
        assertTrue(App.page(cards).contains("Question 1 "));

        List<Integer> shown = pages(cards, 3, "Question");
        assertEquals(3, new HashSet<>(shown).size());
        save(cards);
        assertEquals(shown, saved("flashStudy"));
    }

    @Test
    public void restoredFlashCardsShowExactlyTheSavedCards() {
        App.settings(10, 15);
        store("flashStudy", 12, 60);
        loadFlashcardsActivity cards = App.open(loadFlashcardsActivity.class);
        App.click(cards, R.id.button4);
        List<Integer> answers = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String page = App.page(cards);
            assertTrue(page.contains("Answer " + i + " "));
            answers.add(Arrays.asList(cArrayCorrectClass.arrayCorrect).indexOf(
                    page.replaceAll("(?s).*<font color='blue'>([a-z]+)</font>.*", "$1")));
            // Next keeps the answer side, so the second page reads "Answer 2 ".
            App.click(cards, R.id.button2);
        }
        assertEquals(new HashSet<>(Arrays.asList(12, 60)), new HashSet<>(answers));
        App.click(cards, R.id.button4);
        assertEquals(new HashSet<>(answers), new HashSet<>(pages(cards, 2, "Question")));

        App.click(cards, R.id.button1);
        // Declining the save still finishes the screen, and the stored list keeps its original
        // order of 12 then 60.
        App.press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(cards.isFinishing());
        assertEquals(Arrays.asList(12, 60), saved("flashStudy"));
    }
}
