/*
 * Runs the animation and drawing loop for the character selection screen. Each pass locks the
 * surface canvas and spins until at least 25 ms have passed since the last frame. It then advances
 * the panel's characters, plus the set that belongs to the current mode, and draws the panel. When
 * the panel has not started but is ready to start, the pass launches the next activity and stops
 * the loop.
 */
package com.vellatra.thread;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.vellatra.panel.SelectCharacterPanelZwei;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.CharacterWrapper;
import com.vellatra.zwei.SelectCharacterActivityZwei;

public class SelectCharacterZweiThread extends Thread {
	private SurfaceHolder _surfaceHolder;
	private SelectCharacterPanelZwei panel;
	/**
	 * Volatile so that a setRunning call from another thread is seen by the loop.
	 */
	private volatile boolean _run = false;
	
	private long nextTime = 0;
	
	public SelectCharacterZweiThread(SurfaceHolder surfaceHolder,
			 SelectCharacterPanelZwei panel) {
		_surfaceHolder = surfaceHolder;
		this.panel= panel;
	}
	
	
	public void setRunning(boolean run) {
		_run = run;
	}
	
	@Override
	public void run() {
		while(_run) {
			Canvas c= null;
			try {
				c = _surfaceHolder.lockCanvas(null);
				synchronized (_surfaceHolder) {					
					// The canvas is null when the surface can't be locked; the frame is skipped,
					// but the ready-to-start check still runs.
					if (panel.isStarted() && c != null) {	
						// busy-wait until the next frame slot
						while (System.currentTimeMillis() < nextTime) {
						}

						// A frame drawn at t = 1000 ms sets the next slot to 1025 ms.
						nextTime = System.currentTimeMillis() + 25;
						
						for (com.vellatra.Character character : panel.getCharacters()) {
							character.animate();
							character.update(1);
						}
						
						switch (panel.getMode()) {
						case 0:
							if (panel.getCameraCharacters() != null) {
								for (com.vellatra.Character character : panel.getCameraCharacters()) {
									if (character != null) {
										character.animate();
										character.update(1);
									}
								}	
							}
							break;
						case 1:
							for (com.vellatra.Character character : panel.getCharactersToShow()) {
								character.animate();
								character.update(1);
							}
							break;
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:						
							// Modes 2 to 6 map to entries 0 to 4 of createdCharacters.
							if (panel.getCreatedCharacters().get(panel.getMode() - 2) != null) {
								for (CharacterWrapper character : panel.getCreatedCharacters().get(panel.getMode() - 2)) {
									if (character != null) {
										character.getCharacter().animate();
										character.getCharacter().update(1);
									}
								}	
							}							
							break;
						}
						
						panel.onDraw(c);
					} else if (panel.isReadyToStart()) {
						finishAndRecycle(); 
					}
				}
			} finally {
				if (c != null) {
					_surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
	
	public void finishAndRecycle() {
		// Match type 9 starts the item harvest game with a floor count chosen by campaign: 0 gives
		// 3, 1 gives 5, 2 gives 7, 3 gives 10, and any other gives 1.
		if (panel.getMatchType() == 9) {
			int nrOfFloors = 1;
			switch (panel.getCampaignNumber()) {
			case 0:
				nrOfFloors = 3;
				break;
			case 1:
				nrOfFloors = 5;
				break;
			case 2:
				nrOfFloors = 7;
				break;
			case 3:
				nrOfFloors = 10;
				break;
			}	
			((ActivityNavigatorZwei) ((SelectCharacterActivityZwei)panel.getContext()).getActivityNavigator()).startItemHarvestGameActivity(panel.getContext(), 
					panel.getMatchType(), panel.getCampaignNumber(), nrOfFloors, 0, 0);
		} else {
			((SelectCharacterActivityZwei)panel.getContext()).getActivityNavigator().startGameActivity(panel.getContext(), 
					panel.getMatchType(), panel.getCampaignNumber());	
		}		
		((SelectCharacterActivityZwei)panel.getContext()).finish();
		
		// Clearing the flag ends run after the current pass, and its finally block still posts the
		// canvas.
		setRunning(false);
	}
}
