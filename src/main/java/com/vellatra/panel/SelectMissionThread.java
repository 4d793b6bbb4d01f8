/*
 * Runs the mission panel's draw loop on a thread of its own: while the run flag is set, it locks
 * the surface canvas, calls the panel's onDraw while holding the holder's lock, and posts the
 * canvas. The panel starts this thread in surfaceCreated, and in surfaceDestroyed clears the flag
 * and joins it.
 */
package com.vellatra.panel;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Continuously call onDraw() to update the screen
 *
 */
class SelectMissionThread extends Thread {        
	private SelectMissionPanelZwei panel;
    /**
     * Volatile so that setRunning(false) from another thread reaches the loop, letting the join in
     * surfaceDestroyed return.
     */
    private volatile boolean _run = false;        
    private SurfaceHolder _surfaceHolder;
    
    public SelectMissionThread(SurfaceHolder surfaceHolder, SelectMissionPanelZwei panel) {                
    	
    	_surfaceHolder = surfaceHolder;
        this.panel = panel;
    }
    
    public void setRunning(boolean run) {                                
    	this._run = run;        
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override        
    public void run() {                
    	
        Canvas c;
        
        while (_run) {                        
        	
            c = null;
            
            try {
            	
                // A null canvas skips drawing for that pass and the loop tries again.
                c = _surfaceHolder.lockCanvas(null);
                
                synchronized (_surfaceHolder) {                        
                	
                	if (c != null){
                		
                		panel.onDraw(c);
                	}
                }                
            }         
            finally {                
                // Unlocking in finally releases the surface even if onDraw throws, but only when a
                // canvas was actually locked.
                if (c != null) {                        
                	
                	_surfaceHolder.unlockCanvasAndPost(c);                
                }        
            }                
        }
    }
}
