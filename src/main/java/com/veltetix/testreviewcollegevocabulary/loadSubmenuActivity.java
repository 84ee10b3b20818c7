/*
 * Shows a list of menu entries taken from the shared TestReviewCollegeVocabulary.menu3 array,
 * titled with the arrayMenu name at the stored submenu index. Only the rows at positions 1 and 4
 * react: each checks its own preferences file for a "qCount" key, then either marks the row in
 * selectedTopics and opens a study or flashcard screen, or shows a "Unable to load file." dialog.
 * On creation it clears selectedTopics, loads the saved settings into shared static fields, and
 * colours eight buttons and a menu bar from buttonColor. Row icons take their image from menuColor
 * and their background from buttonColor. Button 3 acts as Back.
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

/**
 * List screen that is also the click listener for its own Back button, so onClick must tell views
 * apart by id.
 */
public class loadSubmenuActivity extends ListActivity implements View.OnClickListener{
	
	/**
	 * Heading that shows the arrayMenu entry chosen by the stored submenu index.
	 */
	private TextView selection;
	/**
	 * All eight buttons are recoloured by setNumberedButtonsColor, but only btn3 gets text and a
	 * click listener.
	 */
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	private Button btn7;
	private Button btn8;
	/**
	 * Bar image recoloured together with the buttons, using the matching barN drawable.
	 */
	private ImageView menubar01;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The adapter reads menuColor and buttonColor when rows are drawn. That happens after
		// onCreate returns, so rows use the values loadSettings assigns further down.
		setListAdapter(new IconicAdapter());

