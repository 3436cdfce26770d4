package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDataTest {
    static final String[] CATEGORIES = {"player", "coach", "shirt"};
    static final int[] LEVELS = {140, 100, 80};

    @Test
    public void everyLevelHasAPlayableQuestion() {
        for (int c = 0; c < CATEGORIES.length; c++) {
            ArrayList<Question> questions =
                    QuestionLoader.loadQuestions(RuntimeEnvironment.getApplication(), CATEGORIES[c]);
            assertEquals(LEVELS[c], questions.size());
            Set<String> answers = new HashSet<>();
            for (Question q : questions) {
                assertTrue("repeated: " + q.answer, answers.add(q.answer));
                assertFalse(q.clue.isEmpty());
                String word = q.answer.replace("\u200f", "");
                String[] parts = word.split(" ", -1);
                assertTrue(q.answer, parts.length <= 2 && q.answer.length() - word.length() <= 1);
                for (String part : parts)
                    assertTrue(q.answer, part.length() >= 2 && part.length() <= 8);
                assertTrue(q.answer, word.replace(" ", "").length() <= 16);
            }
        }
    }

    @Test
    public void lastLevelOfEachCategoryOpensWithItsPicture() {
        for (int c = 0; c < CATEGORIES.length; c++) {
            Intent intent = new Intent().putExtra("category", CATEGORIES[c]).putExtra("level", LEVELS[c]);
            Game game = Robolectric.buildActivity(Game.class, intent).setup().get();
            ImageView picture = game.findViewById(R.id.imagePicture);
            // the 64 px placeholder, blurred at a quarter of its size
            assertEquals(16, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
            assertEquals(game.word.length(), game.wordViews.size());
        }
    }
}
