/*
 * Orders weapons by type ascending, then by level, and returns 0 only when both are equal.
 */
package com.vellatra.zwei.item;

import com.vellatra.util.Weapon;

import java.util.Comparator;

public class WeaponComparator implements Comparator<Weapon> {

	@Override
	public int compare(Weapon weapon1, Weapon weapon2) {
		// For example, type 2 level 5 against type 2 level 3 gives 1.
		int result = -1;
		if (weapon1.getType() >= weapon2.getType()) {
			if (weapon1.getType() > weapon2.getType()) {
				result = 1;
			} else if (weapon1.getLevel() >= weapon2.getLevel()) {
				if (weapon1.getLevel() > weapon2.getLevel()) {
					result = 1;
				} else {
					result = 0;
				}
			}
		}
		
		return result;
	}

}
