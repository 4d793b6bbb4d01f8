/* Stand-in for the MobFox SDK's Mode, which no package registry serves. */
package com.mobfox.sdk;

public enum Mode {
	LIVE, TEST
}
