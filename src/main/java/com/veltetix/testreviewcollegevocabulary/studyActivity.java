/*
 * Shows a randomly ordered set of study cards, each a question with its correct answer, in a
 * WebView, and lets the user step forward and back through them with wraparound. onCreate loads
 * settings and colors the buttons, and it builds the deck only when a network is connected.
 * InitProblems collects the indices of entries whose topic matches a selected topic, InitScreen
 * draws questionCount of them at random without repeats and renders one HTML page for each, and
 * SetUpQuestionStudy displays the page at currentQuestion. Clicks pass through onClick and
 * checkAnswer to nextCommand or backCommand, which move currentQuestion and redisplay. The quit
 * button can save the drawn order to the "fileStudy" preferences before the activity finishes.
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

public class studyActivity extends Activity implements View.OnClickListener{


	
	private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;
	private Vector<String> choices, results;

	private Random rand;
	/**
	 * Pool of candidate data indices, stored as strings; InitScreen removes each index it draws,
	 * so the pool shrinks as the deck is built.
	 */
	private Vector<String> myElements;
	/**
	 * Data indices in the order they were drawn; page k of questionPages was built from element k,
	 * and saveGame writes this list out.
	 */
	private Vector<String> myNumbers;
	
	int total = 0;
	int score = 0;
	String answerTF;
	String correctAnswer;
	String correctAnswer2;	
	String correctTF;
	/**
	 * Starts as the requested count from settings and is capped to the number of matching entries;
	 * InitScreen then decrements it, so afterwards it holds the last valid page index rather than
	 * a count.
	 */
	int questionCount = 0;
	String questionText;
	
	int minutesCount = 0;
	int secondsCount = 0;
	int minuteCount = 0;
	int theSeconds = 0;
	
	int flip = 0;
	int gameMode = 0;
	int gameMode2 = 0;
	/**
	 * While InitScreen runs this holds a data index; afterwards it is the page index into
	 * questionPages.
	 */
	int currentQuestion = 0;
	int currentTopic = 0;
	int menuColor = 0;
	int buttonColor = 0;
	int fileMode = 0;
	int gameColor = 0;
	int bgcolor = 0;
	int a1,a2,a3,a4,a5;
	int highlight = 0;
    /**
     * One complete HTML document per drawn question, shown as-is by loadData.
     */
    private Vector<String> questionPages;
    private Vector<String> arrayData6Z;
    private Vector<String> arrayData7Z;


	private WebView webview ;


	@Override
	public void onCreate(Bundle savedInstanceState) {

	     super.onCreate(savedInstanceState);

	     setContentView(R.layout.help);

	     AdView mAdView = (AdView) findViewById(R.id.adView);
	     AdRequest adRequest = new AdRequest.Builder().build();
	     mAdView.loadAd(adRequest);

	     webview = (WebView) findViewById(R.id.WebView01);

	      
		rand = new Random();
		myElements = new Vector<String>(); 
		choices = new Vector<String>(); 
		results = new Vector<String>(); 
		myNumbers = new Vector<String>(); 

        questionPages = new Vector<String>();
        arrayData6Z = new Vector<String>();
        arrayData7Z = new Vector<String>();
	      
	      
		btn1 = (Button)findViewById(R.id.button1);
		btn2 = (Button)findViewById(R.id.button2);
		btn3 = (Button)findViewById(R.id.button3);
		btn4 = (Button)findViewById(R.id.button4);
		
		btn5 = (Button)findViewById(R.id.button5);
		btn6 = (Button)findViewById(R.id.button6);
		btn7 = (Button)findViewById(R.id.button7);
		btn8 = (Button)findViewById(R.id.button8);
		
		// Only the first three buttons are registered here; btn4 to btn8 are not given this
		// listener.
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);

		// Seeding with the clock gives a different draw order on each launch.
		rand.setSeed(System.currentTimeMillis());


		
		hideABCD();
		
		// Must run before InitProblems, because InitProblems and InitScreen read the questionCount
		// that loadSettings copies into this activity.
		loadSettings();
		setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);

	      // Without a connection the deck is never built, and the dialog closes the activity.
	      if(!isOnline())
	    	  noConnection("A network connection is required for this application.");
	      else
	      {
	    	  showWebScreen();
			  // Any Exception or OutOfMemoryError while building the deck is swallowed. For
			  // example, when no entry matches the chosen topics, SetUpQuestionStudy asks for page
			  // 0 of an empty vector, and the resulting exception ends here.
			  try{
	    	  InitProblems();
			  }
			  catch(OutOfMemoryError e){
				  
			  } catch (Exception e) {
				 
			}
	      }  
	   }

	   /**
	    * Returns true when there is an active network that reports itself connected; a null active
	    * network gives false.
	    */
	   private boolean isOnline() {
	      ConnectivityManager cm =
	         (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo netInfo = cm.getActiveNetworkInfo();
	      if (netInfo != null && netInfo.isConnected()) {
	         return true;
	      }
	      return false;
	   }
	   
	   

		/**
		 * Dismissing the dialog and pressing Close both finish the activity, so the user is not
		 * left on a screen with no deck.
		 */
		void noConnection(String answerResult) 
		{
	
			AlertDialog alertDialog = 
	                new AlertDialog.Builder(studyActivity.this).create();
	 
	          // Setting Dialog Title
	          alertDialog.setTitle("Message");
	 
	          alertDialog.setMessage(answerResult);
	          alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	              public void onCancel(DialogInterface dialog) {
     		     finish();
	              }
	          });
	          alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Close", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int which) {
     		     finish();
	              }
	          });
	         
	          alertDialog.show();
	}           
		
	@Override
	public void onClick(View v) {
	
		// button1 carries the quit label set in showWebScreen; every other registered button is
		// treated as navigation.
		switch (v.getId()) {
		
		case R.id.button1:
	
			    AlertDialog alertDialog =
			    new AlertDialog.Builder(studyActivity.this).create();
			    alertDialog.setTitle("Save?");
			    alertDialog.setMessage("Do you want to save your work?");
			
			    // No leaves without writing anything; Yes writes the file and then shows a
			    // confirmation whose Close also finishes the activity.
			    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
			        @Override
			    public void onClick(DialogInterface dialog, int which) {
						finish();	

			    }
			    
			    });
			
			    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
					 @Override
				    public void onClick(DialogInterface dialog, int which) {
					 saveGame();
					 
				    }
			    	});

					alertDialog.show();

			
			break;

		default:
			
			checkAnswer(v);
			
			break;

		}
		
	}   
	
	/**
	 * Maps button3 to Back and every other id to Next, so an unexpected id still advances.
	 */
	public void checkAnswer(View v)
	{
		String temp;
		
		switch(v.getId())
		{
			case R.id.button2:
				temp = "Next";
			break;
			case R.id.button3:
				temp = "Back";
			break;
			default:
				temp = "Next";
			break;
		}
			
		if (temp.equals("Next"))
			nextCommand(0);
		else if (temp.equals("Back"))
			backCommand(0);

	}
	
	
	
	/**
	 * Redisplays the page at currentQuestion through SetUpQuestion, which also wraps an index that
	 * has run past the last page.
	 */
	void checkAnswerStudy()  
	{
		
		SetUpQuestion();
	}
	
	/**
	 * Makes the WebView visible, sets white text on the buttons, labels button1 with the quit
	 * string and blanks button4.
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
	
	
	private void saveGame()
	{
		try
		{
		
			
		    SharedPreferences settings = getSharedPreferences("fileStudy", MODE_PRIVATE);
		    SharedPreferences.Editor editor = settings.edit();
		    
		    
		    // x is the number of questions drawn. For example, if myNumbers holds "12", "40" and
		    // "7", the file gets qCount 3 and keys "0"→12, "1"→40 and "2"→7.
		    int x = myNumbers.size();
		    
			  // These two values come from the static settings, not from this activity's capped
			  // and decremented questionCount.
			  editor.putInt("questionCount", TestReviewCollegeVocabulary.questionCount);
			  editor.putInt("minuteCount", TestReviewCollegeVocabulary.minuteCount);
			  
			  editor.putInt("qCount", x);	
				  
			  for (int i=0;i<x;i++)
			  {
				 // parseInt can throw NumberFormatException, which the catch below turns into the
				 // "Unable to save file." dialog.
				 editor.putInt(Integer.toString(i), Integer.parseInt(myNumbers.elementAt(i)));
			  }
		    
		  
		  // Commit the edits!
		  editor.commit();
			
			AlertDialog alertDialog = 
		                new AlertDialog.Builder(studyActivity.this).create();
		 
		          // Setting Dialog Title
		          alertDialog.setTitle("Message");
		 
		          alertDialog.setMessage("File saved.");
		          alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Close", new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog, int which) {
		     		     finish();
		              }
		          });
		          
		          alertDialog.show();

		}
		catch (Exception e)
		{
			
			AlertDialog alertDialog = 
	                new AlertDialog.Builder(studyActivity.this).create();
	 
	          // Setting Dialog Title
	          alertDialog.setTitle("Message");
	 
	          alertDialog.setMessage("Unable to save file.");
	          alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Close", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int which) {
     		     finish();
	              }
	          });
	          
	          alertDialog.show();			
			
		}
		
	}
	

    /**
     * Reads four values from the "Settings" preferences, with defaults of 10 questions, 15 minutes
     * and color 0. If reading throws, the same defaults are stored instead, so the static fields
     * are always set before they are copied below.
     */
    private void loadSettings()
    {
    
    
	    	try
	    	{
	    		    
	    		    // Restore preferences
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
    	
    		// These are local copies; questionCount is later capped and decremented here without
    		// changing the static value.
    		questionCount = TestReviewCollegeVocabulary.questionCount;
    		minuteCount = TestReviewCollegeVocabulary.minuteCount;

	}
	
	/**
	 * Values 0 to 7 select the matching segment drawable for all eight buttons, and any other
	 * value falls back to segment0. onCreate passes the saved buttonColor here.
	 */
	private void setNumberedButtonsColor(int menuColor)
	{
		switch (menuColor)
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
			
		};
		
	}
	
	/**
	 * Blanks and disables buttons 5 to 8, which this screen gives no role.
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

	private void InitProblems()
	{
		 
		// These mode values are overwritten by SetUpQuestionStudy, which sets gameMode to 2.
		gameMode = 3;
		gameMode2 = 1;
		int i,j;
		int count = TestReviewCollegeVocabulary.getMaxTopics();
		int arrayCount = TestReviewCollegeVocabulary.getMaxElements();
		
		myElements.clear();
		choices.clear();
		results.clear();
		String temp1;
		String temp2;
		
		// For each selected topic i, every element j whose topic string equals topic i's name is
		// added as a candidate. This costs one string comparison per selected topic per element.
		for (i=0;i<count;i++)  
		{
			if (TestReviewCollegeVocabulary.selectedTopics[i]==1)
			{
				  // After the loop, this holds the last selected topic index.
				  currentTopic = i;
				  for (j=0;j<arrayCount;j++)
				  {
					  temp1 = TestReviewCollegeVocabulary.arrayTopics[i];
					  temp2 = cArrayTopics2Class.arrayTopics2[j];
					  
					  if (temp1.equals(temp2))
					  myElements.add(Integer.toString(j));
					  
				  }
			
			}
		}
		
		int elementCount = myElements.size();
		
		// Caps the deck at the number of matches; for example, 10 requested with 6 matching gives
		// 6 pages.
		if (elementCount < questionCount)
			questionCount = elementCount;
		
		score = 0;
		total = 0;
		minutesCount = 0;
		secondsCount = 0;
		currentQuestion = 0;
		btn3.setEnabled(true);
		btn2.setEnabled(true);
		// InitScreen must run before SetUpQuestion, because SetUpQuestion reads the pages that
		// InitScreen builds.
		InitScreen();
		SetUpQuestion();
	}
	
	private void InitScreen()
	{
		 
		int i = 0;
		int removeNumber = 0;
		String number;
		StringBuffer temp1;
		String temp3;
		for (i=0;i<questionCount;i++)  
		{

			// Drawing an index and then removing it below makes every pick unique; with a pool of
			// 6 and questionCount 6, the draws use nextInt(6), nextInt(5) and so on down to
			// nextInt(1).
			removeNumber = rand.nextInt(myElements.size());
			
			number = myElements.elementAt(removeNumber);
			
			myNumbers.add(number);
			
			currentQuestion = Integer.parseInt(number);
			
			  temp1 = new StringBuffer();
			  // The heading number is i+1, so it is 1-based, while the page's index in
			  // questionPages is i.
			  temp1.append(String.format(("<html><body><font color='blue'><b>Question %d </b></font>"),(i+1)));
			  temp1.append("<br><br>");
			  temp1.append(cArrayQuestionsClass.arrayQuestions[currentQuestion]);
			  temp3 = cArrayCorrectClass.arrayCorrect[currentQuestion];
			  correctAnswer = temp3;
			  temp1.append("<br><br><font color='blue'>");
			  temp1.append(correctAnswer);
			  temp1.append("</font></body></html>");
			  questionPages.add(temp1.toString());	
			
			myElements.removeElementAt(removeNumber);	
			
		}
		
		currentQuestion = 0;
		// Turns the count into the last valid index; for example, 6 pages gives questionCount 5
		// and valid indices 0 to 5, which the wrap checks in SetUpQuestionStudy and backCommand
		// rely on.
		questionCount--;
	}
	
	private void SetUpQuestion()
	{
		
		 SetUpQuestionStudy();
		
	}

	private void SetUpQuestionStudy()
	{
		 gameMode = 2;
		 gameMode2 = 1;
		  
		  // Wraps the index. Pressing Next on page 5 of 6 gives 6, which exceeds questionCount 5
		  // and resets to 0; a negative index jumps to the last page.
		  if (currentQuestion > questionCount)
		  {
			  currentQuestion = 0;
		  }
		  else if (currentQuestion < 0)
		  {
			  currentQuestion = questionCount;
		  }

	      btn4.setText("");
	      // Renders the prebuilt page string as HTML decoded as UTF-8.
	      webview.loadData(questionPages.elementAt(currentQuestion),"text/html", "utf-8");
		  btn2.setText("Next");
		  btn3.setText("Back");
		
	}
	
	private void nextCommand(int gameMode2)
	{
	  // The index may now be one past the last page; SetUpQuestionStudy wraps it back to 0.
	  currentQuestion++;
	  checkAnswerStudy();
	}
	
	private void backCommand(int gameMode2)
	{
		 // Going back from the first page jumps straight to the last page, so the index never
		 // becomes negative on this path.
		 if (currentQuestion <= 0)
			  currentQuestion = questionCount;
		 else
			 currentQuestion--;
		  SetUpQuestion();
	}

	

}
