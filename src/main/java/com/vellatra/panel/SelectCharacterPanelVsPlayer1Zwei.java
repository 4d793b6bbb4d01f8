package com.vellatra.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.zwei.SelectCharacterActivityVs1Zwei;

/**
 * A derivate form the standard select character panel, the panel provides the first player with 
 * the ability to create a team for a versus match
 *
 */
public class SelectCharacterPanelVsPlayer1Zwei extends SelectCharacterPanelZwei {
	
	
	/**
	 * Constructor SelectCharacterPanelVsPlayer1Zwei
	 * @param context the context for the new panel
	 * @param matchType the matchType for the panel
	 * @param campaignNumber the campaignNumber for the panel 
	 */
	public SelectCharacterPanelVsPlayer1Zwei(Context context, int matchType,
			int campaignNumber) {
		
		super(context, matchType, campaignNumber);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.SelectCharacter#writeTeamInFile()
	 */
	public void writeTeamInFile(){
		
		// Team 1 is written before player 2's selection starts. This activity is then finished, so
		// back does not return to it. The context must be a SelectCharacterActivityVs1Zwei or the
		// casts fail.
		DataPersistenceSelector
				.getInstance().getDataPersistenceProviderHandler().writeVsTeam1ToFile(
						characters, getContext());
		
		((SelectCharacterActivityVs1Zwei) getContext())
				.getActivityNavigator().startSelectCharacterActivityVs2(
						getContext(), matchType, campaignNumber);

		((SelectCharacterActivityVs1Zwei) getContext()).finish();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.SelectCharacter#getBackgroundColor()
	 */
	public int getBackgroundColor(){
		
		// Magenta marks player 1's screen; player 2 uses yellow.
		return Color.MAGENTA;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.SelectCharacter#drawTurnList(android.graphics.Canvas)
	 */
	public void drawTurnList(Canvas canvas){
		
		drawUtils.drawTurnListVSPlayer1(canvas, characters, offsetTurnList);
	}
}
