/*
 * Uses the inherited achievements screen unchanged, as its own activity class.
 */
package com.vellatra.zwei.plus;

import com.vellatra.zwei.AchievementsActivityZwei;

public class AchievementsActivityZweiPlus extends AchievementsActivityZwei {
}