		selection=(TextView)findViewById(R.id.selection);
		
		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);
		btn7 = (Button) findViewById(R.id.button7);
		btn8 = (Button) findViewById(R.id.button8);
		// btn3 is repurposed as a white Back button whose click reaches onClick and finishes this
		// screen.
		btn3.setTextColor(Color.WHITE);
		btn3.setText(R.string.back);
	    btn3.setOnClickListener(this);		
		
    	// Resets the shared topic marks so that only a row clicked on this screen is marked.
    	TestReviewCollegeVocabulary.clearSelectedTopics();
		// The stored submenu value indexes arrayMenu directly, so it must lie within that array's
		// bounds.
		int position = TestReviewCollegeVocabulary.getSubmenu();
		selection.setText(TestReviewCollegeVocabulary.arrayMenu[position]);
		
		menubar01 = (ImageView) findViewById(R.id.menubar01);
		// Must run before setNumberedButtonsColor, which reads the buttonColor loaded here.
		loadSettings();
		setNumberedButtonsColor(TestReviewCollegeVocabulary.buttonColor);
	}

	/**
	 * Fills the shared settings fields from the "Settings" preferences file, in private
	 * mode. Missing keys fall back to 10 questions, 15 minutes and colour 0. Any exception
	 * sets those same defaults, so the four fields are always assigned.
	 */
	private void loadSettings(){
		try{
			// Get settings file by name
			SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
			
			// With an empty settings file the four fields become 10, 15, 0 and 0; a saved
			// buttonColor of 3 would instead select segment3 and bar3.
			TestReviewCollegeVocabulary.questionCount = settings.getInt("questionCount", 10);
			TestReviewCollegeVocabulary.minuteCount = settings.getInt("minuteCount", 15);
			TestReviewCollegeVocabulary.menuColor =  settings.getInt("menuColor", 0);
			TestReviewCollegeVocabulary.buttonColor =  settings.getInt("buttonColor", 0);
		}catch(Exception e){
			TestReviewCollegeVocabulary.questionCount = 10;
			TestReviewCollegeVocabulary.minuteCount = 15;
			TestReviewCollegeVocabulary.menuColor = 0;
			TestReviewCollegeVocabulary.buttonColor = 0;
		}
	}
	

		/**
		 * Maps a colour index to a drawable set: 0 to 7 pick segmentN for every button and barN
		 * for the menu bar. Any other value, such as -1 or 8, takes the default branch, which
		 * matches case 0. All eight buttons and the bar therefore always get a background.
		 */
		private void setNumberedButtonsColor(int c){
			switch (c){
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
			// Out-of-range colours fall back to the colour 0 drawables instead of leaving the
			// views unstyled.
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
			}
			}	
		/**
		 * Only positions 1 and 4 do anything; taps on other rows are ignored. For position 4 the
		 * mark is first set to 4 and changes to 1 only when the flashcard screen is started. If
		 * the file check fails or throws, the mark stays 4.
		 */
		@Override
		public void onListItemClick(ListView parent, View v, int position, long id){
			
			if(position == 1){
				TestReviewCollegeVocabulary.selectedTopics[position] = 1;
				try{
					// The study screen opens only when the "fileStudy" preferences contain a
					// "qCount" key. Without that key, the user gets the dialog and stays on this
					// screen.
					SharedPreferences myState = getSharedPreferences("fileStudy", MODE_PRIVATE);
					if(myState.contains("qCount")){
						TestReviewCollegeVocabulary.selectedTopics [position] = 1;
						Intent myIntent = new Intent(this, loadStudyActivity.class);
			            this.startActivity(myIntent);
					}else{
			            // The Close listener is empty; pressing the neutral button simply
			            // dismisses the dialog.
			            new AlertDialog.Builder(this)
			            .setTitle("Message")
			            .setMessage("Unable to load file.")
			            .setNeutralButton("Close", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dlg, int something) {
							}})
			            .show();
					}
				}catch(Exception e){
		            new AlertDialog.Builder(this)
		            .setTitle("Message")
		            .setMessage("Unable to load file.")
		            .setNeutralButton("Close", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dlg, int something) {
						}})
		            .show();

				}
			}else if(position == 4){
				TestReviewCollegeVocabulary.selectedTopics[position] = 4;
				try{
					// Same check as position 1, but against the "flashStudy" preferences, leading
					// to loadFlashcardsActivity.
					SharedPreferences myState = getSharedPreferences("flashStudy", MODE_PRIVATE);
					if(myState.contains("qCount")){
						TestReviewCollegeVocabulary.selectedTopics [position] = 1;
						Intent myIntent = new Intent(this, loadFlashcardsActivity.class);
			            this.startActivity(myIntent);
					}else{
			            new AlertDialog.Builder(this)
			            .setTitle("Message")
			            .setMessage("Unable to load file.")
			            .setNeutralButton("Close", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dlg, int something) {
							}})
			            .show();
					}
				}catch(Exception e){
		            new AlertDialog.Builder(this)
		            .setTitle("Message")
		            .setMessage("Unable to load file.")
		            .setNeutralButton("Close", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dlg, int something) {
						}})
		            .show();

				}
			}

		}	
		


		/**
		 * Adapter backed by menu3, so the row count equals menu3's length. Each row's label comes
		 * from the same index, and its icon is chosen by position.
		 */
		class IconicAdapter extends ArrayAdapter<String> {
			IconicAdapter() {
			  super(loadSubmenuActivity.this, R.layout.row, TestReviewCollegeVocabulary.menu3);
			}

			public View getView(int position, View convertView,
								ViewGroup parent) {
			  LayoutInflater inflater=getLayoutInflater();
			  // A new row is inflated on every call and convertView is never reused. The icon
			  // therefore always starts blank and needs no reset for rows without an icon.
			  View row=inflater.inflate(R.layout.row, parent, false);
			  TextView label=(TextView)row.findViewById(R.id.label);
			  
			  label.setText(TestReviewCollegeVocabulary.menu3[position]);
			  ImageView icon=(ImageView)row.findViewById(R.id.icon);
			  int m = TestReviewCollegeVocabulary.menuColor;
			  switch(position){
			  // Background follows buttonColor through getButtonImage, while the image follows
			  // menuColor. If menuColor is outside 0 to 7, the background is still set but no
			  // image is assigned.
			  case 1: icon.setBackgroundResource(getButtonImage());
			  if (m == 0) icon.setImageResource(R.drawable.study0);
			  else if (m == 1) icon.setImageResource(R.drawable.study1);
			  else if (m == 2) icon.setImageResource(R.drawable.study2);
			  else if (m == 3) icon.setImageResource(R.drawable.study3);
			  else if (m == 4) icon.setImageResource(R.drawable.study4);
			  else if (m == 5) icon.setImageResource(R.drawable.study5);
			  else if (m == 6) icon.setImageResource(R.drawable.study6);
			  else if (m == 7) icon.setImageResource(R.drawable.study7);
			  break;
			  case 4: icon.setBackgroundResource(getButtonImage());
			  if (m == 0) icon.setImageResource(R.drawable.flashcards0);
			  else if (m == 1) icon.setImageResource(R.drawable.flashcards1);
			  else if (m == 2) icon.setImageResource(R.drawable.flashcards2);
			  else if (m == 3) icon.setImageResource(R.drawable.flashcards3);
			  else if (m == 4) icon.setImageResource(R.drawable.flashcards4);
			  else if (m == 5) icon.setImageResource(R.drawable.flashcards5);
			  else if (m == 6) icon.setImageResource(R.drawable.flashcards6);
			  else if (m == 7) icon.setImageResource(R.drawable.flashcards7);
			  break;
			  // Rows other than 1 and 4 show only their label; their icon view keeps whatever the
			  // row layout defines.
			  default: break;
			  }
			  return(row);
			}
		  }

		/**
		 * Only btn3 was given this listener. Its id triggers finish, which closes this screen and
		 * returns to the previous one.
		 */
		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.button3:finish(); break;
			default: break;
			}
		}
		/**
		 * Returns the icon background drawable for the current buttonColor. It starts from
		 * button0, so colour 0 or any value outside 1 to 7 gives button0. For example, buttonColor
		 * 5 gives button5.
		 */
		private int getButtonImage() {
			int i = R.drawable.button0;
			switch (TestReviewCollegeVocabulary.buttonColor){
			case 1: i = R.drawable.button1; break;
			case 2: i = R.drawable.button2; break;
			case 3: i = R.drawable.button3; break;
			case 4: i = R.drawable.button4; break;
			case 5: i = R.drawable.button5; break;
			case 6: i = R.drawable.button6; break;
			case 7: i = R.drawable.button7; break;
			default: break;
			}
			return i;
		}		
		}
