/*
 * Runs a timed multiple-choice vocabulary test shown in a WebView. onCreate loads settings and
 * checks for a network connection, then starts the clock and InitProblems, which builds a pool of
 * entry indices from the selected topics. SetUpQuestionTest draws and removes one index per
 * question, mixes the correct word from cArrayCorrectClass with three distractors from GetVocab
 * under letters A to D, and remembers the correct letter. A click on A to D goes through
 * checkAnswer to checkAnswerTest, which marks the page, stores it in results and either asks the
 * next question or calls StopTimer, whose ShowResults shows every stored page. myThreadWatcher
 * keeps the displayed clock on the main thread by polling the counter that MyThread spins, and
 * pauseTime holds it before the first question and after the end.
 */
package com.veltetix.testreviewcollegevocabulary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Vector;

public class testActivity extends Activity implements View.OnClickListener
{
	/**
	 * btn1 is the quit button; btn2 and btn3 are cleared and disabled for every question.
	 */
	private Button btn1;
	private Button btn2;
	private Button btn3;
	/**
	 * Shows the elapsed minutes; onCreate registers no click listener on it, so it never reaches
	 * checkAnswer.
	 */
	private Button btn4;

	/**
	 * btn5 to btn8 are the answer buttons labelled A to D.
	 */
	private Button btn5;
	private Button btn6;
	private Button btn7;
	private Button btn8;

	/**
	 * Questions still to ask. InitProblems caps it at the pool size, and SetUpQuestionTest
	 * decrements it once per question, so the pool still holds at least this many indices whenever
	 * checkAnswerTest asks for another question.
	 */
	int questionCount;
	/**
	 * score counts correct answers and total counts answered ones; total+1 is the number printed
	 * in the header of the question on screen.
	 */
	int score;
	int total;
	/**
	 * Minutes shown on btn4, advanced by myThreadWatcher and capped at 999.
	 */
	int minutesCount;
	// Written by MyThread and reset by the watcher on the main thread; long so it cannot wrap
	// while the watcher is paused.
	volatile long secondsCount;
	/**
	 * Index into the parallel arrays of cArrayQuestionsClass, cArrayAnswerClass and
	 * cArrayCorrectClass for the question on screen.
	 */
	int currentQuestion;
	int currentTopic;
	/**
	 * Holds the correct word while SetUpQuestionTest builds the choices, then the letter A to D it
	 * was shown under; checkAnswerTest compares the clicked letter with it.
	 */
	String correctAnswer;
	String correctAnswer2;
	int gameMode;
	/**
	 * InitProblems sets this to 2, which makes ShowResults print a percentage; the value 3 stops
	 * myThreadWatcher from rescheduling itself.
	 */
	int gameMode2;
	int fileMode;
	int flip;
	int savedQuestion;
	int choice5;
	int choice4;
	int choice3;
	int choice2;
	int bgcolor;
	String correctTF;
	String answerTF;
	private WebView webview;

	int menuColor;
	int buttonColor;
	int highlight;

	int gameColor;
	private Random rand;
	/**
	 * Entry indices, as decimal strings, still available in this test; each asked index is
	 * removed, so no entry repeats within a test.
	 */
	private Vector<String> myElements;
	/**
	 * The four candidate answers of the current question, shuffled in place.
	 */
	private Vector<String> choices;
	/**
	 * One HTML page per answered question, in answer order, joined by ShowResults.
	 */
	private Vector<String> results;

	int minuteCount;
	/**
	 * Seconds within the current minute, counted by myThreadWatcher.
	 */
	int theSeconds;
	/**
	 * While true, myThreadWatcher only clears btn4 and polls again every 100 ms without counting.
	 * It is true from onCreate until the first question is shown, and again after StopTimer.
	 */
	private boolean pauseTime;

	private MyThread myThread;
	private volatile boolean running;
	/**
	 * startTime and stopTime are reset to 0 in InitProblems and read by getTime.
	 */
	private long startTime;
	private long stopTime;
	/**
	 * Created on the main thread, so myThreadWatcher runs there and may update the buttons.
	 */
	private final Handler myHandler = new Handler();

	/**
	 * HTML of the question on screen, which checkAnswerTest rewrites into that question's result
	 * page.
	 */
	String questionText;

	private AdView mAdView;

