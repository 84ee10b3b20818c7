/*
 * Shows a list of topics with check marks, lets the user toggle which topics are picked, and then
 * starts one of five screens chosen by TestReviewCollegeVocabulary.getSubmenu(). The selection
 * lives in the static array TestReviewCollegeVocabulary.selectedTopics, where 0 means unpicked and
 * anything else means picked. onListItemClick flips an entry and updates the tapped row's image,
 * and IconicAdapter.getView redraws each row's image from the same array. onCreate calls
 * clearSelectedTopics, shows the menu title, loads saved settings into static fields and only then
 * themes the buttons. The start button checks didSelectTopics before launching the next screen.
 */
package com.veltetix.testreviewcollegevocabulary;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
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
 * A list screen that also handles clicks for its own buttons, so one onClick method serves both
 * button1 and button3.
 */
public class subMenuActivity extends ListActivity implements View.OnClickListener {

	private ListView myList;

	private TextView selection;
	/**
	 * These are reassigned whenever getView or onListItemClick handles positions 0 to 7, so each
	 * holds the last check image found for that position, not one fixed view.
	 */
	private ImageView image1,image2,image3,image4,image5,image6,image7,image8;
	/**
	 * All eight are looked up so they can be themed, even though only two of them react to clicks.
	 */
	private Button btn1,btn2, btn3, btn4, btn5, btn6, btn7, btn8;
	/**
	 * Gets the same colour choice as the buttons, but uses a barN drawable instead of segmentN.
	 */
	private ImageView menubar01;

	@Override
	public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set first, because every findViewById below searches it.
      setContentView(R.layout.submenu);

		// Look up the AdView as a resource and load a request.
		 AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
				.build();
		 mAdView.loadAd(adRequest);
		
      // Rows are drawn from arrayTopics and selectedTopics when the list lays out, which happens
      // after onCreate has cleared the selection below.
      setListAdapter(new IconicAdapter());

		myList=getListView();
		// The check marks on screen come from selectedTopics, not from the list's own checked-item
		// state.
		myList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		selection= (TextView)findViewById(R.id.selection);

		// Only button1 and button3 get listeners, colours and text. The other buttons are looked
		// up only so setNumberedButtonsColor can theme them.
		btn1 = (Button)findViewById(R.id.button1);
		btn1.setOnClickListener(this);
		btn1.setTextColor(Color.WHITE);
		btn1.setText(R.string.start);

		btn2 = (Button)findViewById(R.id.button2);

		btn3 = (Button)findViewById(R.id.button3);
		btn3.setOnClickListener(this);
		btn3.setTextColor(Color.WHITE);
		btn3.setText(R.string.back);

		btn4 = (Button)findViewById(R.id.button4);

		btn5 = (Button)findViewById(R.id.button5);

		btn6 = (Button)findViewById(R.id.button6);

		btn7 = (Button)findViewById(R.id.button7);

		btn8 = (Button)findViewById(R.id.button8);
		
		// Each visit to this screen starts with the selection cleared, so choices from an earlier
		// visit are not carried over.
		TestReviewCollegeVocabulary.clearSelectedTopics();

		// The same submenu index picks the title here and the screen to launch in onClick. For
		// example, 2 shows arrayMenu[2] and later starts testActivity.
		int position = TestReviewCollegeVocabulary.getSubmenu();
		String text = TestReviewCollegeVocabulary.arrayMenu[position];

		selection.setText(text);

		menubar01 = (ImageView)findViewById(R.id.menubar01);
		
