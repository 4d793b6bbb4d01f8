package com.vellatra;

import com.vellatra.util.DataPersistenceSelector;

/**
 * The 50 missions plus: the same list as the base missions, with their own progress and their own
 * campaign numbers (raw mission_plus_i).
 */
public abstract class SelectMissionPlusActivity extends SelectMissionActivity {

	@Override
	protected boolean[] readFinishedMissions() {
		return DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readMissionsPlus(this);
	}

	@Override
	protected int getMissionOffset() {
		return DataPersistenceProvider.MISSION_PLUS_OFFSET;
	}
}
