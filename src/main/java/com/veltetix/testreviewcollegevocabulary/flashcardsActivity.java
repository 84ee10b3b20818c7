/*
 * Shows a shuffled deck of vocabulary flashcards in a WebView, one side at a time, with Next, Back
 * and Flip buttons and a Quit button that can save the deck. onCreate loads settings and colours
 * the buttons. Only when a network is connected does it call InitProblems, which fills a pool of
 * card indices from the selected topics, and InitScreen, which draws cards from that pool at
 * random and prebuilds the question and answer HTML into two parallel lists. After that the
 * navigation methods only change currentQuestion and flip, and the matching prebuilt page is
 * loaded. Settings and topic choices are shared through static members of
 * TestReviewCollegeVocabulary.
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

public class flashcardsActivity extends Activity implements View.OnClickListener {

	/**
	 * Which side of the card is shown: 1 for the question page, 2 for the answer page. flipCommand
	 * toggles it, while Next and Back leave it alone, so after a flip the following cards also
	 * open on their answer side.
	 */
	int flip;
    int gameMode;
    int gameMode2;
    String questionText;
    String answerTF;
    String correctAnswer;
    String correctAnswer2;
    String correctTF;

    int a1;
    int a2;
    int a3;
    int a4;
    int a5;

    private Vector<String> myElements = null;
    private Vector<String> choices = null;
    private Vector<String> results = null;
	/**
	 * Bank indices of the drawn cards, as decimal strings in draw order; saveGame writes them back
	 * as ints.
	 */
	private Vector<String> myNumbers = null;
	/**
	 * Prebuilt HTML for each drawn card. questionPages and answerPages are parallel, so the same
	 * position holds both sides of one card.
	 */
	private Vector<String> questionPages = null;
	private Vector<String> answerPages = null;
	
    /**
     * Starts as the number of cards to draw and is clamped to the pool size in InitProblems. After
     * InitScreen it holds the last valid page index, the count minus one.
     */
    int questionCount;
    int minuteCount;

    int currentTopic;

    /**
     * Inside InitScreen this is a bank index into the question and answer arrays; afterwards it is
     * a position in questionPages and answerPages.
     */
    int currentQuestion;

    int score;
    int total;

    int minutesCount;
    int secondsCount;
    int theSeconds;
    private Random rand;
    
    int gameColor;
    int buttonColor;
    int menuColor;
    int fileMode;
	int highlight;
	int bgcolor;
    private Button btn1 = null;
    private Button btn2 = null;
    private Button btn3 = null;
    private Button btn4 = null;
    private Button btn5 = null;
    private Button btn6 = null;
    private Button btn7 = null;
    private Button btn8 = null;
	private WebView webview;
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.help);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		
		mAdView.loadAd(adRequest);

		webview = (WebView)this.findViewById(R.id.WebView01);
		
        rand = new Random();
        myElements = new Vector<String>();
        choices = new Vector<String>();
        results = new Vector<String>();
		myNumbers = new  Vector<String>();
		questionPages = new  Vector<String>();
		answerPages = new  Vector<String>();

    	btn1 = (Button)findViewById(R.id.button1);
    	btn2 = (Button)findViewById(R.id.button2);
    	btn3 = (Button)findViewById(R.id.button3);
    	btn4 = (Button)findViewById(R.id.button4);
    	btn5 = (Button)findViewById(R.id.button5);
    	btn6 = (Button)findViewById(R.id.button6);
    	btn7 = (Button)findViewById(R.id.button7);
    	btn8 = (Button)findViewById(R.id.button8);
    	
    	// Only the first four buttons get this listener; the other four are blanked and disabled
    	// by hideABCD.
    	btn1.setOnClickListener(this);
    	btn2.setOnClickListener(this);
    	btn3.setOnClickListener(this);
    	btn4.setOnClickListener(this);

        // Seeding from the clock gives a different draw order on each launch.
        rand.setSeed(System.currentTimeMillis());
        
        // Settings must be loaded before setNumberedButtonsColor, which reads buttonColor from
        // them.
        loadSettings();

        setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);

        // Without a network no deck is built, and the dialog that finishes the activity is the
        // only way out.
        if (!isOnline())
        	noConnection("A network connection is required for this application.");
        else {		
			showWebScreen();
        	InitProblems();
        }
    }



    private boolean isOnline() {
        // Returns true only when there is an active network that reports itself connected; a null
        // NetworkInfo means no active network.
        ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm.getActiveNetworkInfo();
        if (n != null)
            if (n.isConnected())
                return true;

        return false;
    }

    /**
     * Closing this dialog, with Close or Back, always finishes the activity.
     */
    void noConnection(String message) {
        new AlertDialog.Builder(this)
        .setTitle("Message")
        .setMessage(message)
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
         public void onCancel(DialogInterface dlg) {
			finish();
         }
       })
        
        .setNeutralButton("Close",
        		
        new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dlg, int something) {
			finish();
         }
       }).show();
    }
    
    @Override
    public void onClick(View v) {
        // Although default is listed first, it only runs when no case matches: button1 asks about
        // saving, and every other button goes to checkAnswer.
        switch (v.getId()) {
    
		default:   
		   checkAnswer(v);
           break;

        case R.id.button1:
    		// Quit asks first. No closes the activity at once, while Yes saves the deck through
    		// saveGame, whose own dialog then closes the activity.
    		new AlertDialog.Builder(this)
    		.setTitle("Save?")
            .setMessage("Do you want to save your work?")
            
            .setNegativeButton("No",        		
            new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dlg, int something) {
                finish();
             }
           })
           .setPositiveButton("Yes",
           new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int something) {
            	saveGame();
            }
          }).show();
           break;
        }
    }

   
    public void checkAnswer(View v) {
    	
    	String answer;
    	
		// Maps the pressed button to a command word; any id other than button3 or button4 counts
		// as Next.
		switch (v.getId()) {

		default:
			answer = "Next";
			break;
		case R.id.button2:
			answer = "Next";
			break;
		case R.id.button3:
			answer = "Back";
			break;
		case R.id.button4:
			answer = "Flip";
			break;
		}
    	
    	
        if (answer.equals("Next")) {
        	nextCommand(0);

        } else if (answer.equals("Back")) {
        	backCommand(0);

        } else if (answer.equals("Flip")) {
        	flipCommand(0);

        }        
    }
    /**
     * Next goes through here, so it relies on the wraparound in SetUpQuestionFlashCards rather
     * than checking bounds itself.
     */
    void checkAnswerFlashCards() {
           	
    	SetUpQuestion();
    }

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

    }

    private void saveGame() {
    	
		try {


	    	// Stores the drawn indices in the flashStudy preferences under the keys "0", "1" and
	    	// so on, with their number under qCount. For example, cards 7, 2 and 9 give qCount 3
	    	// and key 0 = 7, key 1 = 2, key 2 = 9.
	    	SharedPreferences settings  = getSharedPreferences("flashStudy", MODE_PRIVATE);
	    	SharedPreferences.Editor editor = settings.edit();
	    	
	    	int count;
	    	int i;
			count = myNumbers.size();
	    	// These are the static settings, not the questionCount field, which InitScreen has
	    	// already reduced to a last index.
	    	editor.putInt("questionCount", TestReviewCollegeVocabulary.questionCount);  
	    	editor.putInt("minuteCount", TestReviewCollegeVocabulary.minuteCount);  
	    	editor.putInt("qCount", count);  

			for (i = 0; i < count;i++) {
				// parseInt cannot fail here, because every entry was produced by Integer.toString
				// in InitProblems.
				editor.putInt(Integer.toString(i), Integer.parseInt(myNumbers.elementAt(i)));  
			}
	    	editor.commit();


    		// Whether saving succeeds or fails, pressing Close on the message ends the activity.
    		new AlertDialog.Builder(this)
            .setTitle("Message")
            .setMessage("File saved.")
            
            .setNeutralButton("Close",
            		
            new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dlg, int something) {
    			finish();
             }
           }).show();

		} catch(Exception e) {
            new AlertDialog.Builder(this)
            .setTitle("Message")
            .setMessage("Unable to save file.")
            
            .setNeutralButton("Close",
            		
            new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dlg, int something) {
     			finish();
             }
           }).show();
		}	    	
    }
    
    private void loadSettings() {

		try {



	    	// Reads the app-wide Settings preferences into static fields. When a key is missing,
	    	// or reading throws, it uses 10 questions, 15 minutes and colour 0, then copies the
	    	// two counts into this activity's fields.
	    	SharedPreferences settings  = getSharedPreferences("Settings", MODE_PRIVATE);
	    	
	    	TestReviewCollegeVocabulary.questionCount = settings.getInt("questionCount", 10);  
	    	TestReviewCollegeVocabulary.minuteCount = settings.getInt("minuteCount", 15);  
	    	TestReviewCollegeVocabulary.menuColor = settings.getInt("menuColor", 0);  
	    	TestReviewCollegeVocabulary.buttonColor = settings.getInt("buttonColor", 0);  

		} catch(Exception e) {
	    	TestReviewCollegeVocabulary.questionCount = 10;  
	    	TestReviewCollegeVocabulary.minuteCount = 15;  
	    	TestReviewCollegeVocabulary.menuColor = 0;  
	    	TestReviewCollegeVocabulary.buttonColor = 0;  
		}	    	

		questionCount = TestReviewCollegeVocabulary.questionCount;
		minuteCount = TestReviewCollegeVocabulary.minuteCount;
    }


	private void setNumberedButtonsColor(int c) {
		// Values 0 to 7 pick the matching segment drawable for all eight buttons; any other value
		// falls back to segment0, the same as 0.
		switch(c) {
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

	private void hideABCD() {
		
		// Buttons 5 to 8 play no part in flashcard mode, so they are emptied and disabled.
		btn5.setText("");
		btn5.setEnabled(false);
		btn6.setText("");
		btn6.setEnabled(false);
		btn7.setText("");
		btn7.setEnabled(false);
		btn8.setText("");
		btn8.setEnabled(false);
	}

	private void InitProblems() {
		
		// SetUpQuestionFlashCards sets these again, to 2 and 1, when it runs at the end of this
		// method.
		gameMode = 3;
		gameMode2 = 4;
				
		int count = TestReviewCollegeVocabulary.getMaxTopics();
		int arrayCount = TestReviewCollegeVocabulary.getMaxElements();
		
		myElements.clear();
		choices.clear();
		results.clear();
		
		// Every selected topic adds the same indices 0 to arrayCount-1, so the pool size is the
		// number of selected topics times arrayCount. currentTopic ends as the last selected
		// topic.
		for (int i = 0; i < count;i++) {
			if (TestReviewCollegeVocabulary.selectedTopics[i] == 1) {
				currentTopic = i;
				for (int j = 0; j < arrayCount;j++)
					myElements.add(Integer.toString(j));
			}
		}
		
		int i = myElements.size();
		// Caps the deck at the pool size. For example, a pool of 6 with a setting of 10 draws 6
		// cards.
		if (i < questionCount)
			questionCount = i;
		score = 0;
		total = 0;
		minutesCount = 0;
		secondsCount = 0;
		currentQuestion = 0;
		
		// InitScreen must run first, because SetUpQuestion reads the pages it builds.
		InitScreen();
		SetUpQuestion();
	}


   
	private void InitScreen() {

		StringBuffer temp1 = new StringBuffer();
		StringBuffer temp2 = new StringBuffer();
		
		flip = 1;

		int removeNumber;
		
		// Pick questions at random without repetition and build the HTML for both card sides
		for (int i = 0;i < questionCount;i++) {
			// nextInt needs a positive bound. It has one because questionCount was clamped to the
			// pool size and each pass removes exactly one element; with a pool of 5 and 5
			// questions the bounds run 5, 4, 3, 2, 1.
			removeNumber = rand.nextInt(myElements.size());
			
			String number = myElements.elementAt(removeNumber);			
			myNumbers.add(number) ;
			
			currentQuestion = Integer.parseInt(number);
			
			temp1.setLength(0);
			temp2.setLength(0);

			// Headings are numbered from 1 while positions start at 0, so the card at position 0
			// reads Question 1.
			temp1.append(String.format("<html><body><font color='blue'><b>Question %d </b></font>", i+1));
			temp2.append(String.format("<html><body><font color='blue'><b>Answer %d </b></font>", i+1));
			
			temp1.append("<br><br>");
			// The same bank index selects both the question text and, below, its answer, which
			// keeps the two sides of a card matched.
			temp1.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);

			correctAnswer = cArrayCorrectClass.arrayCorrect[currentQuestion];
			
			temp2.append("<br><br><font color='blue'>");
			temp2.append(correctAnswer);
			
			
			temp1.append("</body></html>");
			temp2.append("</font></body></html>");
			
			questionPages.add(temp1.toString());
			answerPages.add(temp2.toString());
				
			// Removing the drawn entry keeps it from being picked again in later passes.
			myElements.removeElementAt(removeNumber);
		}
		// Resets to the first page and turns the count into the last index, which the wraparound
		// checks in SetUpQuestionFlashCards and backCommand compare against; five cards give
		// questionCount 4.
		currentQuestion = 0;
		questionCount--;
		
		hideABCD();
	}
      

   
    private void SetUpQuestion() {
        
    	SetUpQuestionFlashCards();
    	
    }
    
    private void SetUpQuestionFlashCards() {
    	
    	gameMode = 2;
    	gameMode2 = 1;
		// Wraps past either end. With five cards (questionCount 4), Next from position 4 gives 5,
		// which becomes 0; a value below 0 becomes 4.
		if (currentQuestion > questionCount)
			currentQuestion = 0;
		else if (currentQuestion < 0)
			currentQuestion = questionCount;
		
		// Shows whichever side flip currently selects, so the chosen side carries over when moving
		// between cards.
		if (flip == 1) 
			webview.loadData(questionPages.elementAt(currentQuestion), "text/html", "utf-8");
		else
			webview.loadData(answerPages.elementAt(currentQuestion), "text/html", "utf-8");
		
		
		// The labels are rewritten on every card so they match the command words that checkAnswer
		// maps the buttons to.
		btn2.setText("Next");
		btn2.setEnabled(true);

		btn3.setText("Back");
		btn3.setEnabled(true);

		btn4.setText("Flip");
		btn4.setEnabled(true);
		
    }

    private void nextCommand(int c) {

		currentQuestion++;
		checkAnswerFlashCards();
    }


	private void backCommand(int c) {
           
		// Back wraps on its own: from position 0 it jumps to the last index instead of going to
		// -1.
		if (currentQuestion <= 0)
			currentQuestion = questionCount;
		else
			currentQuestion--;
    	SetUpQuestion();

    }
	
	private void flipCommand(int c) {
        
		// Loads the other side of the current card directly, without going through SetUpQuestion,
		// so the buttons stay as they are; any flip value other than 1 or 2 leaves the page
		// unchanged.
		if (flip == 1) {
			flip = 2;
			webview.loadData(answerPages.elementAt(currentQuestion), "text/html", "utf-8");
			
		} else if (flip == 2) {
			flip = 1;
			webview.loadData(questionPages.elementAt(currentQuestion), "text/html", "utf-8");
			
		}
	}
}
