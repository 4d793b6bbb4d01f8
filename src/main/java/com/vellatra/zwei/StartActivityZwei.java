/*
 * Full-screen start screen. onCreate sets up the data persistence selector and the shared drawing
 * and character graphics singletons before showing the start layout, so later screens find them
 * ready. Releasing a touch anywhere opens the main activity through the Zwei navigator.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.DrawUtilsZwei;

public class StartActivityZwei extends Activity {
	
	/**
	 * inScaled is set to false in onCreate, before these options are handed to the graphics
	 * singletons.
	 */
	protected BitmapFactory.Options opts = new BitmapFactory.Options();
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		opts.inScaled = false;
		
		try {
            DataPersistenceSelector.getInstance().init(this);
        } catch (ClassNotFoundException e1) {
        } catch (IllegalAccessException e1) {
        } catch (InstantiationException e1) {          	
        } 
		
		// Initialize all singletons
	    DrawUtilsZwei.getZweiInstance(this.getResources(), opts, getAssets());
		CharacterGraphicsZwei.getZweiInstance(this.getResources(), opts);
		
		setContentView(R.layout.start);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP triggers navigation, so a single tap starts the main activity once rather
		// than also on the press.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			((ActivityNavigatorZwei)this.getActivityNavigator()).startMainActivity(this);
		}
		return super.onTouchEvent(event);
	}
	
	public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}

}