	/**
	 * Returns distractors for correct1 as entries of cArrayCorrectClass, each followed by "|". It
	 * draws four indices below 5000, so the array must hold at least 5000 entries. Entries A, B
	 * and C are appended when they differ from correct1, and D is tried only when one of them was
	 * skipped. Example: if A's word equals correct1, then B and C are added, count1 is 2, D is
	 * added, and the result "b|c|d|" splits into three tokens.
	 */
	private String GetVocab(String correct1)
	{
		int maxvocab=5000;

		StringBuffer answer=new StringBuffer();
		int indexA=0;
		int indexB=0;
		int indexC=0;
		int indexD=0;
		int count1=0;

		for (int i = 0; i < 50; i++)
		{
			indexA = rand.nextInt(maxvocab);
			indexB = rand.nextInt(maxvocab);
			indexC = rand.nextInt(maxvocab);
			indexD = rand.nextInt(maxvocab);

			// Redraws while any two of the four indices coincide; after 50 tries the last draw is
			// kept as it is.
			if (  ((indexD == indexC)||(indexD == indexB)||(indexD == indexA)||(indexA == indexB)||(indexA == indexC)||(indexB == indexC)))
			{
			}
			else
			{
				break;
			}
		}
		String temp1 = cArrayCorrectClass.arrayCorrect[indexA];
		if (!temp1.equals(correct1))
		{
			answer.append(temp1);
			answer.append("|");
			count1++;
		}
		String temp2 = cArrayCorrectClass.arrayCorrect[indexB];
		if (!temp2.equals(correct1))
		{
			answer.append(temp2);
			answer.append("|");
			count1++;
		}
		String temp3 = cArrayCorrectClass.arrayCorrect[indexC];
		if (!temp3.equals(correct1))
		{
			answer.append(temp3);
			answer.append("|");
			count1++;
		}

		// D only replaces a skipped entry, which keeps the count at three distractors when the
		// indices are distinct.
		if (count1 != 3)
		{
			String temp4 = cArrayCorrectClass.arrayCorrect[indexD];
			if (!temp4.equals(correct1))
			{
				answer.append(temp4);
				answer.append("|");
			}
		}

		return (answer.toString());
	}

	/**
	 * Order matters: the watcher is posted and the thread started before the first question, with
	 * pauseTime already true, so the clock only polls until SetUpQuestionTest releases it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		webview = (WebView)findViewById(R.id.WebView01);

		rand = new Random();

		mAdView = (AdView) this.findViewById(R.id.adView);

		AdRequest re = new AdRequest.Builder().build();
		mAdView.loadAd(re);
		// The ad is loaded now but stays hidden until ShowResults makes it visible.
		mAdView.setVisibility(View.INVISIBLE);

		myElements = new Vector<String>();
		choices = new Vector<String>();
		results = new Vector<String>();

		btn1 = (Button)findViewById(R.id.button1);
		btn2 = (Button)findViewById(R.id.button2);
		btn3 = (Button)findViewById(R.id.button3);

		btn4 = (Button)findViewById(R.id.button4);

		btn5 = (Button)findViewById(R.id.button5);
		btn6 = (Button)findViewById(R.id.button6);
		btn7 = (Button)findViewById(R.id.button7);
		btn8 = (Button)findViewById(R.id.button8);

		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);

		// Seeds rand from the clock for GetVocab and the choice shuffle; the prompt choice in
		// SetUpQuestionTest uses Math.random instead.
		rand.setSeed(System.currentTimeMillis());

		// Must run before setNumberedButtonsColor, which reads the buttonColor loaded here.
		loadSettings();

		setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);

		if (!isOnline())
		{
			// Without a network the dialog ends the activity on Close or cancel, and no thread,
			// watcher or question is started.
			noConnection("A network connection is required for this application.");
		}
		else
		{
			mAdView.setVisibility(View.INVISIBLE);

			// Keeps the watcher from counting until SetUpQuestionTest shows the first question.
			pauseTime = true;

			myThread=new MyThread();
			myHandler.post(myThreadWatcher);

			myThread.start();

			showWebScreen();

			// Any exception or OutOfMemoryError raised while setting up the first question is
			// swallowed here, so onCreate still completes.
			try {
			InitProblems();
			} catch (java.lang.OutOfMemoryError e) {
				} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; a null active
	 * network counts as offline.
	 */
	private boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo n = cm.getActiveNetworkInfo();
		if (n != null)
		{
			if (n.isConnected())
				return true;
		}

