/*
 * Gives each question its topic by index, so a screen can keep only the questions whose topic is
 * checked in TestReviewCollegeVocabulary.selectedTopics. PracticeTest compares these strings with
 * a topic name letter for letter, so each must match its entry in arrayTopics exactly.
 */
package com.veltetix.testreviewcollegevocabulary;

/**
 * The topic of each question, one of TestReviewCollegeVocabulary.arrayTopics.
 */
public class cArrayTopics2Class
{
	/**
	 * Topics run in arrayTopics order, twelve entries each, 96 in all, so entry i has topic
	 * arrayTopics[i / 12]. For example, index 20 gives 20 / 12 = 1, "Speech and Writing".
	 * Reordering or resizing a block changes which questions a picked topic yields, and
	 * PracticeTest counts on topic 1 having exactly twelve.
	 */
	public static String[] arrayTopics2 =
	{
		"Character", "Character", "Character", "Character",
		"Character", "Character", "Character", "Character",
		"Character", "Character", "Character", "Character",
		"Speech and Writing", "Speech and Writing", "Speech and Writing", "Speech and Writing",
		"Speech and Writing", "Speech and Writing", "Speech and Writing", "Speech and Writing",
		"Speech and Writing", "Speech and Writing", "Speech and Writing", "Speech and Writing",
		"Thought and Reason", "Thought and Reason", "Thought and Reason", "Thought and Reason",
		"Thought and Reason", "Thought and Reason", "Thought and Reason", "Thought and Reason",
		"Thought and Reason", "Thought and Reason", "Thought and Reason", "Thought and Reason",
		"Size and Amount", "Size and Amount", "Size and Amount", "Size and Amount",
		"Size and Amount", "Size and Amount", "Size and Amount", "Size and Amount",
		"Size and Amount", "Size and Amount", "Size and Amount", "Size and Amount",
		"Conflict and Agreement", "Conflict and Agreement", "Conflict and Agreement", "Conflict and Agreement",
		"Conflict and Agreement", "Conflict and Agreement", "Conflict and Agreement", "Conflict and Agreement",
		"Conflict and Agreement", "Conflict and Agreement", "Conflict and Agreement", "Conflict and Agreement",
		"Change and Time", "Change and Time", "Change and Time", "Change and Time",
		"Change and Time", "Change and Time", "Change and Time", "Change and Time",
		"Change and Time", "Change and Time", "Change and Time", "Change and Time",
		"Feelings and Attitudes", "Feelings and Attitudes", "Feelings and Attitudes", "Feelings and Attitudes",
		"Feelings and Attitudes", "Feelings and Attitudes", "Feelings and Attitudes", "Feelings and Attitudes",
		"Feelings and Attitudes", "Feelings and Attitudes", "Feelings and Attitudes", "Feelings and Attitudes",
		"Law and Society", "Law and Society", "Law and Society", "Law and Society",
		"Law and Society", "Law and Society", "Law and Society", "Law and Society",
		"Law and Society", "Law and Society", "Law and Society", "Law and Society",
	};
}
