/*
 * Uses the inherited upgrade screen unchanged, as its own activity class.
 */
package com.vellatra.zwei.plus;

import com.vellatra.zwei.UpgradeActivityZwei;

public class UpgradeActivityZweiPlus extends UpgradeActivityZwei {
}
