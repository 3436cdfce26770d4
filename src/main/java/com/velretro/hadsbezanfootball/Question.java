/*
 * Plain holder for one puzzle, the answer word and its clue text, filled in by QuestionLoader.
 */
package com.velretro.hadsbezanfootball;

public class Question
{
	protected String answer;
	protected String clue;
}
