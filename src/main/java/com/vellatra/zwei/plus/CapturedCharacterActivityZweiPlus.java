package com.vellatra.zwei.plus;

import com.vellatra.zwei.CapturedCharacterActivityZwei;

/**
 * Uses the inherited captured-character screen unchanged, as its own activity class.
 */
public class CapturedCharacterActivityZweiPlus extends CapturedCharacterActivityZwei {
}
