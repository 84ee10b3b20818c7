/*
 * Shows a saved list of questions as study pages, one at a time, in a WebView with Next and Back
 * buttons. onCreate reads button settings from the "Settings" preferences and then the saved
 * question numbers from "fileStudy". If no list loads, or no network is connected, it shows a
 * message and closes. Otherwise InitProblems draws the saved questions in random order into HTML
 * pages held in questionPages, and SetUpQuestionStudy shows the page at currentQuestion, wrapping
 * at both ends. The Quit button can write the drawn question numbers back to "fileStudy" before
 * the activity finishes.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Vector;

/**
 * Only button1 to button3 get this activity as click listener; button1 is Quit, and the other two
 * go to checkAnswer for navigation.
 */
public class loadStudyActivity extends Activity implements View.OnClickListener {
	
	int gameMode, minutesCount, secondsCount, gameMode2;
	
	/**
	 * questionCount holds a wanted count until InitScreen, which turns it into the highest valid
	 * page index. During InitScreen, currentQuestion holds a question number into the static
	 * arrays; afterwards it is a page index.
	 */
	int score, total, theSeconds, currentQuestion, questionCount, minuteCount, currentTopic;
	String questionText, correctAnswer, answerTF, correctTF, correctAnswer2;
	/**
	 * These three vectors are filled in step by InitScreen, so the same index refers to the same
	 * drawn question in each.
	 */
	private Vector<String> questionPages, arrayData6Z, arrayData7Z;
	private Random rand;
	/**
	 * Saved question numbers kept as decimal strings; InitScreen removes each one as it draws it.
	 */
	private Vector<String> myElements;
	private Vector<String> choices;
	private Vector<String> results;
	/**
	 * Drawn question numbers in page order; this is the list saveGame writes back.
	 */
	private Vector<String> myNumbers;
	private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;
	private WebView webview;
	int menuColor, buttonColor, gameColor, flip, fileMode;
	int highlight;
	int bgcolor;
	int a1, a2, a3, a4, a5;
	
    

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
	    // The banner ad request is built with default options and loads independently of the study
	    // pages.
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		webview = (WebView) findViewById(R.id.WebView01);

		// Set up random number generator
		// ------------------------------
		rand = new Random();

