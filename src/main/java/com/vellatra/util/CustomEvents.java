package com.vellatra.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adwhirl.AdWhirlLayout;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;

/**
 * Each banner method builds one ad network's view, reports its outcome back to the AdWhirl layout
 * so that rotation continues, and posts the view into the layout.
 */
public class CustomEvents implements AdWhirlLayout.AdWhirlInterface {

	private AdWhirlLayout mAdWhirlLayout;
	private Activity mActivity;

	/**
	 * The context argument is not stored. The layout must be kept because the listeners call back
	 * into it long after the constructor returns.
	 */
	public CustomEvents(AdWhirlLayout mAdWhirlLayout, Activity act, Context context) {
	    //Important to save this!
	    this.mAdWhirlLayout = mAdWhirlLayout;
	    this.mActivity = act;
	}

	@Override
	public void adWhirlGeneric() {
	}
	
	public void mobfoxBanner() {
		// Instantiate a MobFoxView with the publisher ID, the Mode (LIVE or TEST),
		// whether location data should be used, and 
		// whether to animate the transitions between ads.
		String publisherId = "YOUR_MOBFOX_PUBLISHER_ID";
		boolean includeLocationData = true;
		Mode mode = Mode.LIVE;
		boolean animateTransitions = true;

		MobFoxView mobFoxBanner = new MobFoxView(mActivity, publisherId, mode, includeLocationData, animateTransitions);
		
		mobFoxBanner.setPadding(0, 50, 0, 0);
		
		mobFoxBanner.setInternalBrowser( true ); 
			
		//Implement the BannerListener
		 mobFoxBanner.setBannerListener(new BannerListener() {
			 	
			    @Override
			    public void noAdFound() {
			    	Log.v ("Mobfox Banner Listener", "No Ad Found."); 
			    	
			    	// Rollover hands the slot to the next network in AdWhirl's rotation, so an
			    	// empty fill does not leave the banner blank.
			    	mAdWhirlLayout.rollover();
			    }

					@Override
					public void bannerLoadSucceeded() {
						//Report success to AdWhirl
						Log.v ("Mobfox Banner Listener", "Ad Received."); 
						// A success clears the rollover state before the next rotation is
						// scheduled, so the following cycle starts fresh.
						mAdWhirlLayout.adWhirlManager.resetRollover();
						mAdWhirlLayout.rotateThreadedDelayed();
					}

					@Override
					public void bannerLoadFailed(
							RequestException arg0) {
						//Call AdWhirl to do failover rotation
					    Log.v ("AAAAAAAAAAAAMobfox Banner Listener", "Ad Failed.");
						mAdWhirlLayout.rollover();
					}

					@Override
					public void adClicked() {
					}
			});
		
		 //Show the banner in the AdWhirl layout
			 mAdWhirlLayout.handler.post(
			      new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, mobFoxBanner));
			
	}
	
	public void admobBanner () {
	    AdView adMob = new AdView(mActivity, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID"); 
	    adMob.setPadding(0, 50, 0, 0);
    //Listener reports the load result to AdWhirl
	    adMob.setAdListener(new AdListener() {
	    	 
			@Override
			public void onDismissScreen(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			    Log.v ("AdMob Banner Listener", "No Ad Found.");
				mAdWhirlLayout.rollover();
				
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
				
			}

			@Override
			public void onPresentScreen(Ad arg0) {
				
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				
				Log.v ("AdMob Banner Listener", "Ad Received."); 
				mAdWhirlLayout.adWhirlManager.resetRollover();
				mAdWhirlLayout.rotateThreadedDelayed();
			}
	    	
	    });


    //Initiate a generic request to load it with an ad
	    adMob.loadAd(new AdRequest());
	    
		 // The view is posted through the layout's handler rather than added here, so the layout
		 // receives it on the handler's thread.
		 mAdWhirlLayout.handler.post(
     	      new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adMob));
	}

}
