package com.vellatra;

import java.util.Comparator;

/**
 * Turn order: the higher priority plays first; equal priorities keep their order.
 */
public class PriorityComparator implements Comparator<Character> {

	@Override
	public int compare(Character first, Character second) {
		return Integer.compare(second.getPriority(), first.getPriority());
	}
}