		// Settings must be loaded before setNumberedButtonsColor runs, because that call reads
		// buttonColor.
		loadSettings();
		setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);		
		
	}
	
	/**
	 * Fills the four static settings from the "Settings" preferences, or uses the defaults when a
	 * key is missing. On a first run with no saved keys, this gives questionCount 10, minuteCount
	 * 15, menuColor 0 and buttonColor 0.
	 */
	private void loadSettings()
	{
		try{
		
        // MODE_PRIVATE, so only this app can read the file.
        SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
        TestReviewCollegeVocabulary.questionCount = settings.getInt("questionCount",10);
        TestReviewCollegeVocabulary.minuteCount  = settings.getInt("minuteCount",15);
        TestReviewCollegeVocabulary.menuColor = settings.getInt("menuColor",0);
        TestReviewCollegeVocabulary.buttonColor = settings.getInt("buttonColor",0);
	
		}
		catch (Exception e) {
	    	TestReviewCollegeVocabulary.questionCount = 10;
	        TestReviewCollegeVocabulary.minuteCount  = 15;
	     	TestReviewCollegeVocabulary.menuColor = 0;
	        TestReviewCollegeVocabulary.buttonColor = 0;
		}	   
	}	
	
	/**
	 * The colour number picks matching drawables for all eight buttons and the menu bar. For
	 * example, c = 3 sets segment3 on each button and bar3 on menubar01. Values 0 to 7 each have
	 * their own case.
	 */
	private void setNumberedButtonsColor(int c)
	{
		 switch(c)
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
					
				 // Any value outside 0 to 7, such as -1 or 9 from the saved settings, falls back
				 // to the same look as 0.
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
				}
	}


   /**
    * A tap flips one topic between unpicked and picked. For example, tapping row 2 while
    * selectedTopics[2] is 0 sets it to 1, and then shows check01 on that row.
    */
   @Override
   public void onListItemClick(ListView parent, View v, int position, long id)
   {

   	// Positions at or past getMaxTopics() are ignored, so the array is never indexed out of range
   	// through this path.
   	if(position < TestReviewCollegeVocabulary.getMaxTopics())
   	{
   		if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
   			TestReviewCollegeVocabulary.selectedTopics[position] = 1;
   		else
   			TestReviewCollegeVocabulary.selectedTopics[position] = 0;
   	}
   	
   	// Only positions 0 to 7 have a case below. A picked topic at position 8 or later below the
   	// maximum still changes in the array, but its row image is not updated here.
   	if(position < TestReviewCollegeVocabulary.getMaxTopics())
	{
		switch(position)
		{
			case 0:
				// Sets the check image on the tapped row so it matches the new selectedTopics
				// value without rebuilding the adapter.
				image1 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image1.setImageResource(R.drawable.blank2);
				else
					image1.setImageResource(R.drawable.check01);
				break;

			case 1:
				image2 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image2.setImageResource(R.drawable.blank2);
				else
					image2.setImageResource(R.drawable.check01);
				break;

			case 2:
				image3 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image3.setImageResource(R.drawable.blank2);
				else
					image3.setImageResource(R.drawable.check01);
				break;

			case 3:
				image4 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image4.setImageResource(R.drawable.blank2);
				else
					image4.setImageResource(R.drawable.check01);
				break;

			case 4:
				image5 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image5.setImageResource(R.drawable.blank2);
				else
					image5.setImageResource(R.drawable.check01);
				break;

			case 5:
				image6 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image6.setImageResource(R.drawable.blank2);
				else
					image6.setImageResource(R.drawable.check01);
				break;

			case 6:
				image7 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image7.setImageResource(R.drawable.blank2);
				else
					image7.setImageResource(R.drawable.check01);
				break;

			case 7:
				image8 = (ImageView)v.findViewById(R.id.check1);
				if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
		   			image8.setImageResource(R.drawable.blank2);
				else
					image8.setImageResource(R.drawable.check01);
				break;
		}
	}

   }

   /**
    * Handles only button1, which starts the next screen, and button3, which goes back. Other views
    * fall to the default and do nothing.
    */
   @Override
   public void onClick(View view)
	{

		switch(view.getId())
		{				
			case R.id.button1:
			// Launching is blocked with a dialog until at least one topic is picked.
			if(TestReviewCollegeVocabulary.didSelectTopics() == false)
			{
				errorMessage("Please select at least one topic.");
			}
			else
			{
			// Submenu values 0 to 4 map to the practice, study, test, time-trials and flashcards
			// screens. Any other value leaves the user on this screen with nothing launched.
			if(TestReviewCollegeVocabulary.getSubmenu() == 0)
			{
       			Intent myIntent = new Intent(this, practiceActivity.class);
       			startActivity(myIntent);
       			// finish() follows each startActivity, so this screen is removed once the next one
       			// has been started.
       			finish();  
			}
			else if(TestReviewCollegeVocabulary.getSubmenu() == 1)
			{
       			Intent myIntent = new Intent(this, studyActivity.class);
      			startActivity(myIntent); 
      			finish();
			}
			else if(TestReviewCollegeVocabulary.getSubmenu() == 2)
			{
       			Intent myIntent = new Intent(this, testActivity.class);
       			startActivity(myIntent); 
       			finish();
			}
			else if(TestReviewCollegeVocabulary.getSubmenu() == 3)
			{
       			Intent myIntent = new Intent(this, timetrialsActivity.class);
       			startActivity(myIntent);
       			finish();  
			}
			else if(TestReviewCollegeVocabulary.getSubmenu() == 4)
			{
       			Intent myIntent = new Intent(this, flashcardsActivity.class);
       			startActivity(myIntent); 
       			finish();
			}
			}
			break;			
			
			case R.id.button3:
			// Leaves the screen without starting anything. The topic selection stays in the static
			// array until the next onCreate clears it.
			finish();
			break;

			default:
				break;
		}
	}


	/**
	 * Shows a simple dialog with one Close button. Its listener is empty because an AlertDialog
	 * button already closes the dialog by default.
	 */
	void errorMessage(String theMessage)
	{
		new AlertDialog.Builder(this)
      .setTitle("Message")
      .setMessage(theMessage)
      .setNeutralButton("Close", new DialogInterface.OnClickListener() { 
         @Override
         public void onClick(DialogInterface dialog, int which) { 
         }  
      }) 
      .show();
	}
   
	/**
	 * Uses arrayTopics both as the adapter's data and in getView, so row count and labels come
	 * from the same array.
	 */
	class IconicAdapter extends ArrayAdapter
	{
      IconicAdapter()
		{
         // row2 is passed as the default layout, but getView below inflates row2 itself and never
         // uses the base class's view.
         super(subMenuActivity.this, R.layout.row2,
               TestReviewCollegeVocabulary.arrayTopics);
      }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
         LayoutInflater inflater=subMenuActivity.this.getLayoutInflater();
         // A new row is inflated on every call and convertView is never used, so each row's label
         // and check image are always rebuilt from the current arrays.
         View row=inflater.inflate(R.layout.row2, parent, false);

         TextView label=(TextView)row.findViewById(R.id.label1);
         label.setText(TestReviewCollegeVocabulary.arrayTopics[position]);

		// Only the first eight rows get a check image set from selectedTopics. Later rows keep
		// whatever image the row2 layout defines.
		if(position < 8)
		{
			switch(position)
			{
				case 0:
					image1 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image1.setImageResource(R.drawable.blank2);
					else
						image1.setImageResource(R.drawable.check01);
					break;

				case 1:
					image2 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image2.setImageResource(R.drawable.blank2);
					else
						image2.setImageResource(R.drawable.check01);
					break;

				case 2:
					image3 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image3.setImageResource(R.drawable.blank2);
					else
						image3.setImageResource(R.drawable.check01);
					break;

				case 3:
					image4 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image4.setImageResource(R.drawable.blank2);
					else
						image4.setImageResource(R.drawable.check01);
					break;

				case 4:
					image5 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image5.setImageResource(R.drawable.blank2);
					else
						image5.setImageResource(R.drawable.check01);
					break;

				case 5:
					image6 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image6.setImageResource(R.drawable.blank2);
					else
						image6.setImageResource(R.drawable.check01);
					break;

				case 6:
					image7 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image7.setImageResource(R.drawable.blank2);
					else
						image7.setImageResource(R.drawable.check01);
					break;

				case 7:
					image8 = (ImageView)row.findViewById(R.id.check1);
					if(TestReviewCollegeVocabulary.selectedTopics[position] == 0)
						image8.setImageResource(R.drawable.blank2);
					else
						image8.setImageResource(R.drawable.check01);
					break;
			}
		}


         // The row returned here is the view that onListItemClick later receives as v when the
         // user taps it.
         return(row);
      }
   }
}
