/* Stand-in for the Google AdMob SDK's AdRequest, which no package registry serves. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
