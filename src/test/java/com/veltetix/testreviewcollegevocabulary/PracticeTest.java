/*
 * Drives practiceActivity. It checks how one right and one wrong answer are graded and summed up,
 * that each question of a topic is asked once when the count setting exceeds the pool, and that
 * the minute limit ends a session across a pause. It also checks that the counting thread stops
 * when the screen is destroyed.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    @Test
    public void practiceGradesEachAnswerThenShowsTheResults() {
        // Two questions, so the second Next shows the results.
        App.settings(2, 15);
        Activity practice = App.startFromMenu(0, 0);
        assertTrue(practice instanceof practiceActivity);
        assertEquals("Quit", App.text(practice, R.id.button1));

        String page = App.page(practice);
        assertTrue(page.contains("Question 1 "));
        assertTrue(page.contains(cArrayQuestionsClass.arrayQuestions[App.question(page)]));
        String right = App.rightLetter(page);
        App.click(practice, App.button(right));
        page = App.page(practice);
        assertTrue(page.contains("-----CORRECT-----"));
        // The right letter is green with "]", and a wrong pick is red with ")".
        assertTrue(page.contains("<font color='green'>" + right + "] </font>"));
        assertTrue(page.contains("1 correct out of 1"));
        String first = page;

        App.click(practice, R.id.button2);
        page = App.page(practice);
        assertTrue(page.contains("Question 2 "));
        right = App.rightLetter(page);
        String wrong = App.wrongLetter(right);
        App.click(practice, App.button(wrong));
        page = App.page(practice);
        assertTrue(page.contains("-----INCORRECT-----"));
        assertTrue(page.contains("<font color='green'>" + right + "] </font>"));
        assertTrue(page.contains("<font color='red'>" + wrong + ") </font>"));
        assertTrue(page.contains("1 correct out of 2"));

        App.click(practice, R.id.button2);
        String results = App.page(practice);
        // The results page repeats both graded pages word for word, then scores 1 of 2 as 50.0.
        assertTrue(results.contains(first));
        assertTrue(results.contains(page));
        assertTrue(results.contains("Score: 50.0 Percent"));

        App.click(practice, R.id.button1);
        assertTrue(practice.isFinishing());
    }

    @Test
    public void aSessionAsksEachQuestionOfItsTopicsOnceUpToThePool() {
        // Twenty questions are asked for, but topic 1 holds only twelve (entries 12 to 23), so the
        // session ends after twelve questions, each answered right for 100.0.
        App.settings(20, 15);
        practiceActivity practice = App.open(practiceActivity.class, 1);
        Set<Integer> asked = new HashSet<>();
        for (int n = 1; n <= 12; n++) {
            String page = App.page(practice);
            assertTrue(page.contains("Question " + n + " "));
            int question = App.question(page);
            assertEquals("Speech and Writing", cArrayTopics2Class.arrayTopics2[question]);
            assertTrue("asked once", asked.add(question));
            App.click(practice, App.button(App.rightLetter(page)));
            App.click(practice, R.id.button2);
        }
        assertTrue(App.page(practice).contains("Score: 100.0 Percent"));
    }

    @Test
    public void theClockEndsTheSessionAtTheMinuteLimitAfterAPauseAndStopsWithTheScreen()
            throws InterruptedException {
        // Four minutes is 240 seconds. The helper runs up to 120 + 300 seconds, so ending within
        // 240 shows that the limit, not the helper's cap, ended the run.
        App.settings(10, 4);
        ActivityController<practiceActivity> screen = App.controller(practiceActivity.class, 0);
        practiceActivity practice = screen.get();
        int seconds = App.runClockAcrossAPause(screen, () -> practice.secondsCount);
        assertTrue(seconds + " seconds", seconds <= 240);
        // No answers were given, so the score is 0.0 and option A (button5) is disabled.
        assertTrue(App.page(practice).contains("Score: 0.0 Percent"));
        assertFalse(practice.findViewById(R.id.button5).isEnabled());

        // Pausing and resuming after the end must leave the clock text on button4 in place.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the clock keeps its last minutes", App.text(practice, R.id.button4).isEmpty());
        // close also requires the counting thread to end within five seconds.
        App.close(screen);
    }
}
