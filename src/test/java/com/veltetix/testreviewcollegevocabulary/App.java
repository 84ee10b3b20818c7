package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Drives the app's screens as a user does, and reads what they show. */
final class App {
    static final int[] LETTER_BUTTONS = {R.id.button5, R.id.button6, R.id.button7, R.id.button8};
    private static final Pattern OPTION = Pattern.compile("([A-D])[)\\]] (?:</font>)?([a-z]+)");

    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    static void settings(int questions, int minutes) {
        prefs("Settings").edit().putInt("questionCount", questions).putInt("minuteCount", minutes).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the last click in from asked for. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the row into view and taps it. */
    static void row(ListActivity screen, int position) {
        ListView list = screen.getListView();
        list.setSelection(position);
        idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    /**
     * Lets the clock run a second at a time, each once the screen's counting thread has counted to
     * 1000, until the results show or the seconds pass; returns the seconds run.
     */
    static int runClock(Activity screen, int seconds, LongSupplier counted) throws InterruptedException {
        int s = 0;
        for (; s < seconds && !page(screen).contains("Score:"); s++) {
            while (counted.getAsLong() < 1000)
                Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return s;
    }

    /** Runs the clock for two minutes, pauses and resumes, then runs it to the results; returns the seconds run. */
    static int runClockAcrossAPause(ActivityController<? extends Activity> screen, LongSupplier counted)
            throws InterruptedException {
        int seconds = runClock(screen.get(), 120, counted);
        screen.pause().resume();
        return seconds + runClock(screen.get(), 300, counted);
    }

    /** Closes the screen and checks that its counting thread ends with it. */
    static void close(ActivityController<? extends Activity> screen) throws InterruptedException {
        Thread counter = (Thread) screen.get().onRetainNonConfigurationInstance();
        screen.pause().stop().destroy();
        counter.join(5000);
        assertFalse(counter.isAlive());
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** From a fresh main menu: opens row, picks the topics and presses Start. */
    static Activity startFromMenu(int row, int... topics) {
        mainMenuActivity menu = Robolectric.buildActivity(mainMenuActivity.class).setup().get();
        row(menu, row);
        subMenuActivity list = (subMenuActivity) next(menu);
        for (int topic : topics)
            row(list, topic);
        click(list, R.id.button1);
        assertTrue(list.isFinishing());
        return next(list);
    }

    /** Opens a screen directly with the given topics picked. */
    static <T extends Activity> T open(Class<T> cls, int... topics) {
        return controller(cls, topics).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> cls, int... topics) {
        TestReviewCollegeVocabulary.clearSelectedTopics();
        for (int topic : topics)
            TestReviewCollegeVocabulary.selectedTopics[topic] = 1;
        return Robolectric.buildActivity(cls).setup();
    }

    static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.WebView01)).getLastLoadData().data;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void press(int dialogButton) {
        dialog().getButton(dialogButton).performClick();
        idle();
    }

    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The question a page asks, found by its prompt: the definition or the sentence. */
    static int question(String page) {
        int found = -1;
        for (int i = 0; i < cArrayQuestionsClass.arrayQuestions.length; i++) {
            String sentence = cArrayAnswerClass.arrayAnswer[i];
            if (page.contains(cArrayQuestionsClass.arrayQuestions[i])
                    || (!sentence.isEmpty() && page.contains(sentence))) {
                assertEquals("one prompt a page", -1, found);
                found = i;
            }
        }
        assertTrue("a known prompt", found >= 0);
        return found;
    }

    /** The four options of a page, as letter and word, in order. */
    static List<String[]> options(String page) {
        List<String[]> options = new ArrayList<>();
        Matcher m = OPTION.matcher(page);
        while (m.find())
            options.add(new String[] {m.group(1), m.group(2)});
        assertEquals(4, options.size());
        return options;
    }

    /** The letter of the option that holds the page's right word. */
    static String rightLetter(String page) {
        String word = cArrayCorrectClass.arrayCorrect[question(page)];
        String letter = null;
        for (String[] option : options(page)) {
            if (option[1].equals(word)) {
                assertEquals("the right word once", null, letter);
                letter = option[0];
            }
        }
        assertTrue("the right word is an option", letter != null);
        return letter;
    }

    static int button(String letter) {
        return LETTER_BUTTONS["ABCD".indexOf(letter)];
    }

    static String wrongLetter(String right) {
        return right.equals("A") ? "B" : "A";
    }

    /** Answers question 1 right and question 2 wrong, each moving straight on, and checks the results. */
    static void answerRightThenWrong(Activity quiz) {
        String first = page(quiz);
        assertTrue(first.contains("Question 1 "));
        String right = rightLetter(first);
        click(quiz, button(right));
        String second = page(quiz);
        assertTrue(second.contains("Question 2 "));
        assertNotEquals(question(first), question(second));
        String right2 = rightLetter(second);
        String wrong = wrongLetter(right2);
        click(quiz, button(wrong));

        String results = page(quiz);
        assertTrue(results.contains("Question 1 </b></font><font color='green'>-----CORRECT-----"));
        assertTrue(results.contains("<font color='green'>" + right + "] </font>"));
        assertTrue(results.contains("Question 2 </b></font><font color='red'>-----INCORRECT-----"));
        assertTrue(results.contains("<font color='green'>" + right2 + "] </font>"));
        assertTrue(results.contains("<font color='red'>" + wrong + ") </font>"));
        assertTrue(results.contains("1 correct out of 2"));
        assertTrue(results.contains("Score: 50.0 Percent"));
    }
}
