/*
 * Stand-in for the MobFox SDK's MobFoxView, which no package registry serves. It serves no ads:
 * once a listener is set, its load reports through it that no ad was found.
 */
package com.mobfox.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MobFoxView extends View {
	private boolean internalBrowser;

	public MobFoxView(Activity activity, String publisherId, Mode mode, boolean includeLocation, boolean animate) {
		super(activity);
	}

	public void setInternalBrowser(boolean internalBrowser) {
		this.internalBrowser = internalBrowser;
	}

	public void setBannerListener(final BannerListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.noAdFound();
			}
		});
	}
}
