/*
 * Checks that practice, test and time trials build a question's four options from its right word
 * plus three other words. For each screen it swaps the private rand field for a stub that feeds
 * known draws, answers the first question, moves on, and compares the new page's question, right
 * letter and word set with what those draws should give.
 */
package com.veltetix.testreviewcollegevocabulary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChoicesTest {
    /** Draws the first question left, then the right word and the words at 10, 11 and 12. */
    private static class Draws extends Random {
        private final int[] words;
        private int word;

        Draws(int right) {
            words = new int[] {right, 10, 11, 12};
        }

        @Override
        public int nextInt(int bound) {
            // Bound 5000 takes the next of right, 10, 11, 12 in turn. Any other bound gets 0,
            // which the test expects to put the right word under A.
            return bound == 5000 ? words[word++ % 4] : 0;
        }
    }

    @Test
    public void theWrongChoicesNeverHoldTheRightWord() throws Exception {
        App.settings(10, 15);
        Class<?>[] screens = {practiceActivity.class, testActivity.class, timetrialsActivity.class};
        for (Class<?> cls : screens) {
            Activity quiz = App.open(cls.asSubclass(Activity.class), 0);
            Field rand = cls.getDeclaredField("rand");
            rand.setAccessible(true);
            // Topic 0 covers questions 0 to 11, so the first page asks one of them. Drawing 1 when
            // that was 0, and 0 otherwise, keeps the next question different from the one just
            // asked.
            int next = App.question(App.page(quiz)) == 0 ? 1 : 0;
            rand.set(quiz, new Draws(next));
            App.click(quiz, R.id.button5);
            // Practice grades in place and waits for Next (button2), while the other two move
            // straight on.
            if (quiz instanceof practiceActivity)
                App.click(quiz, R.id.button2);

            String page = App.page(quiz);
            assertEquals(cls.getSimpleName(), next, App.question(page));
            assertEquals(cls.getSimpleName(), "A", App.rightLetter(page));
            Set<String> words = new HashSet<>();
            for (String[] option : App.options(page))
                words.add(option[1]);
            assertEquals(cls.getSimpleName(), Set.of(cArrayCorrectClass.arrayCorrect[next],
                    cArrayCorrectClass.arrayCorrect[10], cArrayCorrectClass.arrayCorrect[11],
                    cArrayCorrectClass.arrayCorrect[12]), words);
        }
    }
}
