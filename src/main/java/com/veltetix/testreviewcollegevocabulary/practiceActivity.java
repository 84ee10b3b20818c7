/*
 * Runs a timed vocabulary practice quiz. When a network connection is present, InitProblems
 * collects the question indexes for the selected topics, and SetUpQuestionPractice shows one
 * question with four shuffled choices in the WebView. An A–D button leads to checkAnswerPractice,
 * which marks the page, stores it in results and enables Next. Next asks another question until
 * questionCount reaches zero, and then StopTimer shows every stored page with a percentage score.
 * Meanwhile MyThread spins a shared counter, and the main-thread watcher Runnable turns it into
 * theSeconds and minutesCount on btn4. The watcher pauses while pauseTime is set and ends the quiz
 * when minuteCount is reached.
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
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Vector;

public class practiceActivity extends Activity implements OnClickListener 
{
    private AdView mAdView;
    /**
     * StopTimer sets 3, which stops the watcher from counting and keeps onResume from posting it
     * again; ShowResults adds the score line for any value other than 1.
     */
    int gameMode2;  //0==continue practice; 1==quit to menu
    int bgcolor;
    int gameColor;
    int menuColor;
    int buttonColor;
    int currentQuestion;  //index to question
    int currentTopic;
    /**
     * Ticks within the current minute, from 0 to 59: the watcher adds one on each run that finds
     * MyThread's counter at 1000 or more, and rolls it into minutesCount at 60.
     */
    int theSeconds;
    /**
     * HTML of the page SetUpQuestionPractice last showed; checkAnswerPractice colors the chosen
     * and correct options inside it and shows the result.
     */
    String questionText;
    /**
     * Holds the correct word while the choices are laid out, then the letter A to D of the slot
     * holding it, which is what the pressed letter is compared with.
     */
    String correctAnswer;
    String correctAnswer2;
    String answerTF;
    String correctTF;

    int slot1;
    int slot2;
    int slot3;
    int slot4;
    int slot5;

    int gameMode;
    int highlight;
    int flip;

    private WebView webview;

    // are theSeconds and minuts are paused
    private boolean pauseTime;
    
    /**
     * Correct answers so far; total counts answered questions, and both feed the running tally and
     * the final percentage.
     */
    int score;
    int total;
    int fileMode;

    /**
     * Elapsed minutes, capped at 999; compared with the minuteCount limit on every watcher run.
     */
    int minutesCount;
    // Written by MyThread and reset by the watcher on the main thread; long so it cannot wrap
    // while the watcher is paused.
    volatile long secondsCount;
    /**
     * Questions still to be set up: clamped to the number available and decremented once per
     * question shown.
     */
    int questionCount;
    int minuteCount;
    // Handler
    private final Handler myHandler = new Handler();

    // thread object
    private MyThread myThread;
    private volatile boolean running;
    private long startTime;
    private long stopTime;

    private Random rand;
    /**
     * Indexes of the not-yet-asked questions, stored as decimal strings; each setup removes the
     * one it shows, so no question repeats within a session.
     */
    private Vector<String> myElements;
    /**
     * The four option words of the current question, shuffled in place before they are shown as A
     * to D.
     */
    private Vector<String> choices;
    /**
     * One finished HTML page per answered question, joined by ShowResults at the end.
     */
    private Vector<String> results;

	private Button btn1; 
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	private Button btn7;
	private Button btn8;

    /**
     * Returns wrong-answer words for a question as one '|'-separated string, drawn at random from
     * the answer table and skipping any entry equal to correct1.
     */
    private String GetVocab(String correct1)
    {
    int count1;
    int maxvocab;
    int a;
    int b;
    int c;
    int d;
    String temp1;
    String temp2;
    String temp3;
    String temp4;
    StringBuffer answer;
    	
    count1=0; a = 0; b = 0; c = 0; d = 0;
    // Indexes are drawn from 0 to 4999, so cArrayCorrectClass.arrayCorrect must hold at least 5000
    // entries.
    maxvocab = 5000;
    answer = new StringBuffer();
    // try up to 50 times to pick four distinct indexes
    Outer:
    for(int i=0; i < 50; i++)
    {	
     // The loop stops at the first draw of four distinct indexes; if all 50 draws contain a
     // repeat, the last draw is used as it stands.
     a = rand.nextInt(maxvocab);
     b = rand.nextInt(maxvocab);
     c = rand.nextInt(maxvocab);
     d = rand.nextInt(maxvocab);
     if(d!=c && d!=b && d!=a && a!=b && a!=c && b!=c) break Outer;
    }
     
    // Each entry that differs from correct1 is appended with a trailing '|', e.g.
    // "apt|terse|vivid|"; split in SetUpQuestionPractice drops the trailing empty string and
    // yields three tokens.
    if(!(temp1 = cArrayCorrectClass.arrayCorrect[a]).equals(correct1))
    {
      answer.append(temp1);
      answer.append("|");
      count1++;
    }
    if(!(temp2 = cArrayCorrectClass.arrayCorrect[b]).equals(correct1))
    {
      answer.append(temp2);
      answer.append("|");
      count1++;
    }
    if(!(temp3 = cArrayCorrectClass.arrayCorrect[c]).equals(correct1))
    {
       answer.append(temp3);
       answer.append("|");
       count1++;
    }
    // d is read only when one of a, b, c matched correct1 and was skipped, so it takes that
    // entry's place.
    if(count1==3)
    {
      return(answer.toString());	
    }
    if(!(temp4 = cArrayCorrectClass.arrayCorrect[d]).equals(correct1))
    {
       answer.append(temp4);
       answer.append("|");
    }
    // If two or more of a, b, c equal correct1, fewer than three entries come back.
    return(answer.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); 
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.help);

        // The ad is requested now but kept hidden; ShowResults makes it visible on the results
        // page.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.INVISIBLE);

		webview = (WebView) findViewById(R.id.WebView01);
        rand = new Random();

        myElements = new Vector<String>();
        choices = new Vector<String>();
        results = new Vector<String>();
        
        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        btn3 = (Button) findViewById(R.id.button3);
        btn4 = (Button) findViewById(R.id.button4);
        btn5 = (Button) findViewById(R.id.button5);
        btn6 = (Button) findViewById(R.id.button6);
        btn7 = (Button) findViewById(R.id.button7);
        btn8 = (Button) findViewById(R.id.button8);

        // btn4 gets no listener; it only shows the elapsed minutes.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn5.setOnClickListener(this);      
        btn6.setOnClickListener(this);      
        btn7.setOnClickListener(this);      
        btn8.setOnClickListener(this);

        rand.setSeed(System.currentTimeMillis());
        myThread = new MyThread();
          
        // The Handler runs on the main thread, so this post runs only after onCreate returns, when
        // loadSettings and InitProblems have already set minuteCount and reset the counters.
        myHandler.post(myThreadWatcher);
        myThread.start();

        // The settings must load before the button colors are applied, because
        // setNumberedButtonsColor reads the buttonColor that loadSettings stores.
        loadSettings();
        setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);

        // Without a connection only the dialog is shown and InitProblems never runs, so no
        // question is set up.
        if(!isOnline())
        {
          noConnection("A network connection is required for this application.");
        }
        else
        {
           showWebScreen();
           try 
              {
                // Every exception and OutOfMemoryError is caught here. For example, with no
                // questions matching the selected topics, nextInt(0) in SetUpQuestionPractice
                // throws, and the screen is left without a question.
                InitProblems();
              } 
              catch (OutOfMemoryError oom) 
              {
              } 
              catch (Exception e) 
              {
              }
        }
                  
    }
    
    /**
     * getActiveNetworkInfo gives null when there is no active network, which counts as offline
     * just like a network that exists but is not connected.
     */
    private boolean isOnline() 
    {
    NetworkInfo n;	
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    n = cm.getActiveNetworkInfo();
    if (n != null) 
    {
       if (n.isConnected()) 
       {
          return(true);
    	}
    }
    return(false);
    }
    
    /**
     * Both the Close button and cancelling the dialog finish the activity, so the user never stays
     * on the empty quiz screen.
     */
    void noConnection(String message)
    {
 	 AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
     dlgAlert.setTitle("Message");
     dlgAlert.setMessage(message);
     dlgAlert.setOnCancelListener(
      new DialogInterface.OnCancelListener() 
      {
        public void onCancel(DialogInterface dlg)
        {
          finish();
        }
      });
     dlgAlert.setNeutralButton("Close",
      new DialogInterface.OnClickListener() 
      {
        public void onClick(DialogInterface dlg, int something)
        {
          finish();
        }
      }
      ).show();
 }

    
    /**
     * Whole seconds from startTime to now while running, otherwise up to stopTime; the integer
     * division truncates, e.g. 2500 ms gives 2.
     */
    public long getTime() 
    {
        long now = 0;
        if (running)
        	now = (System.currentTimeMillis() - startTime) / 1000;  //InSeconds
        else 
        	now = (stopTime - startTime) / 1000;
        return now;
    }

	/**
	 * btn1 leaves the activity; every other registered button goes through checkAnswer.
	 */
	public void onClick(View view)
	{
		switch (view.getId()) 
		{
          case R.id.button1:
        	finish();
            break;
          default:
         	checkAnswer(view);
        }
	}

	  /**
	   * Maps the pressed button to "Next", a letter A to D, or an empty string for any other
	   * button, such as btn3.
	   */
	  public void checkAnswer(View view)  
	  {
      String answer;	
        switch (view.getId()) 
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
         	answer = "";
        }

        if(answer.equals("Next"))
          {
            nextCommand(0);
          }
        else
          {
            // Next is enabled and the choices are hidden before marking, so the same question
            // cannot be answered twice.
            btn2.setText("Next");
            btn2.setEnabled(true);
		  	hideABCD();
      	    checkAnswerPractice(answer);
          }
	}

	/**
	 * Builds the answered page: it marks the chosen and correct options, updates score and total,
	 * shows the page and keeps a copy in results.
	 */
	private void checkAnswerPractice(String sender) 
	{
	String TF;
	String answer;
    // Pauses the minute count while the user reads the result; SetUpQuestionPractice clears the
    // flag for the next question.
    pauseTime = true;
	// total is incremented first, so it equals the total+1 that SetUpQuestionPractice wrote in the
	// header. For the first question both are 1, and the header replacement below finds its text.
	total++;
	StringBuffer response = new StringBuffer();
	
	response.append("<html><body>");
    
	response.append(String.format("<font color='blue'><b>Question %d </b></font>", total));
    answer = sender;
    
	// TF is fixed at "No", so the multiple-choice branch in the else part is the one that runs.
	TF="No";
	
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
	if(TF.equals("Yes"))
	{
		if(correctTF.equals(answerTF) && answer.equals(correctAnswer))
		{
		  response.append("<br><br>");
		  response.append("<font color='green'>");
		  response.append(correctTF);
		  response.append("</font>");
		}
		else if(!correctTF.equals(answerTF) && answer.equals(correctAnswer))
		{
			  response.append("<br><br><font color='red'>");
			  response.append(answerTF);
			  response.append("</font><br><br><font color='red'>This statement is wrong.</font>");
			  response.append("<br><br><font color='black'>");
			  response.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
			  response.append("</font><br><br><font color='green'>");
			  response.append(correctTF);
			  response.append("</font>");
		}
		else if(correctTF.equals(answerTF) && !answer.equals(correctAnswer))
		{
			  response.append("<br><br><font color='green'>");
			  response.append(correctTF);
			  response.append("</font><br><br><font color='green'>This statement is correct.</font>");
		}
		else if(!correctTF.equals(answerTF) && !answer.equals(correctAnswer))
		{
			  response.append("<br><br><font color='red'>");
			  response.append(answerTF);
			  response.append("</font><br><br><font color='red'>This statement is wrong.</font>");
			  response.append("<br><br><font color='black'>");
			  response.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
			  response.append("</font><br><br><font color='green'>");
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
		  response.append("</center><br><br>This statement is wrong.</font>");
		}
	} //of TF==Yes
	else
	{
		// mark the correct and the chosen option in the stored question text
		StringBuffer temp6 = new StringBuffer();
		StringBuffer temp5 = new StringBuffer();
		  // Example: with the correct letter B, "B) " becomes a green "B] ", so a later search for
		  // "B) " no longer matches it.
		  temp6.append(correctAnswer);
		  temp6.append(")" + " ");
		  temp5.append("<font color='green'>");
		  temp5.append(correctAnswer);
		  temp5.append("]" + " " + "</font>");
		  questionText=questionText.replace(temp6.toString(),temp5.toString());
		  // A wrong pick, e.g. D, is wrapped in red as "D) " as well, so both the right and the
		  // chosen option stand out.
		  if(!answer.equals(correctAnswer))
		   {
    		  temp6 = new StringBuffer();
    		  temp5 = new StringBuffer();
    		  temp6.append(answer);
    		  temp6.append(")" + " ");
    		  temp5.append("<font color='red'>");
    		  temp5.append(answer);
    		  temp5.append(")" + " " + "</font>");
    		  questionText=questionText.replace(temp6.toString(),temp5.toString());
		   }

    	  temp6 = new StringBuffer();
		  temp5 = new StringBuffer();
		  // The header text equals the one in questionText, so the replacement adds the CORRECT or
		  // INCORRECT label right after "Question n".
		  temp6.append(String.format("<font color='blue'><b>Question %d </b></font>", total)); 
		  temp5.append(String.format("<font color='blue'><b>Question %d </b></font>", total)); 
    	  if (answer.equals(correctAnswer))
    	  {
    	    temp5.append("<font color='green'>-----CORRECT-----</font>");
    	  }
          else
    	  {
    	    temp5.append("<font color='red'>-----INCORRECT-----</font>");
    	  }
    	  questionText=questionText.replace(temp6.toString(),temp5.toString());
    	  // The marked-up questionText replaces everything appended to response so far.
    	  response = new StringBuffer(questionText);
  	}

	  // Adds the running tally, e.g. "3 correct out of 4".
	  response.append(String.format("<br><br>%d correct out of ", score));
	response.append(String.format("%d", total));
	response.append("<br><br><br></body></html>");
    webview.loadData(response.toString(), "text/html", "utf-8");
    // The stored page is shown again by ShowResults once the session ends.
    results.add(response.toString());
	}

	/**
	 * Turns the button labels white, gives btn1 its quit label and clears btn4 until the watcher
	 * writes the minutes.
	 */
	private void showWebScreen() 
	{
	//If data is shown, buttons 1-4 are white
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
	 * Runs on the main thread and reposts itself: every 100 ms while paused, about every 1000 ms
	 * while counting. It stops only when StopTimer sets gameMode2 to 3 or onPause removes it.
	 */
	private Runnable myThreadWatcher = new Runnable() 
	{
		public void run() 
		{
			// Paused: btn4 stays blank and nothing is counted, but polling continues so counting
			// resumes once pauseTime is cleared.
			if(pauseTime) 
			{
			  btn4.setText("");
			  myHandler.postDelayed(this, 100);
		  	}
			else 
			{
			  // Nothing is posted in this case, so the watcher does not run again.
			  if(gameMode2==3)
			  {
			  //do nothing in this case
			  }
			  else
			  {
			  // theSeconds advances at most once per run, and only when MyThread has counted at
			  // least 1000 since the last reset.
			  if(myThread.getProgress() >= 1000)
			  {
	          myThread.setProgress();
	          	{
	          	theSeconds++;
	          	}
	          }
			  
	          // theSeconds rolls into minutesCount on reaching 60, then restarts at 0.
	          if(theSeconds >= 60)
	          {
	            minutesCount++;
	            theSeconds = 0;
	          }
			  
	          // The display never passes 999 minutes; counting goes on while the value stays
	          // clamped.
	          if(minutesCount > 999)
	          {
	            minutesCount=999;
	            btn4.setText(String.format("%d minutes", minutesCount));
	            myHandler.postDelayed(this, 1000);
	          }
	          else if(minutesCount >= minuteCount)
	          {  	  
	            // The limit is reached. StopTimer's onPause call removes the callback posted on
	            // the line below, so the watcher stops here and the results appear.
	            btn4.setText(String.format("%d minute", minutesCount));
	            myHandler.postDelayed(this, 1);
	            StopTimer();
	          }
	          else if(minutesCount == 1)
	          {
	            // Reached only while minuteCount is above 1, so the singular form fits this case.
	            btn4.setText(String.format("%d minute", minutesCount));
	            myHandler.postDelayed(this, 1000);
	          }
	          else 
	          {
	            btn4.setText(String.format("%d minutes", minutesCount));
	            myHandler.postDelayed(this, 1000);
	          }
	         }
			}

          }};
	
	// Thread class
    class MyThread extends Thread
    {
      /**
       * Spins without sleeping, adding one to secondsCount on each pass until onDestroy interrupts
       * it; how fast it counts depends on how fast the loop runs.
       */
      public void run() 
      {
    	  
        while (!isInterrupted()) secondsCount++;	
      }
      
      //getter
      private long getProgress() 
      {
        // Read by the watcher on the main thread; the volatile field makes the thread's writes
        // visible there.
        return secondsCount;
      }
      private void setProgress() 
      {
        // Resets the count after the watcher has taken one tick from it.
        secondsCount = 0;
      }
    }

    
	/**
	 * Reads the quiz settings from private preferences into the shared TestReviewCollegeVocabulary
	 * fields. If a read throws, for example a ClassCastException when a stored value is not an
	 * int, all four fall back to their defaults.
	 */
	private void loadSettings() 
	{
    try {
        // The defaults are 10 questions and 15 minutes.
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
    // The local copies are the ones the quiz changes: questionCount is clamped and decremented
    // during the session.
    questionCount = TestReviewCollegeVocabulary.questionCount;
    minuteCount = TestReviewCollegeVocabulary.minuteCount;
}
	
	/**
	 * Values 0 to 7 pick the matching segment drawable for all eight buttons; any other value
	 * falls back to segment0.
	 */
	private void setNumberedButtonsColor(int color)
	  {
		  switch (color) 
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
		    }
	  }
	  
	/**
	 * Blanks and disables the four choice buttons so no answer can be given between questions.
	 */
	private void hideABCD()
	{
	btn5.setText(""); btn6.setText(""); btn7.setText(""); btn8.setText("");
    btn5.setEnabled(false); btn6.setEnabled(false); btn7.setEnabled(false); btn8.setEnabled(false);	
	}

	/**
	 * Labels and enables all four choice buttons for the question just shown.
	 */
	private void showABCD()
	{
	btn5.setText("A"); btn6.setText("B"); btn7.setText("C"); btn8.setText("D");
    btn5.setEnabled(true); btn6.setEnabled(true); btn7.setEnabled(true); btn8.setEnabled(true);	
	}

    /**
     * Starts a session: it gathers the question indexes for the selected topics, clamps
     * questionCount, resets the score and counters, then shows the first question.
     */
    private void InitProblems() 
    {
      int count;
      int i;
	  int j;

     gameMode = 3;//practice mode
     gameMode2 = 0;

     count = TestReviewCollegeVocabulary.getMaxTopics();
     int arrayCount = TestReviewCollegeVocabulary.getMaxElements();
     myElements.clear();
     choices.clear();
 	 results.clear();

     // collect the indexes of all questions belonging to the selected topics
     for(i=0;i<count;i++)
     {
    	// Example: if topic 2 is selected and arrayTopics2 names that topic at indexes 40 to 59,
    	// the strings "40" to "59" are added.
    	if(TestReviewCollegeVocabulary.selectedTopics[i]==1)
    	{
    		// After the loop this holds the last selected topic's index.
    		currentTopic=i;
            for (j = 0; j < arrayCount; j++) 
            {
             String temp1 = TestReviewCollegeVocabulary.arrayTopics[i];
             String temp2 = cArrayTopics2Class.arrayTopics2[j];
             if(temp1.equals(temp2))
             {
               myElements.add(Integer.toString(j));
             }
            }
    	}
     }

     i = myElements.size();
     
     // Example: 10 questions requested but only 6 found, so 6 are asked.
     if(i < questionCount)
     {
        questionCount = i;
     }
     score = 0;
     total = 0;
     minutesCount = 0;
     // Resets the tick counter shared with MyThread so the first second starts from zero.
     secondsCount = 0;
     currentQuestion=0;
 
     startTime = 0;
     stopTime=0;

     // Counters must be reset before SetUpQuestion, which shows the first question and clears
     // pauseTime.
     InitScreen();
     SetUpQuestion();
    }

    
    private void InitScreen()
    {
    btn4.setText(String.format("%d minutes", minutesCount));
    btn3.setEnabled(false); btn4.setEnabled(false);
    }

    private void SetUpQuestion() 
    {
      SetUpQuestionPractice();
    }
    
    /**
     * Picks a random not-yet-asked question, builds its page with the correct word and three words
     * from GetVocab in shuffled order, maps correctAnswer to a letter, and resumes the timer.
     */
    private void SetUpQuestionPractice() 
    {
    int removeNumber;
    String s;
    String temp3;
	int j;
	String temp4;
		
    String[] tokens;
    StringBuffer response = new StringBuffer();
    // An empty myElements makes nextInt(0) throw IllegalArgumentException; nextCommand only calls
    // this while questionCount is above zero, and questionCount never exceeds the remaining
    // elements.
    removeNumber = rand.nextInt(myElements.size());
    s = myElements.elementAt(removeNumber);
    currentQuestion = Integer.parseInt(s);
    choices.clear();
    slot1 = currentQuestion;
    slot5 = -1;slot4 = -1;slot3 = -1;slot2 = -1;
    
    response.append("<html><body>");
	response.append(String.format("<font color='blue'><b>Question %d </b></font>", total+1));
    response.append("<br><br>");
	response.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
	correctAnswer = cArrayCorrectClass.arrayCorrect[currentQuestion];
    temp3 = GetVocab(correctAnswer);
    // The three tokens are the wrong choices; the pipe is escaped because split takes a regular
    // expression.
    tokens = temp3.split("\\|"); //tokens[0, 1, 2]
    // The condition compares two fixed strings and is false, so the four-choice layout in the else
    // branch is built.
    if("No".equals("Yes"))
    {
   	 j = (rand.nextInt(2)==1) ? 0 : -1;
   	 if(j==0) temp3 = tokens[0];
   	 else temp3 = correctAnswer;
   	 response.append("<br><br><font color='blue'>");
   	 response.append(temp3);
   	 response.append("</font>");
   	 response.append("<br><br>A) True");
   	 response.append("<br><br>B) False");
   	 correctTF = correctAnswer;
   	 answerTF = temp3;
   	 if(temp3.equals(correctAnswer)) correctAnswer = "A";
   	 else correctAnswer = "B";
     btn5.setText("A");
     btn5.setEnabled(true);
     btn6.setText("B");
     btn6.setEnabled(true);
    }
    else
    {
   	 // The correct word appears exactly once, since GetVocab leaves out entries equal to it.
   	 choices.add(cArrayCorrectClass.arrayCorrect[currentQuestion]);
   	 choices.add(tokens[0]);
   	 choices.add(tokens[1]);
   	 choices.add(tokens[2]);

   	 // shuffle the four choices
   	 for(int i=0;i<4;i++)
   	 {
   		 // Each of the 16 (i, j) pairs swaps with probability one half; pairs with i equal to j
   		 // change nothing.
   		 for(j=0;j<4;j++)
   		 {
   		  if(rand.nextInt(2)==1)
   		  {
           temp4 = choices.elementAt(i);
   		   choices.setElementAt(choices.elementAt(j),i);
           choices.setElementAt(temp4,j);
   		  }
   		 }
   	 }

     // Example: choices [vivid, terse, apt, bold] with correct word "terse" leave correctAnswer as
     // "B".
     temp3 = choices.elementAt(0);
     response.append("<br><br>A) ");
     response.append(temp3);
     if(temp3.equals(correctAnswer)) correctAnswer = "A";
     
     temp3 = choices.elementAt(1);
     response.append("<br><br>B) ");
     response.append(temp3);
     if(temp3.equals(correctAnswer)) correctAnswer = "B";
     
     temp3 = choices.elementAt(2);
     response.append("<br><br>C) ");
     response.append(temp3);
     if(temp3.equals(correctAnswer)) correctAnswer = "C";
     
     temp3 = choices.elementAt(3);
     response.append("<br><br>D) ");
     response.append(temp3);
     if(temp3.equals(correctAnswer)) correctAnswer = "D";
     
     showABCD();
    }
    
    // Counts down as questions are shown, so after the last one is shown it is 0, and the next
    // Next press ends the session.
    questionCount--;

    // Next stays blank and disabled until the question is answered.
    btn2.setText("");
    btn3.setText("");
    btn2.setEnabled(false);
    btn3.setEnabled(false);
    
    response.append("</body></html>");
    
    webview.loadData(response.toString(), "text/html", "utf-8");

	// Saved after loading so checkAnswerPractice can mark this exact HTML.
	questionText = response.toString();
    
    myElements.removeElementAt(removeNumber);
    // Counting resumes only once the question is on screen.
    pauseTime = false;
    }
    
    /**
     * Moves on after Next: another question while questionCount is above zero, otherwise the
     * results.
     */
    private void nextCommand(int flag)
    {
        hideABCD();
        btn2.setText("Next");
        btn2.setEnabled(true);
        btn3.setEnabled(false);
        if(questionCount > 0)
        {
          SetUpQuestion();
        }
        else
        {
          StopTimer();
        }
     }   
    
  /**
   * Ends the session; it is called both by the watcher when minuteCount is reached and by
   * nextCommand when questions run out.
   */
  void StopTimer()
  {
    // pauseTime stops the counting, and onPause removes the watcher callback. gameMode2 3 keeps
    // onResume from posting it again.
    pauseTime = true;
    gameMode2 = 3;
    onPause();
    ShowResults();
  }

    
    /**
     * Shows every stored answer page in order, followed by the percentage score, and reveals the
     * ad.
     */
    void ShowResults()
    {
	hideABCD();
    if(mAdView!=null) mAdView.setVisibility(View.VISIBLE);
    StringBuffer result = new StringBuffer();
	int count = results.size();
	for(int i=0; i < count; i++)
	{
        result.append(results.elementAt(i));
        result.append("<br><br>");
	}
 	    
    // The score line is left off only when gameMode2 is 1; after StopTimer it is 3, so the score
    // is shown.
    if(gameMode2==1)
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
      // Example: score 7 of total 10 gives 70.0. A total of 0 is handled apart, since 0/0 in float
      // would give NaN.
      if(total==0) finalScore = 0;
      else finalScore=(float)score/(float)total*100;
      result.append(String.format("<font color='blue'>Score: %.1f Percent</font>", finalScore));
     }
    result.append("<br><br><br>");
    webview.loadData(result.toString(), "text/html", "utf-8");
    }
    
    /**
     * Hands the running MyThread to the framework across a configuration change; onCreate here
     * always creates a new thread.
     */
    public Object onRetainNonConfigurationInstance() 
    {
      return(myThread);
    }
    
    @Override
	protected void onPause() 
    {
      // Removes any pending watcher run so the display stops updating while the activity is
      // paused; StopTimer calls this too.
      myHandler.removeCallbacks(myThreadWatcher);
	  super.onPause();
	
	}	    

    @Override
	protected void onResume() 
    {
      super.onResume();
      // Posts the watcher again after onPause, unless StopTimer has ended the session.
      if(gameMode2 != 3)
      {
        // The pending run is removed first so at most one watcher stays queued, even when onCreate
        // has just posted one.
        myHandler.removeCallbacks(myThreadWatcher);
        myHandler.post(myThreadWatcher);
      }
	}

    @Override
	protected void onDestroy() 
    {
      // Ends MyThread's loop with the activity.
      myThread.interrupt();
	  super.onDestroy();
	}

}
