/*
 * Decides at launch whether to fetch a fresh clip list XML, then sends the user on to the
 * soundboard. onCreate reads the update preferences and the stored last-update date and checks the
 * saved newclips.xml. It then either starts the Download activity with request code 1 or calls
 * DisplayMessage directly. onActivityResult handles the download result: it copies settings from
 * the XML into preferences, decides whether to show an announcement and counts new clips.
 * DisplayMessage then opens the Suggested dialog (request code 2) or MainSoundboard, and the
 * fields carry state between these steps, so onCreate must run before any result arrives.
 */
package com.nortetor.android.reg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

public class Update extends Activity {
/**
 * Used by countDaysBetween to turn a millisecond gap into days: 24 × 60 × 60 × 1000 = 86400000.
 */
private static final int MILLISECONDS_IN_DAY = 86400000;
/**
 * Clip count read from the clipcount preference at start; onActivityResult compares it with the
 * count in the downloaded XML.
 */
public	int clips;
/**
 * Parsed from the last_update preference; stays null if that string can't be parsed, and
 * onActivityResult then always shows the announcement.
 */
public	Date lastUpdateDate;
public	Date originalXMLdate;
/**
 * Set in onActivityResult when the downloaded XML is newer than lastUpdateDate; DisplayMessage
 * reads this field to choose between the announcement and the soundboard.
 */
public boolean displayMessage = false;
/**
 * Passed to MainSoundboard as the displayclipball extra.
 */
public boolean appfolderdidntexist = false;
/**
 * Set only after a successful download whose XML date parses, and forwarded to MainSoundboard.
 */
public boolean downloadicons = false;

protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	boolean boolUpdate = prefs.getBoolean("chkUpdate", true);
	boolean boolfrcUpdate = prefs.getBoolean("frcUpdate", false);
	String updint = prefs.getString("updates_interval", "7");
	String clipc = prefs.getString("clipcount","0");
	String sLastUpdate = prefs.getString("last_update","10-May-2012 11:11:11");
	String sUpdate = Boolean.toString(boolUpdate);
	  HashMap<String, String> preferences = new HashMap<String, String>();
      preferences.put("Update", sUpdate);
      preferences.put("Interval", updint);
      // Reports the update switch and interval to Flurry analytics as a Preferences event.
      FlurryAgent.onEvent("Preferences", preferences);
	boolean downloadNeeded = false;
	int daysInterval = 7; //Default to 7 days for first time X update
	// Locale.US makes month abbreviations parse the same on any device language; the same pattern
	// is used wherever last_update is written or read.
	SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
	Log.d("Update check (0): ","sLastUpdate: " + sLastUpdate);
	// The three parses run in order, so one failure skips the rest. An unparseable last_update
	// leaves daysInterval at 7 and clips at 0, and a non-numeric interval such as "weekly" still
	// leaves clips at 0.
	try
	{
		lastUpdateDate = sdf.parse(sLastUpdate);
		daysInterval = Integer.parseInt(updint);
		clips = Integer.parseInt(clipc);
	}catch (NumberFormatException e) {
		 // this will leave daysInterval = 7 when updint doesn't represent a number
	 }
	 catch (ParseException pe) {
		 pe.printStackTrace();
	 }
	
	
	String savefolder = getResources().getString(R.string.savefolder);
	File myFolder = new File(savefolder);
	// Checked before any download, so the flag records whether the save folder existed at launch.
	if(myFolder.exists()){
	} else {
		appfolderdidntexist = true;
	}
	
