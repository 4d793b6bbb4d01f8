/*
 * Uses the inherited weapons list screen unchanged, as its own activity class.
 */
package com.vellatra.zwei.plus;

import com.vellatra.zwei.WeaponsListActivtyZwei;

public class WeaponsListActivtyZweiPlus extends WeaponsListActivtyZwei {
}