		return false;
	}

	/**
	 * Main-thread clock tick that reposts itself every 1000 ms. Each tick that finds MyThread's
	 * counter at 1000 or more resets the counter and adds one second, so the clock gains at most
	 * one second per tick. Example: after 60 such ticks theSeconds reaches 60 and goes back to 0,
	 * and btn4 changes from "0 minutes" to "1 minute".
	 */
	private Runnable myThreadWatcher = new Runnable()
	{
		public void run()
		{
			if (pauseTime)
			{
				btn4.setText("");
				myHandler.postDelayed(this, 100);
				return;
			}

			// Returns without reposting, which ends the chain of ticks.
			if (gameMode2 == 3)
			{
				return;
			}

			if (myThread.getProgress() >= 1000)
			{
				myThread.setProgress();
				theSeconds++;
			}

			// Rolls over on its 60th increment.
			if (theSeconds >= 60)
			{
				minutesCount++;
				theSeconds = 0;
			}

			// The count holds at 999, but the watcher keeps ticking.
			if (minutesCount > 999)
			{
				minutesCount = 999;
				btn4.setText(String.format("%d minutes", minutesCount));
				myHandler.postDelayed(this, 1000);
			}
			else if (minutesCount == 1)
			{
				btn4.setText(String.format("%d minute", minutesCount));
				myHandler.postDelayed(this, 1000);
			}
			else
			{
				btn4.setText(String.format("%d minutes", minutesCount));
				myHandler.postDelayed(this, 1000);
			}
		}
	};

	// Busy-loop counter that myThreadWatcher polls to advance the clock
	class MyThread extends Thread
	{
		/**
		 * Spins without sleeping, increasing secondsCount until interrupted; the count is a number
		 * of loop passes, not a time.
		 */
		public void run()
		{
			while (!isInterrupted())
			{
				secondsCount++;
			}
		}

		private long getProgress()
		{
			return secondsCount;
		}

		private void setProgress()
		{
			secondsCount = 0;
		}
	}

	/**
	 * Shows message in a dialog whose Close button and cancel both finish the activity.
	 */
	void noConnection(String message)
	{
		new AlertDialog.Builder(this).setTitle("Message").
		setMessage(message).setOnCancelListener(
				new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface dlg)
					{
						finish();
					}
				}).setNeutralButton("Close",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dlg, int something)
					{
						finish();
					}
				}).show();
	}

	/**
	 * Elapsed whole seconds from startTime to either now (while running) or stopTime. The integer
	 * division drops the remainder, so 2999 ms gives 2.
	 */
	public long getTime()
	{
		long elapsed;

		if (running)
		{
    		elapsed = (System.currentTimeMillis() - startTime) / 1000;
    	}
    	else
    	{
    		elapsed = (stopTime - startTime) / 1000;
    	}

		return elapsed;
	}

	/**
	 * The quit button finishes the activity; every other registered button goes to checkAnswer.
	 */
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.button1:
		{
			finish();

			break;
		}

		default:
		{
			checkAnswer(view);
		}
		}
	}

	/**
	 * Maps the clicked button to the letter that checkAnswerTest compares with correctAnswer.
	 * button5 to button8 give A to D, button2 gives "Next", which never equals a letter, and any
	 * other id counts as A.
	 */
	public void checkAnswer(View view)
	{
		String answer;

		switch(view.getId())
		{
		case R.id.button2:
			answer = "Next";
			break;
		case R.id.button5:
			answer = "A";
			break;
		case R.id.button6:
			answer = "B";
			break;
		case R.id.button7:
			answer = "C";
			break;
		case R.id.button8:
			answer = "D";
			break;
		default:
			answer = "A";
			break;
		}

		checkAnswerTest(answer);
	}

	/**
	 * Scores one answer and turns the question page into its result page. It increments total
	 * first, so "Question n" matches the header SetUpQuestionTest wrote with total+1. It then
	 * stores the page in results and either sets up the next question while questionCount is above
	 * 0, or stops the timer and shows all results.
	 */
	private void checkAnswerTest(String sender)
	{
		total++;

		StringBuffer response = new StringBuffer();

		response.append("<html><body>");

		response.append(String.format("<font color='blue'><b>Question %d </b></font>", total));

		String answer = sender;

		String TF = "No";

		// correctAnswer holds a letter at this point, so a click on the right button matches and
		// adds to score.
		if (answer.equals(correctAnswer))
		{
			response.append("<font color='green'>-----CORRECT-----</font>");
			score++;
		}
		else
		{
			response.append("<font color='red'>-----INCORRECT-----</font>");
		}

		response.append("<br><br>");
		response.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);

		if (TF.equals("Yes"))
		{
			if (correctTF.equals(answerTF)&&answer.equals(correctAnswer))
			{
				response.append("<br><br>");
				response.append("<font color='green'>");
				response.append(correctTF);
				response.append("</font>");
			}
			else if (!correctTF.equals(answerTF)&&answer.equals(correctAnswer))
			{
				response.append("<br><br><font color='red'>");
				response.append(answerTF);
				response.append("</font>");
				response.append("<br><br><font color='red'>This statement is wrong.</font>");

				response.append("<br><br><font color='black'>");
				response.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
				response.append("</font>");

				response.append("<br><br><font color='green'>");

				response.append(correctTF);
				response.append("</font>");
			}
			else if (correctTF.equals(answerTF)&&!answer.equals(correctAnswer))
			{
				response.append("<br><br><font color='green'>");
				response.append(correctTF);
				response.append("</font>");
				response.append("<br><br><font color='green'>This statement is correct.</font>");
			}
			else if (!correctTF.equals(answerTF)&&!answer.equals(correctAnswer))
			{
				response.append("<br><br><font color='red'>");
				response.append(answerTF);
				response.append("</font>");
				response.append("<br><br><font color='red'>This statement is wrong.</font>");

				response.append("<br><br><font color='black'>");
				response.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
				response.append("</font>");

				response.append("<br><br><font color='green'>");

				response.append(correctTF);
				response.append("</font>");
			}
			else
			{
				response.append("<br><br><center><font color='green'>");
				response.append(correctTF);
				response.append("</font></center>");
				response.append("<br><br>");
				response.append("<font color='red'>");
				response.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
				response.append("<br><br><center>");
				response.append(answerTF);
				response.append("</center>");
				response.append("<br><br>This statement is wrong.</font>");
			}
		}
		else
		{
			// Marks the correct option in green and renames it, e.g. with correctAnswer "C" the
			// text "C) " becomes a green "C] ".
			StringBuffer temp6 = new StringBuffer();
			temp6.append(correctAnswer);
			temp6.append(") ");

			StringBuffer temp5 = new StringBuffer();
			temp5.append("<font color='green'>");
			temp5.append(correctAnswer);
			temp5.append("] </font>");

			questionText = questionText.replace(temp6.toString(), temp5.toString());

			// A wrong pick is shown in red; the correct option already reads "X] ", so this
			// replace cannot touch it.
			if (!answer.equals(correctAnswer))
			{
				StringBuffer temp8 = new StringBuffer();
				temp8.append(answer);
				temp8.append(") ");

				StringBuffer temp7 = new StringBuffer();
				temp7.append("<font color='red'>");
				temp7.append(answer);
				temp7.append(") </font>");

				questionText = questionText.replace(temp8.toString(), temp7.toString());
			}

			// Appends the verdict after the header. The match works because total was incremented
			// above: a question set up when total was 2 shows "Question 3", and total is now 3.
			StringBuffer temp10 = new StringBuffer();
			temp10.append(String.format("<font color='blue'><b>Question %d </b></font>", total));

			StringBuffer temp11 = new StringBuffer();
			temp11.append(String.format("<font color='blue'><b>Question %d </b></font>", total));

			if (answer.equals(correctAnswer))
				temp11.append("<font color='green'>-----CORRECT-----</font>");
			else
				temp11.append("<font color='red'>-----INCORRECT-----</font>");

			questionText = questionText.replace(temp10.toString(), temp11.toString());

			// Replaces the response built above with the rewritten question page, so its header
			// and verdict come from questionText.
			response = new StringBuffer(questionText);
		}

		// Running tally after this answer, e.g. "3 correct out of 4".
		response.append(String.format("<br><br>%d correct out of ", score));
		response.append(String.format("%d", total));

		response.append("<br><br><br></body></html>");

		results.add(response.toString());

		// questionCount was already decremented for the question just answered, so 0 means it was
		// the last one.
		if (questionCount > 0)
		{
			SetUpQuestion();
		}
		else
		{
			StopTimer();
		}
	}

	/**
	 * Shows the WebView, paints all button labels white, labels btn1 with the quit string and
	 * clears the clock text until the watcher fills it.
	 */
	private void showWebScreen()
	{
		webview.setVisibility(View.VISIBLE);

		btn1.setTextColor(Color.WHITE);
		btn2.setTextColor(Color.WHITE);
		btn3.setTextColor(Color.WHITE);

		btn5.setTextColor(Color.WHITE);
		btn6.setTextColor(Color.WHITE);
		btn7.setTextColor(Color.WHITE);
		btn8.setTextColor(Color.WHITE);

		btn1.setText(R.string.quit);

		btn4.setTextColor(Color.WHITE);
		btn4.setText("");
	}

	/**
	 * Reads stored settings into the static fields of TestReviewCollegeVocabulary and copies the
	 * question and minute counts into this activity. The questionCount set here is the requested
	 * count that InitProblems later caps at the pool size.
	 */
	private void loadSettings()
	{
		try
		{

			// Defaults are 10 questions and 15 minutes, and the same values are used if reading
			// fails.
			SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);

			TestReviewCollegeVocabulary.questionCount = settings.getInt("questionCount", 10);
			TestReviewCollegeVocabulary.minuteCount = settings.getInt("minuteCount", 15);

			TestReviewCollegeVocabulary.menuColor = settings.getInt("menuColor", 0);
			TestReviewCollegeVocabulary.buttonColor = settings.getInt("buttonColor", 0);
		}
		catch (Exception e)
		{
			TestReviewCollegeVocabulary.questionCount = 10;
			TestReviewCollegeVocabulary.minuteCount = 15;
			TestReviewCollegeVocabulary.menuColor = 0;
			TestReviewCollegeVocabulary.buttonColor = 0;
		}

		questionCount = TestReviewCollegeVocabulary.questionCount;
		minuteCount = TestReviewCollegeVocabulary.minuteCount;
	}

	/**
	 * Gives all eight buttons, btn4 included, the background segment0 to segment7 for c from 0 to
	 * 7; any other value falls back to segment0.
	 */
	private void setNumberedButtonsColor(int c)
	{
		switch (c)
		{
		case 0:
			btn1.setBackgroundResource(R.drawable.segment0);
			btn2.setBackgroundResource(R.drawable.segment0);
			btn3.setBackgroundResource(R.drawable.segment0);
			btn4.setBackgroundResource(R.drawable.segment0);
			btn5.setBackgroundResource(R.drawable.segment0);
			btn6.setBackgroundResource(R.drawable.segment0);
			btn7.setBackgroundResource(R.drawable.segment0);
			btn8.setBackgroundResource(R.drawable.segment0);
			break;
		case 1:
			btn1.setBackgroundResource(R.drawable.segment1);
			btn2.setBackgroundResource(R.drawable.segment1);
			btn3.setBackgroundResource(R.drawable.segment1);
			btn4.setBackgroundResource(R.drawable.segment1);
			btn5.setBackgroundResource(R.drawable.segment1);
			btn6.setBackgroundResource(R.drawable.segment1);
			btn7.setBackgroundResource(R.drawable.segment1);
			btn8.setBackgroundResource(R.drawable.segment1);
			break;
		case 2:
			btn1.setBackgroundResource(R.drawable.segment2);
			btn2.setBackgroundResource(R.drawable.segment2);
			btn3.setBackgroundResource(R.drawable.segment2);
			btn4.setBackgroundResource(R.drawable.segment2);
			btn5.setBackgroundResource(R.drawable.segment2);
			btn6.setBackgroundResource(R.drawable.segment2);
			btn7.setBackgroundResource(R.drawable.segment2);
			btn8.setBackgroundResource(R.drawable.segment2);
			break;
		case 3:
			btn1.setBackgroundResource(R.drawable.segment3);
			btn2.setBackgroundResource(R.drawable.segment3);
			btn3.setBackgroundResource(R.drawable.segment3);
			btn4.setBackgroundResource(R.drawable.segment3);
			btn5.setBackgroundResource(R.drawable.segment3);
			btn6.setBackgroundResource(R.drawable.segment3);
			btn7.setBackgroundResource(R.drawable.segment3);
			btn8.setBackgroundResource(R.drawable.segment3);
			break;
		case 4:
			btn1.setBackgroundResource(R.drawable.segment4);
			btn2.setBackgroundResource(R.drawable.segment4);
			btn3.setBackgroundResource(R.drawable.segment4);
			btn4.setBackgroundResource(R.drawable.segment4);
			btn5.setBackgroundResource(R.drawable.segment4);
			btn6.setBackgroundResource(R.drawable.segment4);
			btn7.setBackgroundResource(R.drawable.segment4);
			btn8.setBackgroundResource(R.drawable.segment4);
			break;
		case 5:
			btn1.setBackgroundResource(R.drawable.segment5);
			btn2.setBackgroundResource(R.drawable.segment5);
			btn3.setBackgroundResource(R.drawable.segment5);
			btn4.setBackgroundResource(R.drawable.segment5);
			btn5.setBackgroundResource(R.drawable.segment5);
			btn6.setBackgroundResource(R.drawable.segment5);
			btn7.setBackgroundResource(R.drawable.segment5);
			btn8.setBackgroundResource(R.drawable.segment5);
			break;
		case 6:
			btn1.setBackgroundResource(R.drawable.segment6);
			btn2.setBackgroundResource(R.drawable.segment6);
			btn3.setBackgroundResource(R.drawable.segment6);
			btn4.setBackgroundResource(R.drawable.segment6);
			btn5.setBackgroundResource(R.drawable.segment6);
			btn6.setBackgroundResource(R.drawable.segment6);
			btn7.setBackgroundResource(R.drawable.segment6);
			btn8.setBackgroundResource(R.drawable.segment6);
			break;
		case 7:
			btn1.setBackgroundResource(R.drawable.segment7);
			btn2.setBackgroundResource(R.drawable.segment7);
			btn3.setBackgroundResource(R.drawable.segment7);
			btn4.setBackgroundResource(R.drawable.segment7);
			btn5.setBackgroundResource(R.drawable.segment7);
			btn6.setBackgroundResource(R.drawable.segment7);
			btn7.setBackgroundResource(R.drawable.segment7);
			btn8.setBackgroundResource(R.drawable.segment7);
			break;
		default:
			btn1.setBackgroundResource(R.drawable.segment0);
			btn2.setBackgroundResource(R.drawable.segment0);
			btn3.setBackgroundResource(R.drawable.segment0);
			btn4.setBackgroundResource(R.drawable.segment0);
			btn5.setBackgroundResource(R.drawable.segment0);
			btn6.setBackgroundResource(R.drawable.segment0);
			btn7.setBackgroundResource(R.drawable.segment0);
			btn8.setBackgroundResource(R.drawable.segment0);
			break;
		}
	}

	/**
	 * Clears and disables the four answer buttons so that no answer can be given once the results
	 * are shown.
	 */
	private void hideABCD()
	{

		btn5.setText("");
		btn5.setEnabled(false);
		btn6.setText("");
		btn6.setEnabled(false);
		btn7.setText("");
		btn7.setEnabled(false);
		btn8.setText("");
		btn8.setEnabled(false);
	}

	/**
	 * Relabels and enables A to D for each new question, undoing hideABCD.
	 */
	private void showABCD()
	{
		btn5.setText("A");
		btn5.setEnabled(true);
		btn6.setText("B");
		btn6.setEnabled(true);
		btn7.setText("C");
		btn7.setEnabled(true);
		btn8.setText("D");
		btn8.setEnabled(true);
	}

	/**
	 * Builds the question pool. For every topic i flagged 1 in selectedTopics, it adds each index
	 * j whose cArrayTopics2Class entry equals that topic's name. Example: two selected topics with
	 * 30 and 20 matching entries give a pool of 50, and a requested count of 60 becomes 50. It
	 * then resets the score and clock counters and shows the first question.
	 */
	private void InitProblems()
	{
		gameMode = 3;
		gameMode2 = 2;

		int count = TestReviewCollegeVocabulary.getMaxTopics();
		int arrayCount = TestReviewCollegeVocabulary.getMaxElements();

		myElements.clear();
		choices.clear();
		results.clear();

		for (int i = 0; i < count; i++)
		{
			if (TestReviewCollegeVocabulary.selectedTopics[i] == 1)
			{
				currentTopic = i;

				for (int j = 0; j < arrayCount; j++)
				{
					String temp1 = TestReviewCollegeVocabulary.arrayTopics[i];
					String temp2 = cArrayTopics2Class.arrayTopics2[j];

					if (temp1.equals(temp2))
					{
						myElements.add(Integer.toString(j));
					}
				}
			}
		}

		int i = myElements.size();

		if (i < questionCount)
			questionCount = i;

		score = 0;
		total = 0;
		minutesCount = 0;
		// Clears MyThread's counter so the first second starts from zero; the thread is already
		// running by now.
		secondsCount = 0;
		currentQuestion = 0;
		startTime = 0;
		stopTime = 0;

		// InitScreen shows "0 minutes" before SetUpQuestion releases the clock.
		InitScreen();
		SetUpQuestion();
	}

	/**
	 * Shows the reset minute count and disables btn3 and btn4.
	 */
	private void InitScreen()
	{
		btn4.setText(String.format("%d minutes", minutesCount));

		btn3.setEnabled(false);
		btn4.setEnabled(false);
	}

	private void SetUpQuestion()
	{
		SetUpQuestionTest();
	}

	/**
	 * Draws a random index from the pool, builds the question page and its choices, and shows
	 * them. rand.nextInt needs a non-empty pool, and the questionCount cap leaves one for every
	 * question checkAnswerTest asks for.
	 */
	private void SetUpQuestionTest()
	{
		StringBuffer temp1 = new StringBuffer();
		int removeNumber;

		removeNumber = rand.nextInt(myElements.size());

		String s = myElements.elementAt(removeNumber);
		currentQuestion = (Integer.parseInt(s));

		choices.clear();

		savedQuestion = currentQuestion;

		choice5 = -1;
		choice4 = -1;
		choice3 = -1;
		choice2 = -1;

		temp1.append("<html><body>");

		temp1.append(String.format("<font color='blue'><b>Question %d </b></font>", total+1));

		temp1.append("<br><br>");

		// Half the time the prompt is the entry's arrayAnswer text, falling back to the question
		// text when that is empty.
		if (Math.random() < 0.5)
		{
			if (cArrayAnswerClass.arrayAnswer[savedQuestion].equals(""))
				temp1.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
			else
				temp1.append(cArrayAnswerClass.arrayAnswer[savedQuestion]);
		}
		else
		{
			temp1.append(cArrayQuestionsClass.arrayQuestions[savedQuestion]);
		}

		// Starts as the correct word; the labelling below turns it into its letter.
		correctAnswer = cArrayCorrectClass.arrayCorrect[currentQuestion];

		String vocab=GetVocab(correctAnswer);
		String[] tokens = vocab.split("\\|");

		String TF = "No";

		if (TF.equals("Yes"))
		{
			int x = rand.nextInt(2);
			String temp3;
			if (x == 1)
				temp3 = tokens[0];
			else
				temp3 = correctAnswer;

			temp1.append("<br><br><font color='blue'>");
			temp1.append(temp3);
			temp1.append("</font>");
			temp1.append("<br><br>A) True");
			temp1.append("<br><br>B) False");

			correctTF = correctAnswer;
			answerTF = temp3;

			if (temp3.equals(correctAnswer))
				correctAnswer = "A";
			else
				correctAnswer = "B";

			btn5.setText("A");
			btn5.setEnabled(true);
			btn6.setText("B");
			btn6.setEnabled(true);
		}
		else
		{
			// The correct word plus the first three distractors, so tokens must hold at least
			// three entries.
			choices.add(cArrayCorrectClass.arrayCorrect[currentQuestion]);
			choices.add(tokens[0]);
			choices.add(tokens[1]);
			choices.add(tokens[2]);

			// Shuffles by visiting all 16 (i, j) pairs and swapping each pair with probability one
			// half.
			for (int i = 0; i < 4; i++)
			{
				for (int j = 0; j < 4; j++)
				{
					int x = rand.nextInt(2);
					if (x == 1)
					{
						String temp3 = choices.elementAt(i);
						choices.setElementAt(choices.elementAt(j), i);
						choices.setElementAt(temp3, j);
					}
				}
			}

			// Each option is compared with correctAnswer, and at the match correctAnswer becomes
			// that letter. For example, a correct word at index 2 makes it "C", and the later
			// comparisons then test against "C", not the word.
			String temp3 = choices.elementAt(0);

			temp1.append("<br><br>A) ");
			temp1.append(temp3);
			if (temp3.equals(correctAnswer))
				correctAnswer = "A";

			String temp31 = choices.elementAt(1);

			temp1.append("<br><br>B) ");
			temp1.append(temp31);
			if (temp31.equals(correctAnswer))
				correctAnswer = "B";

			String temp32 = choices.elementAt(2);

			temp1.append("<br><br>C) ");
			temp1.append(temp32);
			if (temp32.equals(correctAnswer))
				correctAnswer = "C";

			String temp33 = choices.elementAt(3);

			temp1.append("<br><br>D) ");
			temp1.append(temp33);
			if (temp33.equals(correctAnswer))
				correctAnswer = "D";

			showABCD();
		}

		// Counted when the question is shown, not when it is answered.
		questionCount--;

		btn2.setText("");
		btn3.setText("");
		btn2.setEnabled(false);
		btn3.setEnabled(false);

		temp1.append("</body></html>");

		webview.loadData(temp1.toString(), "text/html", "utf-8");
		
		// Kept so that checkAnswerTest can mark the answer on this exact page.
		questionText=temp1.toString();

		// Removed only after use, so removeNumber still addresses this entry and later draws
		// cannot repeat it.
		myElements.removeElementAt(removeNumber);

		// Releases the clock, which then runs across all later questions until StopTimer.
		pauseTime = false;
	}

	/**
	 * Sets pauseTime and calls onPause, which removes the watcher's pending post and so stops the
	 * clock, then shows the results.
	 */
	void StopTimer()
	{
		pauseTime = true;
		onPause();

		ShowResults();
	}

	/**
	 * Shows the ad and every stored result page in turn, plus a percentage when gameMode2 is not
	 * 1. Example: 7 of 10 correct gives "Score: 70.0 Percent"; with total 0 the score is set to 0,
	 * which avoids the NaN of 0/0.
	 */
	void ShowResults()
	{
		hideABCD();

		if (mAdView != null)
		{
			mAdView.setVisibility(View.VISIBLE);
		}

		StringBuffer result = new StringBuffer();

		int count = results.size();
		for (int i = 0; i< count; i++)
		{
			result.append(results.elementAt(i));
			result.append("<br><br>");
		}

		if (gameMode2 == 1)
		{
			btn2.setText("");

			btn2.setEnabled(false);
			btn3.setEnabled(false);
		}
		else
		{
			btn2.setText("");

			btn2.setEnabled(false);
			btn3.setEnabled(false);

			float finalScore;

			if (total == 0)
			{
				finalScore = 0;
			}
			else
			{
				finalScore = (float)score/(float)total*100f;
			}

			result.append(String.format("<font color='blue'>Score: %.1f Percent</font>", finalScore));
		}

		result.append("<br><br><br>");

		webview.loadData(result.toString(), "text/html", "utf-8");
	}

	/**
	 * Returns the running MyThread as the object kept across a configuration change.
	 */
	public Object onRetainNonConfigurationInstance()
	{
		return myThread;
	}

	/**
	 * Removes pending watcher posts so the clock does not advance while the activity is paused;
	 * MyThread keeps spinning meanwhile.
	 */
	@Override
	protected void onPause()
	{
        myHandler.removeCallbacks(myThreadWatcher);

        super.onPause();
	}  

	@Override
	protected void onResume()
	{
        super.onResume();

        // Restarts the clock that onPause stopped, while a test is running.
        if (myThread != null && !pauseTime)
        {
            // Removing first keeps two watcher chains from running at once, which would count two
            // seconds per second.
            myHandler.removeCallbacks(myThreadWatcher);
            myHandler.post(myThreadWatcher);
        }
	}

	@Override
	protected void onDestroy()
	{
        // Ends MyThread's loop with the activity.
        if (myThread != null)
            myThread.interrupt();

        super.onDestroy();
	}
}
