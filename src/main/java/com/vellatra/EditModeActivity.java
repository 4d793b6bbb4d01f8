package com.vellatra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.zwei.R;

/**
 * Menu of a saved stage (slot "Campaign_number", 0 to 39): play it, edit it or delete it.
 */
public abstract class EditModeActivity extends Activity {

	/** The slot of the stage */
	protected int campaignNumber = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_mode);

		campaignNumber = getIntent().getIntExtra("Campaign_number", -1);

		Button play = (Button) findViewById(R.id.edit_mode_play);
		play.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The stage is played as a self-made campaign (match type 6) after the team
				// selection.
				getActivityNavigator().startEditSelectCharacterActivity(EditModeActivity.this, campaignNumber);
				finish();
			}
		});

		Button edit = (Button) findViewById(R.id.edit_mode_edit);
		edit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getActivityNavigator().startLevelEditorActivity(EditModeActivity.this, campaignNumber);
				finish();
			}
		});

		Button delete = (Button) findViewById(R.id.edit_mode_delete);
		delete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The slot list refreshes itself when it comes back to the front.
				DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()
						.deleteEditCampaignFromFile(EditModeActivity.this, campaignNumber);
				finish();
			}
		});
	}

	/**
	 * The navigator of the flavour.
	 */
	public abstract ActivityNavigator getActivityNavigator();
}
