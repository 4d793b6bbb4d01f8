/*
 * Uses the inherited equip-character screen unchanged, as its own activity class.
 */
package com.vellatra.zwei.plus;

import com.vellatra.zwei.EquipCharacterActivityZwei;

public class EquipCharacterActivityZweiPlus extends EquipCharacterActivityZwei {
}
