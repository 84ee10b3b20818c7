/*
 * Builds the main menu screen: a list whose rows come from TestReviewCollegeVocabulary.menu, a row
 * of eight styled buttons, a bar image and an ad banner. onCreate loads saved settings into static
 * fields of TestReviewCollegeVocabulary and then styles the buttons and bar from buttonColor. The
 * list adapter reads menuColor and buttonColor each time it builds a row, to pick the row's icon
 * and its background. Tapping a row shows its label, passes the position to
 * TestReviewCollegeVocabulary.setSubmenu and starts another activity chosen by position. Tapping
 * button1 ends the process.
 */
package com.veltetix.testreviewcollegevocabulary;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The activity is its own click listener, but only button1 is registered, and onClick acts only on
 * the button1 id.
 */
public class mainMenuActivity extends ListActivity implements View.OnClickListener 
{
	/**
	 * Shows the arrayMenu label of the row most recently tapped in onListItemClick.
	 */
	private TextView selection;
	private Button    
	btn1,btn2,btn3,btn4,btn5,
	btn6,btn7,btn8;
	/**
	 * Bar image whose background is chosen together with the button backgrounds, from the same
	 * style index.
	 */
	private ImageView menubar01;

    /**
     * The layout must be set before any findViewById call, or every lookup here finds nothing. The
     * adapter reads menuColor and buttonColor inside getView rather than in its constructor, so it
     * uses whatever those fields hold when each row is built.
     */
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);
        setContentView(R.layout.main);
        // Rows come from IconicAdapter, which builds every row itself instead of using a plain
        // text row.
        setListAdapter(new IconicAdapter());
        selection=(TextView)findViewById(R.id.selection);
		// Admob Advertisements Section
		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// An AdRequest built with no extra options; loadAd sends it to the AdView found in the
		// layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);
		btn7 = (Button) findViewById(R.id.button7);
		btn8 = (Button) findViewById(R.id.button8);
		// Only button1 gets text and a click handler. The other seven buttons only receive
		// backgrounds from setNumberedButtonsColor.
		btn1.setText(R.string.quit);
		btn1.setTextColor(Color.WHITE);
		// Registers the activity as the listener; the other seven buttons have no listener, so
		// taps on them do nothing here.
		btn1.setOnClickListener(this);
		menubar01 = (ImageView) findViewById(R.id.menubar01);
	    // Settings must be loaded before setNumberedButtonsColor below, because it reads
	    // TestReviewCollegeVocabulary.buttonColor. The button and menubar01 lookups above must
	    // also come first, since setNumberedButtonsColor dereferences all nine views.
	    loadSettings();
		// Set the button backgrounds
	    setNumberedButtonsColor (TestReviewCollegeVocabulary.buttonColor);
    }// end onCreate

    /**
     * Copies four saved values into static fields of TestReviewCollegeVocabulary, so other code
     * can read them without opening preferences again.
     */
    private void loadSettings()
    {
    	try
        {
    	    //SimpleSharedPreferences code
    	    //read settings
    	    // The file name "Settings" and the key names must
    	    // match wherever these values are written.
    	    SharedPreferences settings =
    	                  getSharedPreferences("Settings", MODE_PRIVATE);
    	    // The defaults are 10 questions and 15 minutes. Neither value is read anywhere in this
    	    // class.
    	    TestReviewCollegeVocabulary.questionCount=settings.getInt("questionCount", 10);
    	    TestReviewCollegeVocabulary.minuteCount=settings.getInt("minuteCount", 15);
    		// Load Style Colors		
    		TestReviewCollegeVocabulary.menuColor    =settings.getInt("menuColor", 0);
    		// Color.TRANSPARENT is 0. With no saved value the button style is therefore 0, and
    		// setNumberedButtonsColor picks segment0 and bar0. In this class buttonColor is only used
    		// as a style index.
    		TestReviewCollegeVocabulary.buttonColor  =settings.getInt("buttonColor",    Color.TRANSPARENT);
        }// end try
        catch(Exception _exception)
        {
        	// The fallback values match the getInt defaults above, so a failed read leaves the
        	// same state as an empty preferences file.
        	TestReviewCollegeVocabulary.questionCount=10;
    	    TestReviewCollegeVocabulary.minuteCount=15;
    		// Set Style Colors
    	    TestReviewCollegeVocabulary.menuColor    = 0;
    		TestReviewCollegeVocabulary.buttonColor  = Color.TRANSPARENT;
        }// end catch
    } // end load settings

    /**
     * Maps a style index to drawables. Index N from 0 to 7 gives all eight buttons segmentN and
     * menubar01 barN. For example, 3 gives segment3 and bar3. Every button gets the same drawable,
     * because there is one index per screen.
     */
    private void setNumberedButtonsColor(int _buttonColor)
    {
    	switch (_buttonColor) 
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
    		menubar01.setBackgroundResource(R.drawable.bar0);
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
    		menubar01.setBackgroundResource(R.drawable.bar1);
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
    		menubar01.setBackgroundResource(R.drawable.bar2);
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
    		menubar01.setBackgroundResource(R.drawable.bar3);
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
    		menubar01.setBackgroundResource(R.drawable.bar4);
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
    		menubar01.setBackgroundResource(R.drawable.bar5);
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
    		menubar01.setBackgroundResource(R.drawable.bar6);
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
    		menubar01.setBackgroundResource(R.drawable.bar7);
    		break;
    	// Any value outside 0 to 7, such as 12 or a negative packed colour, is styled the same as
    	// index 0.
    	default:
    		btn1.setBackgroundResource(R.drawable.segment0);
    		btn2.setBackgroundResource(R.drawable.segment0);
    		btn3.setBackgroundResource(R.drawable.segment0);
    		btn4.setBackgroundResource(R.drawable.segment0);
    		btn5.setBackgroundResource(R.drawable.segment0);
    		btn6.setBackgroundResource(R.drawable.segment0);
    		btn7.setBackgroundResource(R.drawable.segment0);
    		btn8.setBackgroundResource(R.drawable.segment0);
    		menubar01.setBackgroundResource(R.drawable.bar0);
    		break;
    	}// end switch
    }// end setbutton color

    /**
     * Chooses the next screen by row position. Rows 0 to 4 share subMenuActivity, row 5 opens
     * helpActivity, row 6 loadSubmenuActivity and row 7 settingsActivity. Any position above 7
     * matches no branch and does nothing.
     */
    @Override
    public void onListItemClick(ListView lv, View v,int position,long id) 
    {
    	// Rows 0 to 4 reach the same activity; the position stored by setSubmenu is what tells
    	// them apart. So setSubmenu must run before startActivity.
    	if (position < 5)
    	{
    		//  Get the user selection    	
	    	selection.setText(TestReviewCollegeVocabulary.arrayMenu[position]);
	    	// arrayMenu must have an entry at every position that can reach this line, or the
	    	// lookup above throws.
	    	TestReviewCollegeVocabulary.setSubmenu(position);
	        // Start the next activity
            Intent myIntent = new Intent(mainMenuActivity.this, subMenuActivity.class );
            startActivity(myIntent);
    	}
    	else if (position == 5)
    	{
    		//  Get the user selection    	
	    	selection.setText(TestReviewCollegeVocabulary.arrayMenu[position]);
	    	TestReviewCollegeVocabulary.setSubmenu(position);
	        // Start the next activity
            Intent myIntent = new Intent(mainMenuActivity.this, helpActivity.class );
            startActivity(myIntent);
    		
    	}
    	else if (position == 6)
    	{
    		//  Get the user selection    	
	    	selection.setText(TestReviewCollegeVocabulary.arrayMenu[position]);
	    	TestReviewCollegeVocabulary.setSubmenu(position);
	        // Start the next activity
            Intent myIntent = new Intent(mainMenuActivity.this, loadSubmenuActivity.class );
            startActivity(myIntent);
    	}
    	else if (position == 7)
    	{
    		//  Get the user selection    	
	    	selection.setText(TestReviewCollegeVocabulary.arrayMenu[position]);
	    	TestReviewCollegeVocabulary.setSubmenu(position);
	        // Start the next activity
            Intent myIntent = new Intent(mainMenuActivity.this, settingsActivity.class );
            // Only this branch finishes the menu after launching, so the menu is not kept
            // underneath settings. Any new menu instance runs onCreate again and so rereads the
            // saved settings, including colours changed there.
            startActivity(myIntent);
            //Disable the previous activity
            finish();
    	}
    }

    @Override
	public void onClick(View v) 
	{
		// Switches on the view id, so a listener set on any other view reaches the default case
		// and is ignored.
		switch (v.getId()) 
		{
		case R.id.button1:
			// System Exit
			// System.exit(0) ends the whole process, so all static state held in
			// TestReviewCollegeVocabulary is lost.
			System.exit(0);
			break;
		default:
			break;
		}
	}// end on click

	/**
	 * Returns the drawable used as the background behind every list icon. Style 1 to 7 gives
	 * button1 to button7. For example, buttonColor 5 gives button5. Style 0 and any value outside
	 * 1 to 7 keep the initial button0.
	 */
	private int getButtonImage()
    {
    	int buttonImage=R.drawable.button0;
    	switch (TestReviewCollegeVocabulary.buttonColor)
    	{
    	case 1: 
    		buttonImage =R.drawable.button1;
    	    break;
    	case 2: 
    		buttonImage =R.drawable.button2;
    	    break;
    	case 3: 
    		buttonImage =R.drawable.button3;
    	    break;
    	case 4: 
    		buttonImage =R.drawable.button4;
    	    break;
    	case 5: 
    		buttonImage =R.drawable.button5;
    	    break;
    	    
    	case 6: 
    		buttonImage =R.drawable.button6;
    	    break;
   
        case 7: 
	    	buttonImage =R.drawable.button7;
	    	break;
    	}
    	return buttonImage;
    }

	/**
	 * Supplies the list rows. The backing array only sets the row count and the position passed to
	 * getView; getView reads the label text from the same menu array itself.
	 */
	class IconicAdapter extends ArrayAdapter 
    {
	    IconicAdapter() 
	    {
	    	// Passes R.layout.row and the menu array to ArrayAdapter, so getCount equals the
	    	// length of menu.
	    	super(mainMenuActivity.this,R.layout.row,TestReviewCollegeVocabulary.menu);
	    }

	    /**
	     * Builds one row: the label is menu[position], the icon image depends on both position and
	     * menuColor, and the icon background depends on buttonColor. convertView is never reused,
	     * so every call inflates a new row.
	     */
	    public View getView(int position,View convertView,ViewGroup parent) 
	    {
	    	LayoutInflater inflater=getLayoutInflater();
	    	// Passing parent with false lets the row take its layout parameters from the list
	    	// without being added to it; the ListView adds the returned row itself.
	    	View row=inflater.inflate(R.layout.row, parent,false);
	    	TextView label=(TextView)row.findViewById(R.id.label);
	      
	    	label.setText(TestReviewCollegeVocabulary.menu[position]);
	    	ImageView icon=(ImageView)row.findViewById(R.id.icon);
	    	// Read on every call, so rows built after menuColor changes use the new value.
	    	int m = TestReviewCollegeVocabulary.menuColor;
	    	switch (position)
	    	{	    		
	    		    		
    		// Each case follows the same pattern: m from 0 to 7 picks the image with that suffix.
    		// For example, position 0 with m equal to 2 sets practice2. A break inside an if block
    		// leaves the whole switch, not just the if.
    		case 0: //practice
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.practice0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.practice1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.practice2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.practice3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.practice4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.practice5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.practice6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.practice7);
    				break;
    			}
    			// Reached only when m is outside 0 to 7; then no image is set and the icon keeps
    			// whatever the row layout gives it.
    			break;
	    		
    		case 1: //study
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.study0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.study1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.study2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.study3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.study4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.study5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.study6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.study7);
    				break;
    				
    			}
    			break;
	    		
    		// Position 2 with m equal to 7 sets test7.
    		case 2: //test
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.test0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.test1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.test2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.test3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.test4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.test5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.test6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.test7);
    				break;
    			}
    			break;
	    		
    		// Position 3 with m equal to 2 sets timetrials2.
    		case 3: //timetrial 
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.timetrials0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.timetrials1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.timetrials2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.timetrials3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.timetrials4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.timetrials5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.timetrials6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.timetrials7);
    				break;
    			}
    			break;
	    		
    		// The images here are the flashcards set, so the drawable names do not follow the
    		// row's label comment.
    		case 4: //word list 
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.flashcards0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.flashcards1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.flashcards2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.flashcards3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.flashcards4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.flashcards5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.flashcards6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.flashcards7);
    				break;
    			}
    			break;
	    		
    		case 5: //instructions
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.instructions0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.instructions1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.instructions2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.instructions3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.instructions4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.instructions5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.instructions6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.instructions7);
    				break;
    			}
    			break;
	    		
    		// The images here are the load set. Row 6 opens loadSubmenuActivity in
    		// onListItemClick.
    		case 6: //restore 
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.load0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.load1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.load2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.load3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.load4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.load5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.load6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.load7);
    				break;
    			}
    			break;
	    		
    		// The last case: positions above 7 match no case and get no image from this switch.
    		case 7: //settings
    			if(m==0)
    			{
    				icon.setImageResource(R.drawable.settings0);
    				break;
    			}
    			else if (m==1)
    			{
    				icon.setImageResource(R.drawable.settings1);
    				break;
    			}
    			else if (m==2)
    			{
    				icon.setImageResource(R.drawable.settings2);
    				break;
    			}
    			else if (m==3)
    			{
    				icon.setImageResource(R.drawable.settings3);
    				break;
    			}
    			else if (m==4)
    			{
    				icon.setImageResource(R.drawable.settings4);
    				break;
    			}
    			else if (m==5)
    			{
    				icon.setImageResource(R.drawable.settings5);
    				break;
    			}
    			else if (m==6)
    			{
    				icon.setImageResource(R.drawable.settings6);
    				break;
    			}
    			else if (m==7)
    			{
    				icon.setImageResource(R.drawable.settings7);
    				break;
    			}
    			break;
	    	}// end switch
	    	// The background follows buttonColor, not menuColor, so icon images and their
	    	// backgrounds can come from two different styles. For example, menuColor 1 with
	    	// buttonColor 4 gives practice1 on a button4 background in row 0.
	    	int bclr = getButtonImage();
	        icon.setBackgroundResource(bclr);
	    	return(row);
	    }// end getview
    }// end icon adopter
}
