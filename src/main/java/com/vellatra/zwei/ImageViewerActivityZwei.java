package com.vellatra.zwei;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatra.HistoryPiece;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.DrawUtilsZwei;

import java.util.ArrayList;

/**
 * Shows pages of an image and two lines of text; each tap turns to the next page. The pages are a
 * how-to topic ("From HowTo", topic + 999), a campaign's intro ("Campaign_number" n with
 * "Match_type" 3, after which its team selection opens) or the ending ("Campaign_number" -2).
 * After the last page the viewer closes.
 */
public class ImageViewerActivityZwei extends Activity {

	protected ArrayList<HistoryPiece> historyPieces = new ArrayList<HistoryPiece>();
	protected int page = 0;
	protected int campaignNumber = -1;
	protected int matchType = -1;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.images);

		Bundle extras = getIntent().getExtras();
		int howTo = -1;
		if (extras != null) {
			howTo = extras.getInt("From HowTo", -1);
			campaignNumber = extras.getInt("Campaign_number", -1);
			matchType = extras.getInt("Match_type", -1);
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		DrawUtilsZwei.fillHistoryPieces(howTo >= 0 ? howTo : campaignNumber, historyPieces, getResources(), opts);
		if (historyPieces.isEmpty()) {
			close();
		} else {
			showPage();
		}
	}

	protected void showPage() {
		HistoryPiece piece = historyPieces.get(page);
		((ImageView) findViewById(R.id.image_image)).setImageBitmap(piece.getImage());
		((TextView) findViewById(R.id.image_text)).setText(piece.getText1());
		((TextView) findViewById(R.id.image_text2)).setText(piece.getText2());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !isFinishing()) {
			page++;
			if (page < historyPieces.size()) {
				showPage();
			} else {
				close();
			}
		}
		return true;
	}

	/**
	 * A campaign's intro goes on to the team selection for that campaign.
	 */
	protected void close() {
		if (matchType == 3) {
			getActivityNavigator().startEditSelectCharacterCampaignActivity(this, campaignNumber);
		}
		finish();
	}

	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
}
