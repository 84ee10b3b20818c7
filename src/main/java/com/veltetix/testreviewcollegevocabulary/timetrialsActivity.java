/*
 * Runs a timed multiple-choice vocabulary quiz in a WebView, with four answer buttons and a
 * countdown shown on btn4. onCreate loads settings and starts MyThread and the myThreadWatcher
 * runnable. InitProblems then builds a pool of question indices from the selected topics, and
 * SetUpQuestionTimeTrials shows one random question at a time. Each answer passes through onClick,
 * checkAnswer and checkAnswerTimeTrials, which store a marked-up copy of the question in results
 * and then either ask the next question or call StopTimer. StopTimer, also reached when the
 * countdown hits zero, ends timing, and ShowResults prints every stored result with a percentage.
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

public class timetrialsActivity extends Activity implements View.OnClickListener {
	private WebView webview;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4 ;
	private Button btn5 ;
	private Button btn6 ;
	private Button btn7 ;
	private Button btn8 ;
	private AdView mAdView;

	/**
	 * HTML of the question on screen, kept so checkAnswerTimeTrials can recolor its answer labels
	 * and header in place.
	 */
	String questionText;
	/**
	 * Holds the correct word while SetUpQuestionTimeTrials builds the choices, then the letter A
	 * to D that labels it; checkAnswer's letters are compared with this.
	 */
	String correctAnswer;
	String correctAnswer2;
	String answerTF;
	String correctTF;
	/**
	 * Questions still to ask; clamped to the pool size by InitProblems and decremented once per
	 * question shown.
	 */
	int questionCount ;
	int questionIndex ;
	int choiceIndex2;
	int choiceIndex3;
	int choiceIndex4;
	int choiceIndex5;
	int gameMode;
	int gameMode2;
	int fileMode;
	/**
	 * Minutes loaded from settings; minutesCount is the live countdown copied from it at each
	 * start.
	 */
	int minuteCount;
	int minutesCount;
	// Written by MyThread and reset by the watcher on the main thread; long so it cannot wrap
	// while the watcher is paused.
	volatile long secondsCount;
	int flip;
	int highlight;
	int bgcolor;

	int total;
	int score;
	int currentQuestion;
	int currentTopic;

	int buttonColor;
	int menuColor;
	int gameColor;

	/**
	 * Pool of question indices, stored as decimal strings, from which each question is drawn and
	 * then removed so none repeats.
	 */
	private Vector<String> myElements;
	private Vector<String> choices ;
	/**
	 * One finished HTML page per answered question, in answer order, joined by ShowResults.
	 */
	private Vector<String> results;

	private Random rand;

	private long startTime;
	private long stopTime;

	private final Handler myHandler = new Handler();
	private MyThread myThread;

	/**
	 * Returns distractor words from the first maxvocab entries of arrayCorrect, each followed by a
	 * pipe, so "x|y|z|" splits into three words. The loop keeps the last draw even if all fifty
	 * tries repeat an index, and distinctness is checked on indices only. A drawn word equal to
	 * correct1 is skipped. arrayCorrect must hold at least maxvocab entries or the lookup throws.
	 */
	private String GetVocab(String correct1 ) {
		int index1 = 0;
		int index2 = 0;
		int index3 = 0;
		int index4 = 0;
		int count1 = 0;
		String temp1 ;
		String temp2 ;
		String temp3 ;
		String temp4 ;

		StringBuffer answer;
		final int maxvocab = 5000;

		answer = new StringBuffer();
		// try up to 50 times to pick four distinct indices
		for ( int i = 0; i < 50; i++ ) {
			index1 = rand.nextInt( maxvocab );
			index2 = rand.nextInt( maxvocab );
			index3 = rand.nextInt( maxvocab );
			index4 = rand.nextInt( maxvocab );
			if ( ( index4 != index3 ) && ( index4 != index2 ) && ( index4 != index1 ) ) {
				if ( ( index1 != index2 ) && ( index1 != index3 ) && ( index2 != index3 ) ) {
					break;
				}
			}
		}

		temp1 = cArrayCorrectClass.arrayCorrect[index1];
		if ( ! temp1.equals( correct1 ) ) {
			answer.append( temp1 );
			answer.append( "|" );
			count1++;
		}
		temp2 = cArrayCorrectClass.arrayCorrect[index2];
		if ( ! temp2.equals( correct1 ) ) {
			answer.append( temp2 );
			answer.append( "|" );
			count1++;
		}
		temp3 = cArrayCorrectClass.arrayCorrect[index3];
		if ( ! temp3.equals( correct1 ) ) {
			answer.append( temp3 );
			answer.append( "|" );
			count1++;
		}
		// count1 below 3 means one of the first three draws matched the correct word, so the
		// fourth draw fills the gap; otherwise index4 is never read.
		if ( count1 != 3 ) {
			temp4 = cArrayCorrectClass.arrayCorrect[index4];
			if ( ! temp4.equals( correct1 ) ) {
				answer.append( temp4 );
				answer.append( "|" );
			}
		}

		return answer.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// The ad is loaded now but stays hidden until ShowResults makes it visible.
		mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.INVISIBLE);

		webview = (WebView)findViewById(R.id.WebView01);

		rand = new Random();
		myElements = new Vector<String>( );
		choices = new Vector<String>( );
		results = new Vector<String>( );

		btn1 = findViewById( R.id.button1 );
		btn2 = findViewById( R.id.button2 );
		btn3 = findViewById( R.id.button3 );
		btn4 = findViewById( R.id.button4 );
		btn5 = findViewById( R.id.button5 );
		btn6 = findViewById( R.id.button6 );
		btn7 = findViewById( R.id.button7 );
		btn8 = findViewById( R.id.button8 );
		btn1.setOnClickListener( this );
		btn2.setOnClickListener( this );
		btn3.setOnClickListener( this );
		btn5.setOnClickListener( this );
		btn6.setOnClickListener( this );
		btn7.setOnClickListener( this );
		btn8.setOnClickListener( this );

		// Reseeding with the clock makes question order and distractors differ between runs.
		rand.setSeed( System.currentTimeMillis() );

		// Settings must load before InitProblems, which reads questionCount and minuteCount.
		loadSettings( );
		setNumberedButtonsColor( TestReviewCollegeVocabulary.buttonColor );

		if ( ! isOnline( ) ) {
			noConnection( "A network connection is required for this application." );
		} else {
			mAdView.setVisibility(View.INVISIBLE);
			// pauseTime stays true so the watcher only blanks btn4 until SetUpQuestionTimeTrials
			// clears it after the first question is shown.
			pauseTime = true;
			myThread = new MyThread();
			myHandler.post(myThreadWatcher);
			myThread.start();

			showWebScreen( );
			// If InitProblems throws, for example from rand.nextInt(0) when no topic matched any
			// question, the error is swallowed and pauseTime stays true, so the countdown never
			// starts.
			try {
				InitProblems();
			} catch ( OutOfMemoryError | Exception e ) {

			}
		}
	}

	/**
	 * True only when an active network exists and reports connected; a null NetworkInfo counts as
	 * offline.
	 */
	private boolean isOnline( ) {
		ConnectivityManager cm = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo n = cm.getActiveNetworkInfo( );
		if (n != null && n.isConnected( ) )
			return true;
		return false;
	}

	/**
	 * Both the Close button and cancelling the dialog end the activity, since the quiz does not
	 * start offline.
	 */
	void noConnection( String message ) {
		new AlertDialog.Builder(this).setTitle("Message").setMessage(message).
				setOnCancelListener(new DialogInterface.OnCancelListener() {

					public void onCancel(DialogInterface dialog) {
						finish();
					}
				}).
				setNeutralButton("Close", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	/**
	 * Whole seconds between startTime and either now, while running is true, or stopTime; integer
	 * division truncates, so startTime 1000 and stopTime 4500 give 3.
	 */
	public long getTime( ) {
		long temp1 = 0;

		if ( running )
			temp1 = ( System.currentTimeMillis( ) - startTime ) / 1000;
		else
			temp1 = ( stopTime - startTime ) / 1000;
		return temp1;
	}

	/**
	 * button1 ends the activity; every other button with this listener is scored through
	 * checkAnswer.
	 */
	public void onClick( View view ) {
		switch (view.getId()) {
		case R.id.button1: {
			finish();  // .Quit
			break;
		} 
		default:
			checkAnswer( view );  // .Next, A, B, C,  D			
		}
	}

	/**
	 * Maps the button to the letter it stands for; button2 gives "Next" and any other view an
	 * empty string, and neither equals a letter set by SetUpQuestionTimeTrials, so they count as
	 * wrong.
	 */
	public void checkAnswer( View view ) {
		String answer;

		switch ( view.getId( ) ) {
		case R.id.button2: {
			answer = "Next";
			break;
		}
		case R.id.button5: {
			answer = "A";
			break;
		}
		case R.id.button6: {
			answer = "B";
			break;
		}
		case R.id.button7: {
			answer = "C";
			break;
		}
		case R.id.button8: {
			answer = "D";
			break;
		}
		default:
			answer = "";
		}

		checkAnswerTimeTrials( answer );
	} // end checkAnswer

	/**
	 * True while no question is active; the watcher then only blanks btn4 and polls again every
	 * 100 ms.
	 */
	private boolean pauseTime;
	private volatile boolean running ;

	// updates timer every second
	private Runnable myThreadWatcher = new Runnable() {
		// Runs on the main thread through myHandler and reposts itself, every second while
		// counting down; with gameMode2 equal to 5 and no pause it stops reposting.
		public void run() {
			if ( pauseTime ) {
				btn4.setText( "" );
				myHandler.postDelayed( myThreadWatcher, 100 );	
			}
			else {
				if ( gameMode2 != 5 ) {
					// The check only needs MyThread to have looped 1000 times since the last
					// reset, so theSeconds rises by at most one per one-second tick.
					if ( myThread.getProgress() >= 1000 ) {
						myThread.setProgress( );
						theSeconds++;
					}

					// minutesCount drops once theSeconds reaches 60, and theSeconds then restarts
					// at 0.
					if ( theSeconds >= 60 ) {
						minutesCount--;
						theSeconds = 0;
					}

					// At zero the watcher posts itself once more, but StopTimer's call to onPause
					// removes that post, so the countdown ends here.
					if ( minutesCount <= 0 ) { 
						minutesCount = 0;
						btn4.setText( String.format( "%d minutes",  minutesCount) );
						myHandler.postDelayed( myThreadWatcher, 1 );
						StopTimer( );
					}
					else {
						// Singular wording only for exactly one minute.
						if ( minutesCount == 1 ) {
							btn4.setText( String.format( "%d minute",  minutesCount) );
							myHandler.postDelayed( myThreadWatcher, 1000 );
						}
						else {
							btn4.setText( String.format( "%d minutes",  minutesCount) );
							myHandler.postDelayed( myThreadWatcher, 1000 );
						}
					}
				}
			}
		} // end run
	};

	/**
	 * Ticks counted toward the next minute, 0 to 59; with minuteCount 15, sixty ticks bring
	 * minutesCount to 14.
	 */
	int theSeconds;

	/**
	 * Keeps incrementing secondsCount until interrupted. The watcher compares it with 1000 and
	 * resets it.
	 */
	class MyThread extends Thread {
		public void run() {
			while ( ! isInterrupted( ) ) {
				secondsCount++;
			}
		}

		private long getProgress() {
			return secondsCount;
		}

		private void setProgress() {
			secondsCount = 0;
		}

	} //end MyThread

	/**
	 * total is raised first so that the "Question N" header written by SetUpQuestionTimeTrials
	 * with total + 1 now matches the string searched for below.
	 */
	private void checkAnswerTimeTrials( String sender ) {

		total++;
		StringBuffer response = new StringBuffer( );
		response.append( "<html><body>" );

		response.append(String.format( "<font color='blue'><b>Question %d </b></font>", total ) );

		String answer = sender;
		String TF = "No";

		// sender must be a letter, because correctAnswer holds the letter rather than the word by
		// this point.
		if ( answer.equals( correctAnswer ) ) {
			response.append( "<font color='green'>-----CORRECT-----</font>" );
			score++;
		}
		else {  // incorrect
			response.append( "<font color='red'>-----INCORRECT-----</font>" );
		}

		response.append( "<br><br>" );
		response.append( cArrayQuestionsClass.arrayQuestions[currentQuestion] );

		if ( TF.equals( "Yes" ) ) {
			if ( correctTF.equals( answerTF ) && answer.equals( correctAnswer ) ) {
			  response.append( "<br><br>" );
				response.append( "<font color='green'>" );
				response.append( correctTF );
				response.append( "</font>" );
			} else if ( ! correctTF.equals( answerTF ) && answer.equals( correctAnswer ) ) {
			  response.append( "<br><br><font color='red'>" );
				response.append( answerTF );
				response.append( "</font><br><br><font color='red'>This statement is wrong.</font>" );
				response.append( "<br><br><font color='black'>" );
				response.append( cArrayQuestionsClass.arrayQuestions[currentQuestion] );
				response.append( "</font><br><br><font color='green'>" );
				response.append( correctTF );
				response.append( "</font>" );
			} else if ( correctTF.equals( answerTF ) && ! answer.equals( correctAnswer ) ) {
			  response.append( "<br><br><font color='green'>" );
				response.append( correctTF );
				response.append( "</font><br><br><font color='green'>This statement is correct.</font>" );
			} else if ( ! correctTF.equals( answerTF ) && ! answer.equals( correctAnswer ) ) {
			  response.append( "<br><br><font color='red'>" );
				response.append( answerTF );
				response.append( "</font><br><br><font color='red'>This statement is wrong.</font>" );
				response.append( "<br><br><font color='black'>" );
				response.append( cArrayQuestionsClass.arrayQuestions[currentQuestion] );
				response.append( "</font><br><br><font color='green'>" );
				response.append( correctTF );
				response.append( "</font>" );
			} else {
			  response.append( "<br><br><center><font color='green'>" );
				response.append( correctTF );
				response.append( "</font></center>" );
			  response.append( "<br><br>" );
				response.append( "<font color='red'>" );
				response.append( cArrayQuestionsClass.arrayQuestions[currentQuestion] );
				response.append( "<br><br><center>" );
				response.append( answerTF );
				response.append( "</center><br><br>This statement is wrong.</font>" );
			}
		} else {
		  StringBuffer temp6 = new StringBuffer();
		  temp6.append( correctAnswer );
		  temp6.append( ") " );

		  StringBuffer temp5 = new StringBuffer();
		  temp5.append( "<font color='green'>" );
		  temp5.append( correctAnswer );
			temp5.append( "] </font>" );

			// The correct label, such as "B) ", becomes a green "B] ", so the later search for a
			// wrong label cannot match it again.
			questionText = questionText.replace( temp6.toString(), temp5.toString() );

			// A wrong pick, such as "C", also turns its "C) " label red; an empty answer leaves
			// the labels unchanged.
			if ( ! answer.equals( correctAnswer ) ) {
			  temp6 = new StringBuffer();
			  temp6.append( answer );
			  temp6.append( ") " );

			  temp5 = new StringBuffer();
			  temp5.append( "<font color='red'>" );
			  temp5.append( answer );
				temp5.append( ") </font>" );

				questionText = questionText.replace( temp6.toString(), temp5.toString() );
			}

		  temp6 = new StringBuffer();
		  temp6.append( String.format( "<font color='blue'><b>Question %d </b></font>", total ) );

		  temp5 = new StringBuffer();
		  temp5.append( String.format( "<font color='blue'><b>Question %d </b></font>", total ) );
		  if ( answer.equals( correctAnswer ) ) {
				temp5.append( "<font color='green'>-----CORRECT-----</font>" );
			}
			else {
				temp5.append( "<font color='red'>-----INCORRECT-----</font>" );
			}

			questionText = questionText.replace( temp6.toString(), temp5.toString() );

			// The result page is the recolored question; the header built at the start of this
			// method is discarded on this path.
			response = new StringBuffer( questionText );
		}

		response.append(String.format( "<br><br>%d correct out of ", score ) );
	  response.append(String.format( "%d", total ) );

		response.append( "<br><br><br></body></html>" );

		results.add( response.toString( ) );

		// questionCount was already decremented when this question was shown, so zero here means
		// this was the last one.
		if ( questionCount > 0 ) {
			SetUpQuestion( );
		} else {
			StopTimer( );
		}
	} 

	private void showWebScreen(  ) {

		webview.setVisibility( View.VISIBLE );
		btn1.setTextColor( Color.WHITE );
		btn2.setTextColor( Color.WHITE );
		btn3.setTextColor( Color.WHITE );
		btn5.setTextColor( Color.WHITE );
		btn6.setTextColor( Color.WHITE );
		btn7.setTextColor( Color.WHITE );
		btn8.setTextColor( Color.WHITE );

		btn1.setText( R.string.quit );
		btn4.setTextColor( Color.WHITE );
		btn4.setText( "" );
	}

	/**
	 * Reads the stored counts and colors into TestReviewCollegeVocabulary's static fields, with 10
	 * questions and 15 minutes as defaults; any exception restores those defaults before the
	 * counts are copied into this activity.
	 */
	private void loadSettings( ) {
		try {
			SharedPreferences settings;
			settings = getSharedPreferences( "Settings", Context.MODE_PRIVATE );

			TestReviewCollegeVocabulary.questionCount = settings.getInt( "questionCount", 10 );
			TestReviewCollegeVocabulary.minuteCount = settings.getInt( "minuteCount", 15 );
			TestReviewCollegeVocabulary.menuColor = settings.getInt( "menuColor", 0 );
			TestReviewCollegeVocabulary.buttonColor = settings.getInt( "buttonColor", 0 );
		} catch ( Exception e ) {
			TestReviewCollegeVocabulary.questionCount = 10;
			TestReviewCollegeVocabulary.minuteCount = 15;
			TestReviewCollegeVocabulary.menuColor = 0;
			TestReviewCollegeVocabulary.buttonColor = 0;
		}

		questionCount= TestReviewCollegeVocabulary.questionCount;
		minuteCount= TestReviewCollegeVocabulary.minuteCount;
	}

	/**
	 * Gives all eight buttons the same background for c from 0 to 7; any other value uses
	 * segment0.
	 */
	private void setNumberedButtonsColor( int c ) {
		switch( c ) {
		case 0: {
			btn1.setBackgroundResource( R.drawable.segment0 );
			btn2.setBackgroundResource( R.drawable.segment0 );
			btn3.setBackgroundResource( R.drawable.segment0 );
			btn4.setBackgroundResource( R.drawable.segment0 );
			btn5.setBackgroundResource( R.drawable.segment0 );
			btn6.setBackgroundResource( R.drawable.segment0 );
			btn7.setBackgroundResource( R.drawable.segment0 );
			btn8.setBackgroundResource( R.drawable.segment0 );
		    break;
		}
		case 1: {
			btn1.setBackgroundResource( R.drawable.segment1 );
			btn2.setBackgroundResource( R.drawable.segment1 );
			btn3.setBackgroundResource( R.drawable.segment1 );
			btn4.setBackgroundResource( R.drawable.segment1 );
			btn5.setBackgroundResource( R.drawable.segment1 );
			btn6.setBackgroundResource( R.drawable.segment1 );
			btn7.setBackgroundResource( R.drawable.segment1 );
			btn8.setBackgroundResource( R.drawable.segment1 );
		    break;
		}
		case 2: {
			btn1.setBackgroundResource( R.drawable.segment2 );
			btn2.setBackgroundResource( R.drawable.segment2 );
			btn3.setBackgroundResource( R.drawable.segment2 );
			btn4.setBackgroundResource( R.drawable.segment2 );
			btn5.setBackgroundResource( R.drawable.segment2 );
			btn6.setBackgroundResource( R.drawable.segment2 );
			btn7.setBackgroundResource( R.drawable.segment2 );
			btn8.setBackgroundResource( R.drawable.segment2 );
		    break;
		}
		case 3: {
			btn1.setBackgroundResource( R.drawable.segment3 );
			btn2.setBackgroundResource( R.drawable.segment3 );
			btn3.setBackgroundResource( R.drawable.segment3 );
			btn4.setBackgroundResource( R.drawable.segment3 );
			btn5.setBackgroundResource( R.drawable.segment3 );
			btn6.setBackgroundResource( R.drawable.segment3 );
			btn7.setBackgroundResource( R.drawable.segment3 );
			btn8.setBackgroundResource( R.drawable.segment3 );
		    break;
		}
		case 4: {
			btn1.setBackgroundResource( R.drawable.segment4 );
			btn2.setBackgroundResource( R.drawable.segment4 );
			btn3.setBackgroundResource( R.drawable.segment4 );
			btn4.setBackgroundResource( R.drawable.segment4 );
			btn5.setBackgroundResource( R.drawable.segment4 );
			btn6.setBackgroundResource( R.drawable.segment4 );
			btn7.setBackgroundResource( R.drawable.segment4 );
			btn8.setBackgroundResource( R.drawable.segment4 );
		    break;
		}
		case 5: {
			btn1.setBackgroundResource( R.drawable.segment5 );
			btn2.setBackgroundResource( R.drawable.segment5 );
			btn3.setBackgroundResource( R.drawable.segment5 );
			btn4.setBackgroundResource( R.drawable.segment5 );
			btn5.setBackgroundResource( R.drawable.segment5 );
			btn6.setBackgroundResource( R.drawable.segment5 );
			btn7.setBackgroundResource( R.drawable.segment5 );
			btn8.setBackgroundResource( R.drawable.segment5 );
		    break;
		}
		case 6: {
			btn1.setBackgroundResource( R.drawable.segment6 );
			btn2.setBackgroundResource( R.drawable.segment6 );
			btn3.setBackgroundResource( R.drawable.segment6 );
			btn4.setBackgroundResource( R.drawable.segment6 );
			btn5.setBackgroundResource( R.drawable.segment6 );
			btn6.setBackgroundResource( R.drawable.segment6 );
			btn7.setBackgroundResource( R.drawable.segment6 );
			btn8.setBackgroundResource( R.drawable.segment6 );
		    break;
		}
		case 7: {
			btn1.setBackgroundResource( R.drawable.segment7 );
			btn2.setBackgroundResource( R.drawable.segment7 );
			btn3.setBackgroundResource( R.drawable.segment7 );
			btn4.setBackgroundResource( R.drawable.segment7 );
			btn5.setBackgroundResource( R.drawable.segment7 );
			btn6.setBackgroundResource( R.drawable.segment7 );
			btn7.setBackgroundResource( R.drawable.segment7 );
			btn8.setBackgroundResource( R.drawable.segment7 );
		    break;
		}
		default: {
			btn1.setBackgroundResource( R.drawable.segment0 );
			btn2.setBackgroundResource( R.drawable.segment0 );
			btn3.setBackgroundResource( R.drawable.segment0 );
			btn4.setBackgroundResource( R.drawable.segment0 );
			btn5.setBackgroundResource( R.drawable.segment0 );
			btn6.setBackgroundResource( R.drawable.segment0 );
			btn7.setBackgroundResource( R.drawable.segment0 );
			btn8.setBackgroundResource( R.drawable.segment0 );
		    break;
		}
		}
	}
	
	/**
	 * Blanks and disables the four answer buttons so no answer can be scored after results show.
	 */
	private void hideABCD( ) {	

		btn5.setText( "" );
		btn5.setEnabled( false );
		btn6.setText( "" );
		btn6.setEnabled( false );
		btn7.setText( "" );
		btn7.setEnabled( false );
		btn8.setText( "" );
		btn8.setEnabled( false );
	}
	
	private void showABCD( ) {	
		btn5.setText( "A" );
		btn5.setEnabled( true );
		btn6.setText( "B" );
		btn6.setEnabled( true );
		btn7.setText( "C" );
		btn7.setEnabled( true );
		btn8.setText( "D" );
		btn8.setEnabled( true );
	}
	
	/**
	 * Gathers every index j whose arrayTopics2 entry equals the title of a selected topic, then
	 * clamps questionCount to that pool; with 10 requested and 6 matches only 6 are asked.
	 * currentTopic ends as the last selected topic.
	 */
	private void InitProblems( ) {
		gameMode = 3;
		gameMode2 = 3;
		int count = TestReviewCollegeVocabulary.getMaxTopics( );
		int count2, arrayCount = 0;
		String temp1;
		String temp2;

		arrayCount = TestReviewCollegeVocabulary.getMaxElements( );			

		myElements.clear();
		choices.clear( );
		results.clear( );

		for (int i = 0; i < count; i++) {
			if (TestReviewCollegeVocabulary.selectedTopics[i] == 1) {
				currentTopic = i;
				for (int j = 0; j < arrayCount; j++) {
					temp1 = TestReviewCollegeVocabulary.arrayTopics[i];
					temp2 = cArrayTopics2Class.arrayTopics2[j];

					if (temp1.equals(temp2)) {
						myElements.add(Integer.toString(j));
					}
				}
			}
		}

		count2 = myElements.size();

		if( count2 < questionCount ) {
			questionCount = count2;
		}

		score = 0;
		total = 0;

		// Resets the countdown and scores so each run starts from minuteCount.
		minutesCount = minuteCount;
		secondsCount = 0;
		currentQuestion = 0;

		startTime = 0;
		stopTime = 0;

		InitScreen( );

		SetUpQuestion( );
	}

	/**
	 * btn3 and btn4 stay disabled; btn4 only displays the remaining minutes.
	 */
	private void InitScreen(  ) {
    btn4.setText( String.format( "%d minutes", minutesCount ) );

    btn3.setEnabled( false );
    btn4.setEnabled( false );
	}

	private void SetUpQuestion( ) {
		SetUpQuestionTimeTrials( );

	}

 	private void SetUpQuestionTimeTrials( ) {
		StringBuffer temp1 = new StringBuffer( );
		String s;
		String arr2[];
		int temp3, removeNumber;

		// rand.nextInt needs a nonempty pool and throws IllegalArgumentException when myElements
		// is empty.
		removeNumber = rand.nextInt( myElements.size() );  // randomize it
		s = myElements.elementAt( removeNumber );

		currentQuestion = Integer.parseInt( s );  // lookup current question

		choices.clear( );

		questionIndex = currentQuestion;
		choiceIndex5  = -1;
		choiceIndex4 = -1;
		choiceIndex3 = -1;
		choiceIndex2 = -1;

		temp1.append( "<html><body>" );
		temp1.append( String.format( "<font color='blue'><b>Question %d </b></font>", total + 1 ) );

	  temp1.append( "<br><br>" );

		// Half the time the prompt is the arrayAnswer text instead of the question, unless that
		// entry is empty.
		if ( Math.random() < 0.5) {
			if ( ( cArrayAnswerClass.arrayAnswer[currentQuestion]).equals( "" ) ) {
				temp1.append( cArrayQuestionsClass.arrayQuestions[currentQuestion] );
			} else {
				temp1.append( cArrayAnswerClass.arrayAnswer[currentQuestion] );
			}
		} else {
			temp1.append( cArrayQuestionsClass.arrayQuestions[currentQuestion] );
		}

		correctAnswer = cArrayCorrectClass.arrayCorrect[currentQuestion];
		String temp2;

		temp2 = GetVocab( correctAnswer );
		// The choices below read arr2[0] through arr2[2], so GetVocab must return at least three
		// words.
		arr2 = temp2.split("\\|");

		String TF = "No";
		if ( TF.equals( "Yes" ) ) {
			String temp3s;

			temp3 = rand.nextInt( 2 );
			if ( temp3 == 1 ) {
				temp3s = arr2[0];
			} else {
				temp3s = correctAnswer;
			}
			temp1.append( "<br><br><font color='blue'>" );
			temp1.append( temp3s );
			temp1.append( "</font>" );
			temp1.append( "<br><br>A) True" );
			temp1.append( "<br><br>B) False" );

			correctTF = correctAnswer;
			answerTF = temp3s;

			if ( temp3s.equals( correctAnswer ) ) {
				correctAnswer = "A";
			} else {
				correctAnswer = "B";
			}

			btn5.setText( "A" );
			btn5.setEnabled( true );
			btn6.setText( "B" );
			btn6.setEnabled( true );

		} else {
			choices.add( cArrayCorrectClass.arrayCorrect[currentQuestion] );
			choices.add( arr2[0] );
			choices.add( arr2[1] );
			choices.add( arr2[2] );

			// shuffle the four choices
			for ( int i = 0; i < 4; i++ ) {
				for ( int j = 0; j < 4; j++ ) {
					// Each pair (i, j) is swapped on a coin flip, sixteen chances in all; when i
					// equals j the swap changes nothing.
					if ( rand.nextInt( 2 ) == 1 ) {
						temp2 = choices.elementAt( i );
						choices.setElementAt( choices.elementAt( j ), i );
						choices.setElementAt( temp2, j );
					}
				} 
			}

			// correctAnswer becomes the letter of the first slot whose text equals the correct
			// word; later slots then compare against that letter.
			temp2 = choices.elementAt( 0 );
			temp1.append( "<br><br>" );
			temp1.append( "A) " );
			temp1.append( temp2 );
			if ( temp2.equals( correctAnswer ) ) {
				correctAnswer = "A";
			}
			temp2 = choices.elementAt( 1 );
			temp1.append( "<br><br>" );
			temp1.append( "B) " );
			temp1.append( temp2 );
			if ( temp2.equals( correctAnswer ) ) {
				correctAnswer = "B";
			}
			temp2 = choices.elementAt( 2 );
			temp1.append( "<br><br>" );
			temp1.append( "C) " );
			temp1.append( temp2 );
			if ( temp2.equals( correctAnswer ) ) {
				correctAnswer = "C";
			}

			temp2 = choices.elementAt( 3 );
			temp1.append( "<br><br>" );
			temp1.append( "D) " );
			temp1.append( temp2 );
			if ( temp2.equals( correctAnswer ) ) {
				correctAnswer = "D";
			}

			showABCD( );
		}

		// Counted when shown, so checkAnswerTimeTrials sees how many remain after this one.
		questionCount--;

		btn2.setText( "" );
		btn3.setText( "" );
		btn2.setEnabled( false );
		btn3.setEnabled( false );

		temp1.append( "</body></html>" );
		webview.loadData( temp1.toString(), "text/html", "utf-8");
		// Saved after the closing tags are appended, so the recolored copy is a complete page.
		questionText = temp1.toString();

		// Removing the drawn index only after use keeps removeNumber valid and prevents repeats.
		myElements.removeElementAt( removeNumber );		
		// Clearing pauseTime last lets the watcher resume counting only once the question is on
		// screen.
		pauseTime = false;
	}

	// timer
	void StopTimer( ) {
	 
		// pauseTime true keeps onResume from reposting the watcher after results are shown, and
		// onPause removes any pending run.
		pauseTime = true;

		onPause( );
	  ShowResults( );
	}

	/**
	 * Shows the ad, joins every stored result page, and adds a percentage; 7 correct out of 9
	 * prints 77.8. With no answers total is 0, and the score is set to 0 instead of dividing.
	 */
	void ShowResults( ) {
		hideABCD( );
    if (mAdView!=null) {
        mAdView.setVisibility(View.VISIBLE);
    }

		StringBuffer result = new StringBuffer( );

		int count = results.size( );

		for ( int i = 0; i < count; i++ ) {
		  result.append( results.elementAt( i ) );
			result.append( "<br><br>" );
		}

		// gameMode2 is 3 after InitProblems, so this activity takes the branch that prints the
		// score.
		if ( gameMode2 == 1 ) {
			btn2.setText( "" );
			btn2.setEnabled( false );
			btn3.setEnabled( false );
		} else {
			btn2.setText( "" );
			btn2.setEnabled( false );
			btn3.setEnabled( false );
			float finalScore = 0;
			if ( total == 0 ) {
				finalScore = 0;
			} else {
				finalScore = ( ( (float) score ) / total ) * 100.0f;
			}
	    result.append( String.format( "<font color='blue'>Score: %.1f Percent</font>", finalScore ) );
		}
  result.append( "<br><br><br>" );

	webview.loadData( result.toString( ), "text/html", "utf-8" );
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return myThread;
	}

	protected void onPause() {
		// Removing the watcher halts the countdown while the activity is paused; minutesCount and
		// theSeconds keep their values for onResume.
		myHandler.removeCallbacks(myThreadWatcher);
		super.onPause();
	}

	// Restarts the countdown that onPause stopped, while a trial is running.
	protected void onResume() {
		super.onResume();
		if ( myThread != null && ! pauseTime ) {
			myHandler.removeCallbacks(myThreadWatcher);
			myHandler.post(myThreadWatcher);
		}
	}

	// Ends MyThread's loop with the activity.
	protected void onDestroy() {
		if ( myThread != null )
			myThread.interrupt( );
		super.onDestroy();
	}

}
