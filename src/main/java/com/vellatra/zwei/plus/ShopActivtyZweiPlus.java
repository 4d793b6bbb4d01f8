/*
 * Uses the inherited shop screen unchanged, as its own activity class.
 */
package com.vellatra.zwei.plus;

import com.vellatra.zwei.ShopActivtyZwei;

public class ShopActivtyZweiPlus extends ShopActivtyZwei {
}
