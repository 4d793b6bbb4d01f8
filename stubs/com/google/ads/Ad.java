/* Stand-in for the Google AdMob SDK's Ad, which no package registry serves. */
package com.google.ads;

public interface Ad {
}