	try{
		String xmlpath = getResources().getString(R.string.savefolder)+"newclips.xml";
		File myFile = new File(xmlpath);
		String bkuppath = getResources().getString(R.string.savefolder)+"clipsbkup.xml";
		File myBkupFile = new File(bkuppath);
		if(boolfrcUpdate){
			Log.d("Update check (0)","A force update has been requested");
		}
	// A forced update runs only when updates are on and a file exists. Renaming the file to the
	// backup makes the existence check below fail, so a download starts. The old date lets
	// onActivityResult treat the new XML's date as newer, so the announcement shows afterwards.
	if(myFile.exists() && boolfrcUpdate && boolUpdate){
		myFile.renameTo(myBkupFile);
		prefs.edit().putBoolean("frcUpdate", false).commit(); //set this back to false.
		try { 
			lastUpdateDate = sdf.parse("01-Jun-2012 11:11:11"); //set to old date for download
		}catch (NumberFormatException e) {
		 }  
		 catch (ParseException pe) {
			 pe.printStackTrace();
		 }
		}
	if(!myFile.exists())
	{
		Log.d("Update check (1): ","No XML file found on SD, will download one");
		downloadNeeded = true;
	}else{
		Web web = new Web();
		ArrayList<String> cliparray = web.ParseXML(Update.this, "newclips", "date");
		if(!cliparray.isEmpty()){

			try{
				// Parsing the XML date here means an unreadable date throws and skips the interval
				// check, leaving downloadNeeded false.
				sdf.parse(cliparray.get(0));
				Date currentdate = new Date();
				Log.d("Update check (1): ","lastUpdateDate: " + lastUpdateDate);
				Log.d("Update check (2): ", countDaysBetween(lastUpdateDate, currentdate) + " days since last update vs " + daysInterval + " day(s) between checking for updates.");
			// Example: a last update 7 calendar days before today with an interval of 7 gives 7 ≥
			// 7, so a download is needed. If lastUpdateDate lies in the future, countDaysBetween
			// throws, the outer catch logs it and this check starts no download.
			if(countDaysBetween(lastUpdateDate, currentdate) >= daysInterval)
			{
		    Log.d("Update check (3): ","Need to download new xml file");
		    downloadNeeded = true;
			} else {
		    Log.d("Update check (3): ","No new xml file needed");	
			}
			
			
			}catch (ParseException pe) {
				 pe.printStackTrace();
			 }

			Log.d("Date found in XML","Latest XML Date:" + cliparray.get(0));
			}		
	}
	}
    catch(Exception e)
	 {
     Log.d("Error trying to find newclips.xml: ",e.toString());
	 }
	// An interval of 0 forces a download on every launch, even when the file is recent, but the
	// update switch below must still be on.
	if(daysInterval == 0){
		//update every time
		downloadNeeded = true;
	}
	// Request code 1 tells onActivityResult that the result comes from Download.
	if(downloadNeeded && boolUpdate)
	{
	Intent intent = new Intent(Update.this, com.nortetor.android.reg.Download.class);
	intent.putExtra("SourceName", getResources().getString(R.string.newclipxmlurl));
	intent.putExtra("ClipName", "newclips.xml");
	intent.putExtra("FileDesc", "clip list");
	startActivityForResult(intent, 1);
	} else {
	if(!boolUpdate) {Log.d("Update check (4)","Update preference set to false, no XML will be downloaded");}
	
	// With no download, displayMessage is still false here, so DisplayMessage opens the
	// soundboard.
	DisplayMessage(false, 0);
	}
}


	/**
	 * Which path runs depends on the displayMessage field. The announcement path reads the title
	 * and body from the v2message entries of newclips.xml, appends the new-clip note and starts
	 * Suggested with request code 2; onActivityResult then opens the soundboard.
	 */
	public void DisplayMessage(boolean boolDisplay, int numberofnewclips){
		if (displayMessage)
    	{
    	//If an update check happened, display message
      	Web web = new Web();
      	ArrayList<String> cliparray = web.ParseXML(Update.this, "newclips", "v2message");

          if(!cliparray.isEmpty())
          {
        	  try{
        		  String messageTitle = cliparray.get(0);
        		  // Expects the title first and the body second. With fewer than two entries, the
        		  // exception is logged and the soundboard opens below.
        		  String messageContent = cliparray.get(1);
            	  if(numberofnewclips > 0)
                  {
                  	//add clip number bit, but only if message being displayed
                	  String clipnew = getResources().getString(R.string.newclipstext);
                	  // The newclipstext resource is used as a format string with the count as its
                	  // argument, for example 3 new clips.
                	  String clipnewfinal = String.format(clipnew, numberofnewclips);
                  	messageContent = messageContent + clipnewfinal;
                  }
        			Intent intent = new Intent();
        			intent.setClass(Update.this, com.nortetor.android.reg.Suggested.class);
        			intent.putExtra("Title", messageTitle);
        			intent.putExtra("Text", messageContent);
                	startActivityForResult(intent, 2);
                	// Returning here keeps this activity open so that its onActivityResult
                	// receives the dialog's result.
                	return;
                      }
                      catch(Exception e)
                      {
                          e.printStackTrace();
                          Log.v("DisplayMessage: ","Error: "+e.toString());
                      }
          }
          // No message to show: go on to the soundboard.
          displayMessage = false;
          // Clearing the field first makes this second call take the else branch, so the recursion
          // stops after one step and the soundboard opens.
          DisplayMessage(false, numberofnewclips);
    	}
    	else
    	{
    		Intent intent = new Intent();
        	intent.setClass(Update.this, com.nortetor.android.reg.MainSoundboard.class);
    		intent.putExtra("displayclipball", appfolderdidntexist);
    		intent.putExtra("downloadicons", downloadicons);

    		startActivity(intent);
	        // finish() removes this activity, so Back from the soundboard doesn't return to the
	        // update check.
	        finish();
    	}
	}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data)

