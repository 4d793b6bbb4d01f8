/*
 * Uses the inherited match-finished screen unchanged, as its own activity class.
 */
package com.vellatra.zwei.plus;

import com.vellatra.zwei.MatchFinishedActivityZwei;

public class MatchFinishedActivityZweiPlus extends MatchFinishedActivityZwei {
}
