/*
 * Uses the inherited settings screen unchanged, as its own activity class.
 */
package com.vellatra.zwei.plus;

import com.vellatra.zwei.SettingsActivityZwei;

public class SettingsActivityZweiPlus extends SettingsActivityZwei {
}
