package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimeTrialsTest {
    @Test
    public void aTrialCountsDownAndEndsWhenTheQuestionsRunOut() {
        App.settings(2, 5);
        Activity trial = App.startFromMenu(3, 2);
        assertTrue(trial instanceof timetrialsActivity);
        App.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("5 minutes", App.text(trial, R.id.button4));

        String page = App.page(trial);
        assertTrue(page.contains("Question 1 "));
        int first = App.question(page);
        assertEquals("Thought and Reason", cArrayTopics2Class.arrayTopics2[first]);
        String right = App.rightLetter(page);
        App.click(trial, App.button(right));
        page = App.page(trial);
        assertTrue(page.contains("Question 2 "));
        assertNotEquals(first, App.question(page));
        String wrong = App.wrongLetter(App.rightLetter(page));
        App.click(trial, App.button(wrong));

        String results = App.page(trial);
        assertTrue(results.contains("Question 1 </b></font><font color='green'>-----CORRECT-----"));
        assertTrue(results.contains("<font color='green'>" + right + "] </font>"));
        assertTrue(results.contains("Question 2 </b></font><font color='red'>-----INCORRECT-----"));
        assertTrue(results.contains("<font color='red'>" + wrong + ") </font>"));
        assertTrue(results.contains("Score: 50.0 Percent"));
    }

    @Test
    public void aTrialEndsWhenTheMinutesRunOut() throws InterruptedException {
        App.settings(10, 1);
        timetrialsActivity trial = App.open(timetrialsActivity.class, 0);
        App.runClock(trial);
        assertTrue(App.page(trial).contains("Score: 0.0 Percent"));
        assertEquals("0 minutes", App.text(trial, R.id.button4));
    }
}
