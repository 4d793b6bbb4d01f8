/*
 * Kinds of shop item; the purchase handler switches on these.
 */
package com.vellatra.zwei.shop;

public enum ShopItemType {
	CHARACTER, WEAPON;
}
