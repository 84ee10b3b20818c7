/*
 * Shows a randomly drawn deck of flashcards in a WebView and lets the user step through them. A
 * list of question indices is read from the "flashStudy" preferences, and up to questionCount of
 * them are drawn without repeats. For each drawn index, a question page and an answer page of HTML
 * are built from cArrayQuestionsClass and cArrayCorrectClass. The Next, Back and Flip buttons move
 * the shared currentQuestion position and the flip state, and the matching page is then rendered.
 * Quit can write the drawn indices back to the same preferences.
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

public class loadFlashcardsActivity extends Activity implements View.OnClickListener
{
	// score
	int score;
	int total;
	int gameMode,gameMode2;
	
	/**
	 * Number of cards to draw; after InitScreen it holds the last valid page position rather than
	 * a count.
	 */
	int questionCount;
	int minuteCount;
	int minutesCount;
	int secondsCount;
    int theSeconds;
    int buttonColor;
    int gameColor;  
    /**
     * During InitScreen currentQuestion briefly holds an array index into the question tables;
     * afterwards it is a position in questionPages and answerPages.
     */
    int currentQuestion,currentTopic;

    int fileMode;
    
    /**
     * 1 shows the question side and 2 shows the answer side; the value is kept when moving between
     * cards.
     */
    int flip;
    
    int extra1,extra2,extra3,extra4,extra5;
    
    String correctAnswer,correctAnswer2;

	String correctTF;

	int highlight;


	int backgroundColor; 
	
	int menuColor;
	
    /**
     * Pool of question indices, stored as decimal strings; InitScreen removes each entry it draws.
     */
    private  Vector<String> myElements;
    private  Vector<String> selectedAnswers;
    private  Vector<String> results;
    /**
     * Drawn indices in display order; this is what saveGame writes out.
     */
    private  Vector<String> myNumbers;
    /**
     * questionPages and answerPages are parallel: the same position holds the two sides of one
     * card.
     */
    private  Vector<String> questionPages;
    private  Vector<String> answerPages;
	
    private Random rand;
    
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;

    private WebView webview;

	String questionText;
	String answerTrueFalse;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        mAdView.loadAd(adRequest);

        
		webview=(WebView)this.findViewById(R.id.WebView01);

        rand=new Random();
        myElements=new Vector<String>();
        selectedAnswers=new Vector<String>();
        results=new Vector<String>();
        myNumbers=new Vector<String>();
        questionPages=new Vector<String>();
        answerPages=new Vector<String>();
        
        btn1=(Button) findViewById(R.id.button1);
        btn2=(Button) findViewById(R.id.button2);
        btn3=(Button) findViewById(R.id.button3);
        btn4=(Button) findViewById(R.id.button4);
        btn5=(Button) findViewById(R.id.button5);
        btn6=(Button) findViewById(R.id.button6);
        btn7=(Button) findViewById(R.id.button7);
        btn8=(Button) findViewById(R.id.button8);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        // Only the first four buttons get listeners; buttons 5 to 8 are blanked and disabled by
        // hideABCD.
        btn4.setOnClickListener(this); 

        
    	// Seeding from the clock gives a different draw order on each launch.
    	rand.setSeed(System.currentTimeMillis());

        showWebScreen();
        
        loadSettings();
		// Uses the button colour that loadSettings has just stored in the shared static field.
		setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);

        // loadSettings runs first, but loadGame then overwrites the local questionCount with the
        // value saved under "flashStudy", so that value is the one InitProblems uses; a true
        // result means nothing was loaded.
        boolean status=loadGame();
        if (status==true)
        {
    		// problem loading file
    		new AlertDialog.Builder(this)
        	.setTitle("Message")
        	.setMessage("Unable to load file.")
        	.setNeutralButton("Close", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
    				finish();
        		}
        	}).show();           
        }
        else if (isOnline()==false)
    	{
    		noConnection("A network connection is required for this application.");
    	}       
    	else		
    	{
            // Any Exception or OutOfMemoryError raised while building the deck is caught here and
            // no dialog is shown.
            try
    		{
    			InitProblems();
    		}
    		catch (OutOfMemoryError ex1)
    		{
    		}
    		catch (Exception e)
    		{
    		}
        }          
    }
 
    private boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }   
    
    void noConnection(String problem)
    {
		// The activity finishes whether the dialog is closed with its button or cancelled with the
		// back key.
		new AlertDialog.Builder(this)
    	.setTitle("Message")
    	.setMessage(problem)
    	.setOnCancelListener(new DialogInterface.OnCancelListener() {
    		public void onCancel(DialogInterface dialog) {
				finish();
    		}
    	})
    	.setNeutralButton("Close", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
				finish();
    		}
    	}).show();           

    } 
    
	public void onClick(View v) 
	{
		// The quit button asks about saving; every other id is routed to checkAnswer.
		switch (v.getId())
		{
		case R.id.button1: 
			// quit
    		new AlertDialog.Builder(this)
        	.setTitle("Save?")
        	.setMessage("Do you want to save your work?")
        	.setNegativeButton("No", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
    				// "No" ends the activity without writing anything.
    				finish();
        		}
        	}).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
    				// "Yes" does not finish here; saveGame's own result dialog finishes the
    				// activity when closed.
    				saveGame();
        		}
        	}).show();
			break;
		default:
			checkAnswer(v);
			break;
		}
	}	

	// check answer
	public void checkAnswer(View v)
	{
		// Maps the clicked button to a command word; any id other than buttons 2, 3 and 4 falls
		// back to Next.
		String temp=null;
		
		switch (v.getId())
		{
		case R.id.button2: 
			// next
			temp="Next";
			break;	
		case R.id.button3: 
			// back
			temp="Back";
			break;	
		case R.id.button4: 
			// flip
			temp="Flip";
			break;	
		default:
			temp="Next";
			break;
		}
	
		if (temp.equals("Next")==true)
		{
			nextCommand(0);
		}
		else if (temp.equals("Back")==true)
		{
			backCommand(0);
		}
		else if (temp.equals("Flip")==true)
		{
			flipCommand(0);
		}

	}
	
	void checkAnswerFlashCards()
	{
		// Re-renders after nextCommand has moved the position; wrapping past the last card happens
		// inside SetUpQuestionFlashCards.
		SetUpQuestion();
	}	
	
	// show web view
	private void showWebScreen()
	{
		
		// Makes the WebView visible, gives every button white text and puts the quit label on the
		// first button.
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
	
	private boolean loadGame()
    {        
		// Starts as true, meaning failure, and turns false only when a non-zero card count was
		// read without an exception.
		boolean status=true;
		
		try
		{
			myElements.clear();
			

	        SharedPreferences settings = getSharedPreferences("flashStudy",MODE_PRIVATE);

	        // The number of questions
	        questionCount=settings.getInt("questionCount",10);
	        minuteCount=settings.getInt("minuteCount",15);
	        // qCount is the number of saved entries; 0, or a missing key, leaves status true so
	        // onCreate shows the load error.
	        int  count=settings.getInt("qCount",0);
	        
	        if (count!=0)
	        {        
		        for (int i1=0;i1<count;i1++)
		        {
		        	
		        	// Entries are stored under the keys "0", "1", …; for example, qCount 3 with
		        	// values 12, 5 and 40 fills the pool with "12", "5" and "40". A missing key
		        	// reads as 0.
		        	this.myElements.add(Integer.toString(settings.getInt(Integer.toString(i1),0)));
		        }
				status=false;
	        }			
		}
		catch (Exception ex3)
		{
		}				
		return status;
    }	
	
    private void saveGame()
    {  
        try
		{
	        SharedPreferences settings = getSharedPreferences("flashStudy",MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	
	        // number of elements
	        int count=myNumbers.size();
	
	        // The counts written are the static values from TestReviewCollegeVocabulary, not this
	        // activity's local questionCount, which InitScreen has already decremented.
	        editor.putInt("questionCount",TestReviewCollegeVocabulary.questionCount);
	        editor.putInt("minuteCount",TestReviewCollegeVocabulary.minuteCount);
	        editor.putInt("qCount",count);
	                      
	        // write out question numbers
	        for (int i1=0;i1<count;i1++)
	        {
	        	String tString=myNumbers.elementAt(i1);
	        	// Each string in myNumbers came from Integer.toString, so parsing it restores the
	        	// same index under the matching numbered key.
	        	editor.putInt(Integer.toString(i1), Integer.parseInt(tString));
	        }
	        // commit writes synchronously, so the saved data is in place before the confirmation
	        // dialog appears.
	        editor.commit();            
	
    		new AlertDialog.Builder(this)
        	.setTitle("Message")
        	.setMessage("File saved.")
        	.setNeutralButton("Close", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
    				// Closing the confirmation ends the activity.
    				finish();
        		}
        	}).show();           

		
		}
		catch (Exception ex)
		{
    		new AlertDialog.Builder(this)
        	.setTitle("Message")
        	.setMessage("Unable to save file.")
        	.setNeutralButton("Close", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
    				// On any failure while saving, the user is told and the activity still ends
    				// when the dialog is closed.
    				finish();
        		}
        	}).show();           

		}
    }
	
    private void loadSettings()
    {
    	try
    	{    		
	        // Reads the shared settings into static fields of TestReviewCollegeVocabulary; if any
	        // read throws, all four fields fall back to 10, 15, 0 and 0.
	        SharedPreferences settings = getSharedPreferences("Settings",MODE_PRIVATE);
	        TestReviewCollegeVocabulary.questionCount=settings.getInt("questionCount",10);
	        TestReviewCollegeVocabulary.minuteCount=settings.getInt("minuteCount",15);
	        TestReviewCollegeVocabulary.menuColor=settings.getInt("menuColor",0);
	        TestReviewCollegeVocabulary.buttonColor=settings.getInt("buttonColor",0);
    	}

    	catch (Exception exx3)
    	{
    		TestReviewCollegeVocabulary.questionCount=10;
    		TestReviewCollegeVocabulary.minuteCount=15;
    		TestReviewCollegeVocabulary.menuColor=0;
    		TestReviewCollegeVocabulary.buttonColor=0;
    	}	
    	
    	// These local copies are provisional, because loadGame replaces questionCount right after
    	// this call in onCreate.
    	questionCount=TestReviewCollegeVocabulary.questionCount;
    	minuteCount=TestReviewCollegeVocabulary.minuteCount;
    }	     

	private void setNumberedButtonsColor(int color)
	{  
		// Values 0 to 5 pick the drawable with the same number; any other value uses segment0.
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
	
	private void hideABCD()
	{
		// Buttons 5 to 8 take no part in flashcard mode, so they are emptied and disabled.
		btn5.setText("");
		btn5.setEnabled(false);		
		
		btn6.setText("");
		btn6.setEnabled(false);		
		
		btn7.setText("");
		btn7.setEnabled(false);		
		
		btn8.setText("");
		btn8.setEnabled(false);		
	}
	
  
    private void InitProblems()  
	{
		int temp1;
		
		gameMode=3;
		gameMode2=4;
		
		selectedAnswers.clear();
		results.clear();
		
		
		// check number of elements to see if question count too high
		temp1=myElements.size();
		// Caps the draw at the pool size. For example, questionCount 10 with only 6 saved indices
		// draws 6, because each draw removes one pool entry and nextInt(0) would throw once the
		// pool is empty.
		if (temp1<questionCount)
		{
			questionCount=temp1;
		}
		
		score=0;
		total=0;
		minutesCount=0;
		secondsCount=0;
		currentQuestion=0;
		
		// InitScreen must run first, because SetUpQuestion reads the pages it builds.
		InitScreen();
		
		SetUpQuestion();         

	}
    
    // initial problems
    private void InitScreen()
    {
		int removeNumber;
		String number;
		

		// Every new deck starts on the question side.
		flip=1;
		for (int i=0;i<questionCount;i++)
		{			
			// Picks a random position among the entries still in the pool, so no index is drawn
			// twice.
			removeNumber=rand.nextInt(myElements.size());
			
			number=myElements.elementAt(removeNumber);				
			myNumbers.add(number);
			
			// Converts the drawn string back to an array index so both tables can be read at the
			// same slot.
			currentQuestion=Integer.parseInt(number);
			StringBuffer temp1=new StringBuffer();
			StringBuffer temp2=new StringBuffer();
			// Card numbers shown to the user start at 1, while the loop counter starts at 0.
			temp1.append(String.format("<html><body><font color='blue'><b>Question %d </b></font>",i+1));
			temp2.append(String.format("<html><body><font color='blue'><b>Answer %d </b></font>",i+1));

			temp1.append("<br><br>");
			
			temp1.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
			
			correctAnswer=cArrayCorrectClass.arrayCorrect[currentQuestion];
			temp2.append("<br><br><font color='blue'>");
			temp2.append(correctAnswer);
		
			temp1.append("</body></html>");
			temp2.append("</font></body></html>");

			questionPages.add(temp1.toString());
			answerPages.add(temp2.toString());
			
			// this prevents getting the same question more than once
			myElements.removeElementAt(removeNumber);
		
		}
						
		// Starts display at the first drawn card; with 6 cards, the positions run from 0 to 5 and
		// the decrement below leaves questionCount at 5.
		currentQuestion=0;

		// correct for question count starts at #1 but array values start at #0
		questionCount--;
		
		hideABCD();

    }
    
	private void SetUpQuestion()
	{      		

		SetUpQuestionFlashCards();

	}    
    
	private void SetUpQuestionFlashCards()  
	{

		gameMode=2;
		gameMode2=1;
		
		// wrap around at either end of the card list
		if (currentQuestion>questionCount)
		{		
			// Moving past the last card goes back to the first; for example, with questionCount 5,
			// Next from 5 gives 6, which wraps to 0.
			currentQuestion=0;
		}
		else if (currentQuestion<0)
		{
			// A negative position goes to the last card; backCommand already handles 0, so this
			// branch only guards other callers.
			currentQuestion=questionCount;
		}
	
		// Because flip is kept across moves, a card reached while the answer side is showing opens
		// on its answer.
		if (flip==1)
		{
			// Renders the prebuilt HTML string directly instead of loading a URL.
			webview.loadData(questionPages.elementAt(currentQuestion), "text/html", "utf-8");
		}
		else
		{
			webview.loadData(answerPages.elementAt(currentQuestion), "text/html", "utf-8");
		}
		
		// Relabels and re-enables the three navigation buttons on every render.
		btn2.setText("Next");
		btn2.setEnabled(true);
		
		btn3.setText("Back");
		btn3.setEnabled(true);

        btn4.setText("Flip");
        btn4.setEnabled(true);
        
	}	
	
	// next command
	private void nextCommand(int number)
	{	
		// No bounds check is made here; SetUpQuestion wraps a value beyond the last position back
		// to 0.
		currentQuestion++;

		checkAnswerFlashCards();
	}
	
	// back command
	private void backCommand(int number)
	{
		// From the first card, Back jumps straight to the last position.
		if (currentQuestion<=0)
		{
			currentQuestion=questionCount;
		}
		else
		{
			currentQuestion--;
		}

		SetUpQuestion();
	}

	private void flipCommand(int mode)
	{
		// Toggles between sides 1 and 2 and reloads the page for the current position without the
		// wrap check; after any render, that position is already within range.
		if (flip==1)
		{
			flip=2;
			webview.loadData(answerPages.elementAt(currentQuestion), "text/html", "utf-8");

		}
		else if (flip==2)
		{
			flip=1;
			webview.loadData(questionPages.elementAt(currentQuestion), "text/html", "utf-8");
		}
	}






}
