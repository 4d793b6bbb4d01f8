/* Stand-in for the MobFox SDK's RequestException, which no package registry serves. */
package com.mobfox.sdk;

public class RequestException extends Exception {
	public RequestException(String message) {
		super(message);
	}
}
