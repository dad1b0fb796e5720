/*
 * Shows the settings screen from the preferences XML resource, and its values land in the default
 * shared preferences.
 */
package com.nortetor.android.reg;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Preferences extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
