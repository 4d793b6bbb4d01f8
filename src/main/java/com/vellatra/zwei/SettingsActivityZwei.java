/*
 * Settings screen that inherits everything from SettingsActivity, with no additions or overrides.
 */
package com.vellatra.zwei;

import com.vellatra.SettingsActivity;

public class SettingsActivityZwei extends SettingsActivity {
    
    
}
