/*
 * Shows the instruction page. On creation it loads a banner ad, paints all eight buttons with the
 * drawable picked by the shared buttonColor setting, turns button1 into a white Back button and
 * fills the WebView with fixed HTML. Pressing button1 finishes the activity and returns to the
 * screen that opened it.
 */
package com.veltetix.testreviewcollegevocabulary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Instructions screen: tells how to use each screen. button1 closes it.
 */
public class helpActivity extends Activity implements View.OnClickListener
{
	/**
	 * The eight layout buttons that take the colour background, not just the one that is used.
	 */
	private final int[] buttonIds = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8};
	/**
	 * Indexed by the buttonColor setting, so position n must hold segment n.
	 */
	private final int[] segments = {R.drawable.segment0, R.drawable.segment1, R.drawable.segment2,
			R.drawable.segment3, R.drawable.segment4, R.drawable.segment5, R.drawable.segment6,
			R.drawable.segment7};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before any findViewById call, because the views come from this layout.
		setContentView(R.layout.help);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Values 0 to 7 pick segment0 to segment7, and anything else falls back to segment0.
		int c = TestReviewCollegeVocabulary.buttonColor;
		int segment = (c >= 0 && c < segments.length) ? segments[c] : segments[0];
		// Every button gets the same drawable, whether or not it is visible or used.
		for (int id : buttonIds)
			findViewById(id).setBackgroundResource(segment);

		Button btn1 = (Button) findViewById(R.id.button1);
		btn1.setText(R.string.back);
		btn1.setTextColor(Color.WHITE);
		// Only button1 gets a listener, so onClick hears from no other view.
		btn1.setOnClickListener(this);

		// MenuTest looks for a "<b>Name.</b>" heading for each screen, so renaming a heading or
		// changing its markup breaks that test.
		WebView webview = (WebView) findViewById(R.id.WebView01);
		webview.loadData("<html><body>"
				+ "<font color='blue'><b>Instructions</b></font>"
				+ "<br><br><b>Topics.</b> Practice, Study, Test, Time Trials and Flash Cards first show the"
				+ " list of topics. Tap a topic to check it, then press Start. Back returns to the menu."
				+ "<br><br><b>Practice.</b> Each question shows a definition and four words. Press A, B, C"
				+ " or D to answer: the right word turns green and a wrong pick red. Press Next to go on."
				+ " The clock counts the minutes, and the session ends after the number of questions or"
				+ " minutes set in Settings, with your score."
				+ "<br><br><b>Study.</b> Each page shows a question with its answer. Next and Back move"
				+ " through the pages. Quit asks whether to save the set for later."
				+ "<br><br><b>Test.</b> Pressing a letter moves straight on to the next question. Your"
				+ " results and score are shown after the last answer."
				+ "<br><br><b>Time Trials.</b> Like Test, but the clock counts down the minutes set in"
				+ " Settings, and the trial ends when the questions or the minutes run out."
				+ "<br><br><b>Flash Cards.</b> Each card shows a question. Flip shows its answer and back"
				+ " again, and Next and Back move through the cards. Quit asks whether to save them."
				+ "<br><br><b>Restore.</b> Opens the study set or flash cards you saved."
				+ "<br><br><b>Settings.</b> Choose the number of questions and minutes. Buttons and Icons"
				+ " change the colours. Back saves the settings."
				+ "<br><br>A network connection is required for this application."
				+ "</body></html>", "text/html", "utf-8");
	}

	@Override
	public void onClick(View v)
	{
		// Only Back is handled, and it just ends the activity and starts nothing.
		if (v.getId() == R.id.button1)
			finish();
	}
}
