package com.vellatra.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.zwei.SelectCharacterActivityVs2Zwei;

/**
 * A derivate form the standard select character panel, the panel provides the second player with 
 * the ability to create a team for a versus match
 *
 */
public class SelectCharacterPanelVsPlayer2Zwei extends SelectCharacterPanelZwei {
	
	
	/**
	 * Constructor SelectCharacterPanelVsPlayer2Zwei
	 * @param context the context for the new panel
	 * @param matchType the matchType for the panel
	 * @param campaignNumber the campaignNumber for the panel 
	 */
	public SelectCharacterPanelVsPlayer2Zwei(Context context, int matchType,
			int campaignNumber) {
		
		super(context, matchType, campaignNumber);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.SelectCharacter#writeTeamInFile()
	 */
	public void writeTeamInFile(){
		
		// Team 2 is written before the game starts. This activity is then finished, so back does
		// not return to it. The context must be a SelectCharacterActivityVs2Zwei or the casts
		// fail.
		DataPersistenceSelector
				.getInstance().getDataPersistenceProviderHandler().writeVsTeam2ToFile(
						characters, getContext());
		
		((SelectCharacterActivityVs2Zwei) getContext())
				.getActivityNavigator().startGameActivity(
						getContext(), matchType, campaignNumber);

		((SelectCharacterActivityVs2Zwei) getContext()).finish();
	}	

	/*
	 * (non-Javadoc)
	 * @see com.vellatra.SelectCharacter#getBackgroundColor()
	 */
	public int getBackgroundColor(){
		
		// Yellow marks player 2's screen; player 1 uses magenta.
		return Color.YELLOW;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.SelectCharacter#drawTurnList(android.graphics.Canvas)
	 */
	public void drawTurnList(Canvas canvas){
		
		drawUtils.drawTurnListVSPlayer2(canvas, characters, offsetTurnList);
	}
}
