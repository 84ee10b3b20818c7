/*
 * Covers timed trials, where the second settings value is the trial length in minutes. One test
 * starts a trial from the menu, checks the label, and answers until the questions run out. The
 * other lets a 4-minute trial run down with no answers, across a pause, until it shows a zero
 * score.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimeTrialsTest {
    @Test
    public void aTrialCountsDownAndEndsWhenTheQuestionsRunOut() {
        App.settings(2, 5);
        Activity trial = App.startFromMenu(3, 2);
        assertTrue(trial instanceof timetrialsActivity);
        App.idle();
        // One simulated second after start, the label still reads the full 5 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("5 minutes", App.text(trial, R.id.button4));

        assertEquals("Thought and Reason", cArrayTopics2Class.arrayTopics2[App.question(App.page(trial))]);
        App.answerRightThenWrong(trial);
    }

    @Test
    public void aTrialEndsWhenTheMinutesRunOutAfterAPauseAndStopsWithTheScreen()
            throws InterruptedException {
        App.settings(10, 4);
        ActivityController<timetrialsActivity> screen = App.controller(timetrialsActivity.class, 0);
        timetrialsActivity trial = screen.get();
        int seconds = App.runClockAcrossAPause(screen, () -> trial.secondsCount);
        // With 4 minutes set, the trial must end within 4 × 60 = 240 seconds, with a 0.0 percent
        // score and "0 minutes" shown.
        assertTrue(seconds + " seconds", seconds <= 240);
        assertTrue(App.page(trial).contains("Score: 0.0 Percent"));
        assertEquals("0 minutes", App.text(trial, R.id.button4));
        App.close(screen);
    }
}
