package com.vellatra;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.DataPersistenceSelector;

/**
 * The list of the 40 stage slots of the level editor. A saved slot opens its menu (play, edit,
 * delete); an empty one opens its match settings (size and background), which open the editor.
 */
public abstract class EditSelectActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * The list is built when the screen shows and again each time it comes back, so a stage
	 * saved or deleted meanwhile shows its new state.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// back here, match settings opened from an editor were left without a new editor
		LevelEditorPanel.settingsSlot = -1;
		setEditNames();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		if (DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()
				.checkExistsEditCampaignFromFile(this, position)) {
			getActivityNavigator().startEditModeActivity(this, position);
		}
		else {
			// A new stage gets its size and background first; the settings then open the editor.
			getActivityNavigator().startMatchSettingsFromLevelEditorActivity(this, position);
		}
	}

	/**
	 * The names of the slots, one per slot.
	 */
	public abstract String[] getEditNames();

	/**
	 * Fills the list with the slots.
	 */
	public abstract void setEditNames();

	/**
	 * The navigator of the flavour.
	 */
	public abstract ActivityNavigator getActivityNavigator();
}