{
	String updatedid;
	int totalclips = 0;
	int updateclips = 0;
    Log.v("UPDATE - onActivityResult: ","requestCode: " + requestCode + " resultCode(-1=OK): " +resultCode);
	// Only a successful download runs this block; it ends with DisplayMessage, which shows the
	// announcement or opens the soundboard.
	if ((requestCode == 1)&&(resultCode == RESULT_OK))
    {
    	try{
    		// Runs before the date check, so the settings from the new XML are saved even if the
    		// later steps throw.
    		PopulatePrefsFromXML();
          	Web web = new Web();
          	ArrayList<String> cliparray = web.ParseXML(Update.this, "newclips", "date");
              if(!cliparray.isEmpty())
              {
            	  if(lastUpdateDate != null){
            		  try{
		                  SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
		            	  Date XMLdate = sdf2.parse(cliparray.get(0));
		                     Log.d("Update displaymessage check(1): ","lastUpdateDate: " + lastUpdateDate + " > XMLdate: " + XMLdate);
		                  Log.d("Update displaymessage check(2): ","compare: " + XMLdate.compareTo(lastUpdateDate) + ">" + cliparray.get(0));
		                  // Example: an XML date one day after lastUpdateDate gives a positive
		                  // compareTo, so the announcement is shown; an equal or earlier date
		                  // gives 0 or a negative value and it isn't.
		                  if(XMLdate.compareTo(lastUpdateDate)>0)
		                    { 
		                	  displayMessage = true;
		                	  Log.d("Update displaymessage check(3): ","Will display update message");
		                    } else {
		                  Log.d("Update displaymessage check(3): ","No need to display update message");
		                    }
				            
        					Date dateNow = new Date ();
				            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Update.this);
				    		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
				    		// The current time is recorded only on this path; with an unparseable
				    		// XML date or a null lastUpdateDate, last_update keeps its old value.
				    		prefs.edit().putString("last_update",sdf.format(dateNow)).commit();
				    		downloadicons = true;

            		  }catch (ParseException pe) {
        				 pe.printStackTrace();
        			 }
            	  } else{
            		  if(!cliparray.isEmpty() && lastUpdateDate == null)
            		  {
            			  displayMessage = true;
            		  }
            	  }
              }    }
           catch(Exception e)
     	 {
            Log.d("Error trying to download new or updated newclips.xml: ",e.toString());
     	 }
    	try{
            Web web = new Web();
    	    // Reads the clip count given in the downloaded XML, using the first getcount value.
    	    ArrayList<String> cliparray = web.ParseXML(Update.this, "clip", "getcount");
        	if(!cliparray.isEmpty())
        	{
        		try
        		{
                	updatedid = cliparray.get(0);
                	try
                	{
                	// A non-numeric count leaves updateclips at 0.
                	updateclips = Integer.parseInt(updatedid);
                Log.d("newclips > clips: ",updateclips + ">"+clips);
            		} catch (NumberFormatException e) {}
                	// Example: an XML count of 25 with 20 stored gives 5 new clips and stores
                	// "25"; a count of 20 or less leaves both unchanged.
                	if(updateclips > clips){
                		totalclips = updateclips - clips;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Update.this);
                	    prefs.edit().putString("clipcount", updateclips + "").commit();
                	}
        		}
        		catch(Exception e)
        		{
        			e.printStackTrace();
        		}
        	}
    	}
        catch(Exception e)
  	 	{
	    	Log.d("Error trying to get clip count: ",e.toString());
  	 	}
    	// totalclips stays 0 when the count step fails, so no new-clip note is added.
    	DisplayMessage(displayMessage, totalclips);
    }
    
    
    
    // Request code 1 with any other result code opens nothing.
    if ((requestCode == 2)||((requestCode == 1)&&(resultCode == RESULT_CANCELED)))
    {
    //requestCode 2 is return from announcement dialog but requestCode 1 and failed download return code means we also need to advance to sound board
		if ((requestCode == 1)&&(resultCode == RESULT_CANCELED))
    	{
    		Log.d("Update displaymessage check(4): ","Failed to download XML file");
    	}
		// Both the dialog's return (code 2) and a cancelled download open the soundboard with the
		// same extras that DisplayMessage uses.
		Intent intent = new Intent();
    	intent.setClass(Update.this, com.nortetor.android.reg.MainSoundboard.class);
		intent.putExtra("displayclipball", appfolderdidntexist);
		intent.putExtra("downloadicons", downloadicons);
		startActivity(intent);
        finish();
    }
}

