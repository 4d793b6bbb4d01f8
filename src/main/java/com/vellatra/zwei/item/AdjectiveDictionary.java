/*
 * Holds one lazily created, shared array of 32 adjectives; callers pass their own Random, so a
 * seeded Random gives the same adjective sequence.
 */
package com.vellatra.zwei.item;

import java.util.Random;

/**
 * Adjectives that open the names of generated weapons ("Rusty sword").
 */
public class AdjectiveDictionary {

	private static AdjectiveDictionary instance;

	private final String[] adjectives = { "Ancient", "Blazing", "Brave", "Broken", "Cursed", "Dark",
			"Divine", "Dusty", "Electric", "Fancy", "Frozen", "Golden", "Heavy", "Holy", "Humble",
			"Legendary", "Lucky", "Mighty", "Mystic", "Noble", "Old", "Plain", "Royal", "Rusty",
			"Savage", "Shiny", "Silent", "Sharp", "Strange", "Swift", "Toxic", "Wild" };

	public static synchronized AdjectiveDictionary getInstance() {
		if (instance == null) {
			instance = new AdjectiveDictionary();
		}
		return instance;
	}

	/**
	 * Takes exactly one draw from random.
	 */
	public String getRandomAdjective(Random random) {
		// nextInt(32) yields 0 to 31; a draw of 23 returns "Rusty", so reordering the array
		// changes the names for a given seed.
		return adjectives[random.nextInt(adjectives.length)];
	}
}
