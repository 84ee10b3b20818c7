package com.veltetix.testreviewcollegevocabulary;

/**
 * State shared by all screens: the saved settings, the menu texts, the topics and which of them
 * are picked, and the main menu row that was tapped.
 */
public class TestReviewCollegeVocabulary
{
	public static int questionCount = 10;
	public static int minuteCount = 15;
	public static int menuColor = 0;
	public static int buttonColor = 0;

	// Main menu rows, in the order mainMenuActivity acts on them.
	public static String[] menu = {"Practice", "Study", "Test", "Time Trials", "Flash Cards",
			"Instructions", "Restore", "Settings"};
	// Title of the screen each main menu row opens.
	public static String[] arrayMenu = {"Practice", "Study", "Test", "Time Trials", "Flash Cards",
			"Instructions", "Restore", "Settings"};
	// Restore rows: row 1 restores the saved study set and row 4 the saved flash cards.
	public static String[] menu3 = {"Practice", "Study", "Test", "Time Trials", "Flash Cards"};

	public static String[] arrayTopics = {"Character", "Speech and Writing", "Thought and Reason",
			"Size and Amount", "Conflict and Agreement", "Change and Time", "Feelings and Attitudes",
			"Law and Society"};
	// 1 where the topic at the same index is picked.
	public static int[] selectedTopics = new int[arrayTopics.length];

	private static int submenu = 0;

	public static int getMaxTopics()
	{
		return arrayTopics.length;
	}

	public static int getMaxElements()
	{
		return cArrayQuestionsClass.arrayQuestions.length;
	}

	public static void clearSelectedTopics()
	{
		for (int i = 0; i < selectedTopics.length; i++)
			selectedTopics[i] = 0;
	}

	public static boolean didSelectTopics()
	{
		for (int i = 0; i < selectedTopics.length; i++)
		{
			if (selectedTopics[i] == 1)
				return true;
		}
		return false;
	}

	public static int getSubmenu()
	{
		return submenu;
	}

	public static void setSubmenu(int position)
	{
		submenu = position;
	}
}