/**
 * Counts calendar days by moving both dates to local midnight and rounding the difference.
 * Example: 23:00 one day to 01:00 the next gives 1, not 0. Equal dates give 0, and an end before
 * the start throws IllegalArgumentException.
 */
public static long countDaysBetween(final Date start, final Date end)
{
  if (end.before(start)) {
	    throw new IllegalArgumentException("The end date must be later than the start date");
	  }
	  // To get the number of days between the two, we need both dates to be of the same time.
	  // So we start with the start, and set the time to the beginning of the day...
	  Calendar startCal = GregorianCalendar.getInstance();
	  startCal.setTime(start);
	  startCal.set(Calendar.HOUR_OF_DAY, 0);
	  startCal.set(Calendar.MINUTE, 0);
	  startCal.set(Calendar.SECOND, 0);
	  // Milliseconds are not cleared, but the gap they leave is under one second and disappears in
	  // the rounding below.
	  long startTime = startCal.getTimeInMillis();

	  // And we do the same thing at the end, setting the time to the beginning of the day...
	  Calendar endCal = GregorianCalendar.getInstance();
	  endCal.setTime(end);
	  endCal.set(Calendar.HOUR_OF_DAY, 0);
	  endCal.set(Calendar.MINUTE, 0);
	  endCal.set(Calendar.SECOND, 0);
	  long endTime = endCal.getTimeInMillis();

	  // Now we get the number of milliseconds between those two dates...
	  long diffTime = endTime - startTime;
	  // ...and turn it into days, rounding out the hour that a daylight-saving change adds or takes.
	  long diffDays = Math.round(diffTime / (double) MILLISECONDS_IN_DAY);
	  return diffDays;
	}


  @Override
  public void onStart()
  {
      super.onStart();
      // The session opened here is closed in onStop, so Flurry pairs each start with a stop.
      FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
  }

  @Override
  public void onStop()
  {
      super.onStop();
      FlurryAgent.onEndSession(this);
  }  
/**
 * Copies four values from newclips.xml into preferences of the same names: adid, advtimver,
 * advtimloc and clipballloc. Each takes the first value found, and a missing value leaves the
 * existing preference unchanged. Called from onActivityResult after a successful download.
 */
public void PopulatePrefsFromXML()
{
	//Get data from XML and set any values if needs be
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Update.this);
        	Web web = new Web();
        	ArrayList<String> cliparray = web.ParseXML(Update.this, "newclips", "adid");
          if(!cliparray.isEmpty())
          {
        	  
                String publisherID = cliparray.get(0);
              Log.d("Update check (3x): ","PublisherID: " + publisherID);
              String decrypto = "";
			try {
				// The adid value in the XML is decrypted with SimpleCrypto; if decryption throws,
				// the initial decrypto value is still committed, replacing any earlier adid.
				decrypto = SimpleCrypto.decrypt("YOUR_DECRYPTION_SEED", publisherID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		      prefs.edit().putString("adid", decrypto).commit();
          } 
            cliparray = web.ParseXML(Update.this, "newclips", "advtimver");
            if(!cliparray.isEmpty())
            {
        String advtimver = cliparray.get(0);
			
		Log.d("Update check (3y): ","advtimver: " + advtimver);
		      prefs.edit().putString("advtimver", advtimver).commit();
            }
        	
              cliparray = web.ParseXML(Update.this, "newclips", "advtimloc");
              if(!cliparray.isEmpty())
              {
            String advtimloc = cliparray.get(0);
              Log.d("Update check (3z): ","advtimloc: " + advtimloc);
		      prefs.edit().putString("advtimloc", advtimloc).commit();
              }   
              //clipballloc
              cliparray = web.ParseXML(Update.this, "newclips", "clipballloc");
              if(!cliparray.isEmpty())
              {
            String clipballloc = cliparray.get(0);
              Log.d("Update check (3z): ","clipballloc: " + clipballloc);
		      prefs.edit().putString("clipballloc", clipballloc).commit();
              }   
		      

	
}
}