		// Set up collection of arrays of problems
		// ---------------------------------------
		myElements = new Vector<String>();
		choices = new Vector<String>();
		results = new Vector<String>(); 
		myNumbers = new Vector<String>();
		questionPages = new Vector<String>();
		arrayData6Z = new Vector<String>();
		arrayData7Z = new Vector<String>();

		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);
		btn7 = (Button) findViewById(R.id.button7);
		btn8 = (Button) findViewById(R.id.button8);
		

		

		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);

		// Change seed
		rand.setSeed(System.currentTimeMillis());

		hideABCD();
		showWebScreen();
		
		// loadSettings must run before setNumberedButtonsColor reads buttonColor. It also runs
		// before loadGame, which then overwrites questionCount and minuteCount with the values
		// stored beside the saved list.
		loadSettings();
		
		setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);
		
		// loadGame returns true on failure, and an empty saved list counts as failure, so both
		// cases end here with the activity finishing.
		if (loadGame()) {

			new AlertDialog.Builder(loadStudyActivity.this)
					.setTitle("Message")
					.setMessage("Unable to load file.")
					.setNeutralButton("Close",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dlg,
										int something) {
									
									finish();

								}
							}).show();
		} else if (!(isOnline())) {

			noConnection("A network connection is required for this application.");

		} else {

			// Any error while building pages, OutOfMemoryError included, is swallowed here, so the
			// screen stays without a loaded page instead of crashing.
			try {
			
			InitProblems();
			
			} catch (OutOfMemoryError oe) {
				
				
				
			} catch (Exception e) {
				
				
			}
		}
	}



	/**
	 * Returns true only when there is an active network and it reports connected; with no active
	 * network, getActiveNetworkInfo yields null and the result is false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo n = cm.getActiveNetworkInfo();

		if (n != null) {

			if (n.isConnected()) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Both cancelling the dialog and pressing Close finish the activity, so it never goes on
	 * without a connection.
	 */
	void noConnection(String message) {
		new AlertDialog.Builder(loadStudyActivity.this).setTitle("Message")
				.setMessage(message)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dlg) {
						finish();
					}
				})
				.setNeutralButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dlg, int something) {
						finish();
					}
				}).show();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case (R.id.button1):

			// Answering No finishes at once. Answering Yes saves, and saveGame then shows its own
			// dialog, whose Close finishes the activity.
			new AlertDialog.Builder(loadStudyActivity.this)
					.setTitle("Save?")
					.setMessage("Do you want to save your work?")
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dlg,
										int something) {

									finish();
								}
							})
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dlg,
										int something) {

									saveGame();

								}
							}).show();

			break;
			

		default:
			
			checkAnswer(v);
			
		}
	}
	
	
	
	 /**
	  * Maps button2 to Next and button3 to Back; any other id is treated as Next.
	  */
	 public void checkAnswer(View v) {
		
		String ans2;

		switch (v.getId()) {

		case (R.id.button2):
			ans2 = "Next";
			break;

		case (R.id.button3):
			ans2 = "Back";
			break;
			
		default:
			ans2 = "Next";
			break;
		}

		if (ans2.equals("Next")) {

			nextCommand(0);

		} else if (ans2.equals("Back")) {

			backCommand(0);
		}

	}

	 
	/**
	 * Only redisplays; the index has already been moved by nextCommand, and SetUpQuestionStudy
	 * wraps it into range.
	 */
	void checkAnswerStudy() {
		
		SetUpQuestion();
	}

	 
	/**
	 * Makes the page view visible, sets white text on all eight buttons, labels button1 as Quit
	 * and blanks button4.
	 */
	private void showWebScreen() {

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
	  * Returns true on failure. Reads qCount, then the ints under keys "0" to qCount-1 into
	  * myElements. For example, qCount 3 with "0"=4, "1"=17 and "2"=23 gives ["4","17","23"]. A
	  * qCount of 0 or any exception leaves the result true.
	  */
	 private boolean loadGame() {

			boolean error;

			error = true;
			
			try {

				myElements.clear();
				// This file holds the saved question list, separate from "Settings".
				SharedPreferences settings = getSharedPreferences("fileStudy", MODE_PRIVATE);

				questionCount = settings.getInt("questionCount", 10);
				minuteCount = settings.getInt("minuteCount", 15);
				int count = settings.getInt("qCount", 0);

				if (count != 0) {
					
					
					for (int i = 0; i < count; i++) {
						myElements.add(Integer.toString(settings.getInt(Integer.toString(i), 0)));
					}

					error = false;
							
				}

			} catch (Exception e) {

				error = true;
			}
			return error;
		}
	 
	 
	 /**
	  * Writes qCount as the size of myNumbers, so only the questions drawn this session are
	  * stored, in page order. Keys left over from a larger earlier save stay in the file, but
	  * loadGame stops at qCount and does not read them. The two counts come from the static fields
	  * that loadSettings filled.
	  */
	 private void saveGame() {

		try {
			SharedPreferences settings = getSharedPreferences("fileStudy", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
		
			int count = myNumbers.size();

			editor.putInt("questionCount", TestReviewCollegeVocabulary.questionCount);
			editor.putInt("minuteCount", TestReviewCollegeVocabulary.minuteCount);
			editor.putInt("qCount", count);
			
			for (int i = 0; i < count; i++) {
				editor.putInt(Integer.toString(i), Integer.parseInt(myNumbers.elementAt(i)));
			}
			
			// commit writes the file synchronously before the confirmation appears; any exception,
			// including a non-numeric entry in myNumbers, shows the failure dialog instead.
			editor.commit();
			
			new AlertDialog.Builder(loadStudyActivity.this)
			.setTitle("Message")
			.setMessage("File saved.")
			.setNeutralButton("Close",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg,
								int something) {
							
							finish();

						}
					}).show();
			

		} catch (Exception e) {
			
			new AlertDialog.Builder(loadStudyActivity.this)
			.setTitle("Message")
			.setMessage("Unable to save file.")
			.setNeutralButton("Close",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg,
								int something) {
							
							finish();

						}
					}).show();
		}
	}
	 
	 
	 /**
	  * If reading fails, the defaults 10, 15, 0 and 0 are used. The two counts are then copied
	  * into this activity's own fields.
	  */
	 private void loadSettings() {

		try {

			SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);

			TestReviewCollegeVocabulary.questionCount = settings.getInt("questionCount", 10);
			TestReviewCollegeVocabulary.minuteCount = settings.getInt("minuteCount", 15);
			TestReviewCollegeVocabulary.menuColor = settings.getInt("menuColor", 0);
			TestReviewCollegeVocabulary.buttonColor = settings.getInt("buttonColor", 0);


		} catch (Exception e) {

			
			TestReviewCollegeVocabulary.questionCount = 10;
			TestReviewCollegeVocabulary.minuteCount = 15;
			TestReviewCollegeVocabulary.menuColor = 0;
			TestReviewCollegeVocabulary.buttonColor = 0;

		}

		questionCount = TestReviewCollegeVocabulary.questionCount;
		minuteCount = TestReviewCollegeVocabulary.minuteCount;

	}
	 
	 
	/**
	 * Values 0 to 7 select the matching segment drawable for all eight buttons; any other value
	 * falls back to segment0.
	 */
	private void setNumberedButtonsColor(int c) {

		switch (c) {

		case 0:

			
			btn1.setBackgroundResource (R.drawable.segment0);
			btn2.setBackgroundResource (R.drawable.segment0);
			btn3.setBackgroundResource (R.drawable.segment0);
			btn4.setBackgroundResource (R.drawable.segment0);
			btn5.setBackgroundResource (R.drawable.segment0);
			btn6.setBackgroundResource (R.drawable.segment0);
			btn7.setBackgroundResource (R.drawable.segment0);
			btn8.setBackgroundResource (R.drawable.segment0);
			break;
			
		case 1:


			btn1.setBackgroundResource (R.drawable.segment1);
			btn2.setBackgroundResource (R.drawable.segment1);
			btn3.setBackgroundResource (R.drawable.segment1);
			btn4.setBackgroundResource (R.drawable.segment1);
			btn5.setBackgroundResource (R.drawable.segment1);
			btn6.setBackgroundResource (R.drawable.segment1);
			btn7.setBackgroundResource (R.drawable.segment1);
			btn8.setBackgroundResource (R.drawable.segment1);
			break;

		case 2:
			
			btn1.setBackgroundResource (R.drawable.segment2);
			btn2.setBackgroundResource (R.drawable.segment2);
			btn3.setBackgroundResource (R.drawable.segment2);
			btn4.setBackgroundResource (R.drawable.segment2);
			btn5.setBackgroundResource (R.drawable.segment2);
			btn6.setBackgroundResource (R.drawable.segment2);
			btn7.setBackgroundResource (R.drawable.segment2);
			btn8.setBackgroundResource (R.drawable.segment2);
			
			break;

		case 3:
			
			btn1.setBackgroundResource (R.drawable.segment3);
			btn2.setBackgroundResource (R.drawable.segment3);
			btn3.setBackgroundResource (R.drawable.segment3);
			btn4.setBackgroundResource (R.drawable.segment3);
			btn5.setBackgroundResource (R.drawable.segment3);
			btn6.setBackgroundResource (R.drawable.segment3);
			btn7.setBackgroundResource (R.drawable.segment3);
			btn8.setBackgroundResource (R.drawable.segment3);
			break;

		case 4:
			
			btn1.setBackgroundResource (R.drawable.segment4);
			btn2.setBackgroundResource (R.drawable.segment4);
			btn3.setBackgroundResource (R.drawable.segment4);
			btn4.setBackgroundResource (R.drawable.segment4);
			btn5.setBackgroundResource (R.drawable.segment4);
			btn6.setBackgroundResource (R.drawable.segment4);
			btn7.setBackgroundResource (R.drawable.segment4);
			btn8.setBackgroundResource (R.drawable.segment4);
			break;

		case 5:
			
			btn1.setBackgroundResource (R.drawable.segment5);
			btn2.setBackgroundResource (R.drawable.segment5);
			btn3.setBackgroundResource (R.drawable.segment5);
			btn4.setBackgroundResource (R.drawable.segment5);
			btn5.setBackgroundResource (R.drawable.segment5);
			btn6.setBackgroundResource (R.drawable.segment5);
			btn7.setBackgroundResource (R.drawable.segment5);
			btn8.setBackgroundResource (R.drawable.segment5);
			break;

		case 6:
			
			btn1.setBackgroundResource (R.drawable.segment6);
			btn2.setBackgroundResource (R.drawable.segment6);
			btn3.setBackgroundResource (R.drawable.segment6);
			btn4.setBackgroundResource (R.drawable.segment6);
			btn5.setBackgroundResource (R.drawable.segment6);
			btn6.setBackgroundResource (R.drawable.segment6);
			btn7.setBackgroundResource (R.drawable.segment6);
			btn8.setBackgroundResource (R.drawable.segment6);
			break;

		case 7:
			
			btn1.setBackgroundResource (R.drawable.segment7);
			btn2.setBackgroundResource (R.drawable.segment7);
			btn3.setBackgroundResource (R.drawable.segment7);
			btn4.setBackgroundResource (R.drawable.segment7);
			btn5.setBackgroundResource (R.drawable.segment7);
			btn6.setBackgroundResource (R.drawable.segment7);
			btn7.setBackgroundResource (R.drawable.segment7);
			btn8.setBackgroundResource (R.drawable.segment7);
			break;
			
		default:

			btn1.setBackgroundResource (R.drawable.segment0);
			btn2.setBackgroundResource (R.drawable.segment0);
			btn3.setBackgroundResource (R.drawable.segment0);
			btn4.setBackgroundResource (R.drawable.segment0);
			btn5.setBackgroundResource (R.drawable.segment0);
			btn6.setBackgroundResource (R.drawable.segment0);
			btn7.setBackgroundResource (R.drawable.segment0);
			btn8.setBackgroundResource (R.drawable.segment0);
			break;
		
		}

	}
	
	
	
	/**
	 * Blanks and disables buttons 5 to 8; they are also never given a click listener.
	 */
	private void hideABCD() {

		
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
	  * questionCount is clamped to the number of saved entries so that InitScreen never draws from
	  * an empty vector. For example, with 3 saved numbers and questionCount 10, only 3 pages are
	  * built.
	  */
	 private void InitProblems() {
		gameMode = 3;
		gameMode2 = 1;

		choices.clear();
		results.clear();

		int i = myElements.size();

		if (i < questionCount) {
			questionCount = i;
		}

		score = 0;
		total = 0;
		minutesCount = 0;
		secondsCount = 0;
		currentQuestion = 0;

		btn2.setEnabled(true);
		btn3.setEnabled(true);

		InitScreen();
		SetUpQuestion();
	}


	 
	private void InitScreen() {
		/*
		 * Picks questionCount random entries from the saved question numbers in
		 * myElements; questionCount ends up as the last valid index.
		 */

		for (int i = 0; i < questionCount; i++) {
			
			// Removing the drawn entry at the end of each pass means no number is drawn twice, and
			// the size shrinks by one each pass.
			int removeNumber = rand.nextInt(myElements.size());
			
			
			String number = myElements.elementAt(removeNumber);

			myNumbers.add(number);
			
			currentQuestion = Integer.parseInt(number);

			StringBuffer temp1 = new StringBuffer();

			// Each page shows the 1-based position, the question text and, below it, the answer in
			// blue.
			temp1.append(String.format("<html><body><font color='blue'><b>Question %d </b></font>", i + 1));
			temp1.append("<br><br>");
			temp1.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
			
			correctAnswer = cArrayCorrectClass.arrayCorrect[currentQuestion];

			temp1.append("<br><br><font color='blue'>");
			temp1.append(correctAnswer);
			temp1.append("</font></body></html>");

			questionPages.add(temp1.toString());
			arrayData6Z.add(cArray6Class.arrayData6[currentQuestion]);
			arrayData7Z.add(cArray7Class.arrayData7[currentQuestion]);

			myElements.removeElementAt(removeNumber);
		}
			

		currentQuestion = 0;
		// For example, 10 drawn pages leave questionCount at 9, the last index in questionPages.
		questionCount--;

	}
	 
	
	private void SetUpQuestion() {
		
		
			SetUpQuestionStudy();
		

	}
	
	 /**
	  * Wraps the index into 0..questionCount. With pages 0 to 9, an index of 10 becomes 0 and an
	  * index of -1 becomes 9.
	  */
	 private void SetUpQuestionStudy() {

		gameMode = 2;
		gameMode2 = 1;

		if (currentQuestion > questionCount)
			currentQuestion = 0;
		else if (currentQuestion < 0)
			currentQuestion = questionCount;

		btn4.setText("");

		
		// The page HTML is built in memory, so displaying it needs no further lookup in the
		// question arrays.
		webview.loadData(questionPages.elementAt(currentQuestion), "text/html", "utf-8");
		btn2.setText("Next");
		btn3.setText("Back");
	}
	

	/**
	 * Next on the last page passes questionCount + 1 to SetUpQuestionStudy, which wraps it back to
	 * the first page.
	 */
	private void nextCommand(int c) {
		currentQuestion++;
		checkAnswerStudy();
	}
	

	/**
	 * Back wraps here rather than in SetUpQuestionStudy: from page 0 it jumps to questionCount,
	 * the last page.
	 */
	private void backCommand(int c) {

		if (currentQuestion <= 0)
			currentQuestion = questionCount;
		else
			currentQuestion--;

		SetUpQuestion();

	}


		
	
}
