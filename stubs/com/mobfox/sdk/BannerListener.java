/* Stand-in for the MobFox SDK's BannerListener, which no package registry serves. */
package com.mobfox.sdk;

public interface BannerListener {
	void noAdFound();

	void bannerLoadSucceeded();

	void bannerLoadFailed(RequestException e);

	void adClicked();
}
