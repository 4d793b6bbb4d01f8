/*
 * Stand-in for the AdWhirl SDK's AdWhirlLayout, which no package registry serves. It fetches no
 * configuration and serves no ads: it rotates through the custom events that its interface offers
 * (its public no-argument methods, by name), and rollover() goes on to the next one.
 */
package com.adwhirl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdWhirlLayout extends RelativeLayout {

	/** The object whose methods are the custom events. */
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	/** Keeps the place in the rotation. */
	public class AdWhirlManager {
		int next;

		public void resetRollover() {
			next = 0;
		}
	}

	/** Shows an ad network's view in the layout. */
	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout layout;
		private final View view;

		public ViewAdRunnable(AdWhirlLayout layout, View view) {
			this.layout = layout;
			this.view = view;
		}

		@Override
		public void run() {
			layout.removeAllViews();
			layout.addView(view);
		}
	}

	public final Handler handler = new Handler(Looper.getMainLooper());
	public final AdWhirlManager adWhirlManager = new AdWhirlManager();
	private final String key;
	private AdWhirlInterface adWhirlInterface;
	private final List<String> events = new ArrayList<String>();

	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	/** Takes the custom events and starts the rotation with the first one. */
	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
		events.clear();
		for (Method m : adWhirlInterface.getClass().getDeclaredMethods()) {
			if (m.getParameterTypes().length == 0 && m.getReturnType() == void.class
					&& java.lang.reflect.Modifier.isPublic(m.getModifiers()) && !m.getName().equals("adWhirlGeneric")) {
				events.add(m.getName());
			}
		}
		Collections.sort(events);
		adWhirlManager.resetRollover();
		handler.post(new Runnable() {
			public void run() {
				rotate();
			}
		});
	}

	public List<String> getCustomEvents() {
		return events;
	}

	/** Index of the next custom event to call. */
	public int getNextEvent() {
		return adWhirlManager.next;
	}

	private void rotate() {
		if (adWhirlInterface == null || adWhirlManager.next >= events.size()) {
			return;
		}
		String name = events.get(adWhirlManager.next++);
		try {
			adWhirlInterface.getClass().getMethod(name).invoke(adWhirlInterface);
		} catch (Exception e) {
			rollover();
		}
	}

	/** The current event brought no ad: the next one is called. */
	public void rollover() {
		rotate();
	}

	/** An ad came: the rotation starts over later. */
	public void rotateThreadedDelayed() {
		handler.postDelayed(new Runnable() {
			public void run() {
				rotate();
			}
		}, 30000);
	}
}
