package com.vellatra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vellatra.zwei.R;

/**
 * Achievement toasts, and the kill counter and survival best scores kept in the "achievements"
 * preferences.
 */
public class AchievementProvider {

	private static final int[] KILL_LEVELS = { 100, 500, 1000, 9000, 10000, 100000, 1000000 };
	private static final int[] SURVIVAL_LEVELS = { 1000, 5000, 10000, 100000 };
	// Indexed by survival number: 0 big mixed, 1 big not mixed, 2 medium mixed, 3 medium not
	// mixed, 4 small mixed, 5 small not mixed.
	private static final String[] SURVIVAL_KEYS = { "achievements_survival_big_mixed",
			"achievements_survival_big_not_mixed", "achievements_survival_medium_mixed",
			"achievements_survival_medium_not_mixed", "achievements_survival_small_mixed",
			"achievements_survival_small_not_mixed" };
	private static final int[] SURVIVAL_TOASTS = { R.string.achievement_survival_large_mixed_score,
			R.string.achievement_survival_large_not_mixed_score, R.string.achievement_survival_medium_mixed_score,
			R.string.achievement_survival_medium_not_mixed_score, R.string.achievement_survival_small_mixed_score,
			R.string.achievement_survival_small_mixed_not_score };

	/**
	 * Shows the achievement toast. Game threads may call it: the toast is posted to the main
	 * thread.
	 */
	public static void showToast(final Context context, final String text) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				View layout = LayoutInflater.from(context).inflate(R.layout.achievement_layout, null);
				((TextView) layout.findViewById(R.id.toast_text)).setText(text);
				Toast toast = new Toast(context.getApplicationContext());
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}

	/**
	 * Adds killed enemies to the counter and toasts every level the new total reaches first.
	 */
	public static void addKilledCharacters(Context context, int killed) {
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		int before = settings.getInt("achievements_nr_killed_chars", 0);
		int after = before + killed;
		settings.edit().putInt("achievements_nr_killed_chars", after).commit();
		for (int level : KILL_LEVELS) {
			if (before < level && after >= level) {
				showToast(context, context.getString(R.string.achievement_enemies_killed, level));
			}
		}
	}

	/**
	 * Keeps the best score of a survival mode (0..5) and toasts every level a new best reaches
	 * first.
	 */
	public static void saveSurvivalScore(Context context, int survivalNumber, int score) {
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		int best = settings.getInt(SURVIVAL_KEYS[survivalNumber], 0);
		if (score <= best) {
			return;
		}
		settings.edit().putInt(SURVIVAL_KEYS[survivalNumber], score).commit();
		for (int level : SURVIVAL_LEVELS) {
			if (best < level && score >= level) {
				showToast(context, context.getString(SURVIVAL_TOASTS[survivalNumber], level));
			}
		}
	}
}
