/*
 * Covers test mode, where each page is a multiple-choice question answered by a letter button that
 * moves straight to the next page. After the last question a results page shows the count correct
 * and a percentage score. A separate test runs the on-screen clock through a pause and checks its
 * minute label.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TestModeTest {
    @Test
    public void aLetterMovesStraightOnAndTheLastShowsTheResults() {
        App.settings(2, 15);
        Activity test = App.startFromMenu(2, 3);
        assertTrue(test instanceof testActivity);

        App.answerRightThenWrong(test);
    }

    @Test
    public void aWholeSessionAsksEachQuestionOnceWithBothKindsOfPrompt() {
        App.settings(100, 15);
        // The setting of 100 goes beyond the question bank, and the session still ends after
        // exactly arrayQuestions.length pages.
        testActivity test = App.open(testActivity.class, 0, 1, 2, 3, 4, 5, 6, 7);
        int questions = cArrayQuestionsClass.arrayQuestions.length;
        Set<Integer> asked = new HashSet<>();
        int sentences = 0;
        for (int n = 1; n <= questions; n++) {
            String page = App.page(test);
            assertTrue(page.contains("Question " + n + " "));
            int question = App.question(page);
            assertTrue("asked once", asked.add(question));
            // A sentence prompt shows the answer word between double line breaks just before
            // choice A; any other page must show the plain question text. The check after the loop
            // requires both kinds to appear.
            if (page.contains("<br><br>" + cArrayAnswerClass.arrayAnswer[question] + "<br><br>A) "))
                sentences++;
            else
                assertTrue(page.contains(cArrayQuestionsClass.arrayQuestions[question]));
            // Choosing the right letter every time must lead to a full score, for example 5
            // correct out of 5 and 100.0 percent.
            App.click(test, App.button(App.rightLetter(page)));
        }
        assertTrue(sentences > 0 && sentences < questions);
        assertTrue(App.page(test).contains(questions + " correct out of " + questions));
        assertTrue(App.page(test).contains("Score: 100.0 Percent"));
    }

    @Test
    public void theClockCountsSixtySecondMinutesGoesOnAfterAPauseAndStopsWithTheScreen()
            throws InterruptedException {
        App.settings(10, 15);
        ActivityController<testActivity> screen = App.controller(testActivity.class, 0);
        testActivity test = screen.get();
        // 180 seconds must read "3 minutes". Another 60 after a pause must read "4 minutes", so
        // the count carries across the pause.
        App.runClock(test, 180, () -> test.secondsCount);
        assertEquals("3 minutes", App.text(test, R.id.button4));

        screen.pause().resume();
        App.runClock(test, 60, () -> test.secondsCount);
        assertEquals("4 minutes", App.text(test, R.id.button4));
        App.close(screen);
    }
}
