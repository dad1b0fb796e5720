/*
 * Reads this app's version name from the package manager, prefixes it with "V", and derives a
 * revision from its last character.
 */
package com.nortetor.android.reg;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Version
{
	private Context parent = null;

	// Constructor
	public Version(Context _parent)
	{
		super();
		this.parent = _parent;
	}

	// Get version number
	public String VersionNumber()
	{
		// Returned unchanged if the package lookup fails.
		String VersionNumber = "";
		PackageInfo packageInfo;
		try 
		{
			packageInfo = parent.getPackageManager().getPackageInfo(parent.getPackageName(), 0);
			VersionNumber = "V"+packageInfo.versionName;
		} 
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return VersionNumber;
	}
	
	/**
	 * Example: versionName "1.2.4" gives "V1.2.4", whose last character is "4", so this returns
	 * true.
	 */
	public boolean IsAmazon(){
		//look for revision 4 version
		return VersionNumber().substring(VersionNumber().length() -1).equals("4");
		}
	
	public String revisionNumber(){
		//get revision number.  will return amazon revision number
		return VersionNumber().substring(VersionNumber().length() -1);
		}
	

}
