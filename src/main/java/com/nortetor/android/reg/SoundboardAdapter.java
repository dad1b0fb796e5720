/*
 * Builds one Button per sample of a Soundboard for a list or grid view and decides what each
 * button does when tapped. Each button's tag holds the sample name and an integer code joined by
 * "|", and the code selects a spacer, a link, a page of suggestions, a downloadable clip or a
 * plain sample. Text markers in the name ("~", "¬", and "#" followed by three letters) are
 * stripped from the label and turned into a filename, an icon or both. The adapter relies on the
 * MainSoundboard activity to prepare and play sounds, to provide window metrics and to own the
 * context menus. It shares the dlfilename field between getView and updateButton.
 */
package com.nortetor.android.reg;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundboardAdapter extends BaseAdapter {
	int prevOrientation;
	final Soundboard board;
	final MainSoundboard context;
	public ProgressDialog progressDialog;
	/**
	 * Holds the last filename worked out from a tag; getView and updateButton both overwrite it,
	 * so it only reflects the most recent button processed.
	 */
	public String dlfilename;
	public int lengthOfFile;
	AsyncTask<String, String, Integer> myTask;

	public SoundboardAdapter(MainSoundboard context, Soundboard board) {
		this.context = context;
		this.board = board;
		prepare(board);
	}

	/**
	 * Runs once from the constructor, so every sample is handed to the activity before any button
	 * is built.
	 */
	private void prepare(Soundboard board) {
		List<Sample> samples = board.getSamples();
		for (Sample sample : samples) {
			context.prepare(sample);
		}
	}
	
	@Override
	public int getCount() {

		// Reads the list size on every call, so the count follows whatever list the Soundboard
		// returns at that moment.
		return board.getSamples().size();
	}

	@Override
	public Object getItem(int pos) {

		return null;
	}

	@Override
	public long getItemId(int pos) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int initialbuttonheight, finalbuttonheight, i, i2;
		int fontsize = 15;
		final Sample sample;

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The preference is stored as a string; if it can't be parsed, fontsize keeps its default
		// of 15.
		String sfontSize = sharedPrefs.getString("font_size", "15");
		try {
			fontsize = Integer.parseInt(sfontSize);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Example with the default size of 15: i = (15/5)*15 = 45 and i2 = 7, so
		// initialbuttonheight = 45+7+8 = 60 dip before it is converted to pixels. Integer division
		// makes sizes 15 to 19 share the factor 3.
		i = (fontsize / 5) * fontsize;
		i2 = fontsize / 2;
		try {

			initialbuttonheight = i + i2 + 8;
			sample = board.getSamples().get(position);
			finalbuttonheight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, initialbuttonheight, context
							.getResources().getDisplayMetrics());
			if (sample != null) {
				// A new Button is built on every call and convertView is not reused, so per-button
				// state lives only in this view and its tag.
				final Button mButton = new Button(context);
				context.registerForContextMenu(mButton);
				mButton.setText(sample.getName());
				mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						fontMagic(fontsize));
				mButton.setHeight(finalbuttonheight);
				// Tag format is "name|code". getfilenamefromtag and getDLbuttontextfromtag later
				// parse it, so the label can change without losing the filename.
				mButton.setTag(sample.getName() + "|" + sample.getResId());
				// Code 0 makes an invisible spacer. Its click handler does nothing because every
				// action is guarded by a non-zero code.
				if (sample.getResId() == 0) {
					mButton.setTextColor(Color.TRANSPARENT);
					mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							fontMagic(fontsize));
					mButton.setBackgroundColor(Color.TRANSPARENT);
					mButton.setHeight(finalbuttonheight);
				} else if (sample.getResId() == 1 || sample.getResId() == 2) {
					mButton.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.btn_block_border));
					mButton.setTextColor(Color.BLUE);
					mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							fontMagic(fontsize));

					mButton.setHeight(finalbuttonheight);
					mButton.getBackground().setAlpha(165);

				} else {
					mButton.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.btn_block_border));
					mButton.setHeight(finalbuttonheight);
					mButton.getBackground().setAlpha(165);

				}
				// Marker handling applies only to buttons with a non-zero code. Spacers keep their
				// raw name as transparent text.
				String btnText = mButton.getText().toString().trim();
				if (sample.getResId() != 0) {
					try {
						// get proper filename
						if (btnText.contains("~")) {
							String btnTexts[] = TextUtils.split(btnText, "~");
							btnText = btnTexts[0].trim();
							mButton.setText(btnText);
						}
						// check for downloadable clip
						if (btnText.contains("¬")) {
							String btnTexts[] = TextUtils.split(btnText, "¬");
							btnText = btnTexts[0].trim();
							mButton.setText(btnText);
							// check for saved file
							dlfilename = getfilenamefromtag(mButton.getTag()
									.toString());
							String filepath = context.getResources().getString(
									R.string.savefolder)
									+ dlfilename;
							File myFile = new File(filepath);
							// An empty file counts as not downloaded, the same rule the click
							// handler uses.
							if (myFile.exists() && myFile.length() > 0) {
								updateButton(mButton, btnText);
							} else {
								Drawable myIcon = context.getResources()
										.getDrawable(R.drawable.globe_icon);
								mButton.setCompoundDrawablesWithIntrinsicBounds(
										myIcon, null, null, null);
								// When the clip is missing, updateButton is skipped, so a leading
								// "#xxx" prefix is removed here instead. Every occurrence of those
								// four characters is replaced, not just the first.
								if (btnText.substring(0, 1).equals("#")) {
									btnText = btnText.replace(
											btnText.substring(0, 4), "");
									mButton.setText(btnText);
								}
							}
						} else {
							updateButton(mButton, btnText);
						}
					} catch (NullPointerException e) {
						System.out
								.println("NullPointerException - was button text 4 chars?");
					} catch (Exception e) {
						System.out.println("Other Error: " + e.toString());
					}
				}
				mButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent;

						// The code chooses the action: 2 opens Suggested, 1 opens a link, 3 plays
						// or offers to download a clip, and any other non-zero code plays the
						// sample.
						if (sample.getResId() != 0) {
							if (sample.getResId() == 2) {
								intent = new Intent(context, Suggested.class);
								intent.putExtra("Title", context
										.getResources().getString(
												R.string.suggest_title));
								intent.putExtra("Text", context.getResources()
										.getString(R.string.suggestclips));
								context.startActivity(intent);
							} else
							if (sample.getResId() == 1) {
								String url = context.getResources().getString(
										R.string.fbappurl);
								intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(url));
								String method = "";
								Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
								int width = display.getWidth();
								int height = display.getHeight();
								final PackageManager packageManager = context.getPackageManager();
								List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
								// When no installed activity can handle the first URL, a second
								// URL from resources is used, with the screen height and width
								// appended as query parameters.
								if (list.size() == 0) {
									// No FB App - use web instead
									url = context.getResources().getString(R.string.fbnoappurl) + "&ht=" + height + "&wd=" + width;
									intent.setData(Uri.parse(url));
									method = "Web";
								} else {
									method = "FBApp";
								}
								context.startActivity(intent);
								// The analytics event records whether the link went to an
								// installed app or to the web fallback.
								Map<String, String> articleParams = new HashMap<String, String>();
								articleParams.put("Method", method);
								FlurryAgent.onEvent("Facebook called", articleParams);
							} else // clip?
							if (sample.getResId() == 3) {
								// This local filename shadows the dlfilename field and is final,
								// so the dialog's Yes handler downloads the clip for this button
								// even if the field changes later.
								final String dlfilename = getfilenamefromtag(v.getTag()
										.toString());
								String filepath = context.getResources()
										.getString(R.string.savefolder)
										+ dlfilename;
								File myFile = new File(filepath);
								Button mButton = (Button) v;
								if (myFile.exists() && myFile.length() > 0) {
									context.playfile(filepath);
									// The label is rebuilt from the tag's text before "¬", so that
									// updateButton can apply prefix icons that were held back
									// while the clip was missing.
									updateButton(
											mButton,
											getDLbuttontextfromtag(mButton
													.getTag().toString()));
									Log.e(getClass().getCanonicalName(),
											"mButton.gettag: "
													+ mButton.getTag()
															.toString()
													+ "mButton.getText: "
													+ mButton.getText()
															.toString());
									Drawable[] drawables = mButton
											.getCompoundDrawables();
									for (Drawable myOldDrawable : drawables) {
										if (myOldDrawable != null) {
											// The globe icon is found by comparing constant states
											// with a freshly loaded globe drawable, and then all
											// compound drawables are cleared.
											if (myOldDrawable
													.getConstantState() == context
													.getResources()
													.getDrawable(
															R.drawable.globe_icon)
													.getConstantState()) {
												mButton.setCompoundDrawablesWithIntrinsicBounds(
														null, null, null, null);
											}
										}
									}
								} else {
									// The globe icon is shown again, and the user is asked before
									// any download starts. No means only a toast is shown.
									Drawable myIcon = context.getResources()
											.getDrawable(R.drawable.globe_icon);
									mButton.setCompoundDrawablesWithIntrinsicBounds(
											myIcon, null, null, null);
									// set up confirmation dialog
									AlertDialog.Builder alertbox = new AlertDialog.Builder(
											context);
									alertbox.setTitle(context.getResources()
											.getString(R.string.clipdl));
									alertbox.setIcon(R.drawable.icon);
									alertbox.setMessage(context.getResources()
											.getString(
													R.string.clipnotinstalled));
									alertbox.setPositiveButton(
											context.getResources().getString(
													R.string.yes),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface arg0,
														int arg1) {
													downloadclip(dlfilename);
												}
											});
									alertbox.setNegativeButton(
											context.getResources().getString(
													R.string.no),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface arg0,
														int arg1) {
													Toast.makeText(
															context,
															context.getResources()
																	.getString(
																			R.string.noselected),
															Toast.LENGTH_SHORT)
															.show();
												}
											});
									alertbox.show();
								}
							} else {
								context.play(sample);
							}

						}
					}
				});
				return mButton;

			}
		} catch (IndexOutOfBoundsException e) {
			// A position beyond the list is logged and, like a null sample, produces a null view.
			Log.e(getClass().getCanonicalName(), "No sample at position "
					+ position);
		}
		return null;
	}

	/**
	 * Hands the download to the Download activity. The source address is two string resources
	 * followed by the filename, and ClipName is the bare filename.
	 */
	public void downloadclip(String dlfilename) {

		Intent Iclip = new Intent(context, Download.class);
		Iclip.putExtra("ClipName", dlfilename);
		Iclip.putExtra("SourceName",
				context.getResources().getString(R.string.downloadclipURI)
						+ context.getResources().getString(
								R.string.downloadclipsubfolder) + dlfilename);
		Iclip.putExtra("FileDesc", "clip");
		context.startActivity(Iclip);
	}

	/**
	 * Checks each known "#xxx" prefix in order. Each match removes every occurrence of that prefix
	 * from the text and sets the icon, so when several checks match, the last one wins.
	 */
	public void updateButton(Button button, String btnText) {
		// check for icons
		Drawable myIcon = null;

		if (btnText.startsWith("#REG")) {
			btnText = btnText.replace("#REG", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.facebook_logo);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Mor")) {
			btnText = btnText.replace("#Mor", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(
					R.drawable.mordecai_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Bli")) {
			btnText = btnText.replace("#Bli", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(
					R.drawable.blitz_comet_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Rig")) {
			btnText = btnText.replace("#Rig", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.rigby_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Ben")) {
			btnText = btnText.replace("#Ben", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.benson_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Mus")) {
			btnText = btnText.replace("#Mus", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(
					R.drawable.muscle_man_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Ski")) {
			btnText = btnText.replace("#Ski", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.skips_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Mis")) {
			btnText = btnText.replace("#Mis", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.misc_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Tho")) {
			btnText = btnText.replace("#Tho", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.thomas_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Fan")) {
			btnText = btnText.replace("#Fan", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.fan);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		// Uses the tag rather than the label, so a name containing "~" gets this icon even after
		// getView has cut that part off the label.
		if (button.getTag().toString().contains("~")) {
			myIcon = context.getResources().getDrawable(R.drawable.fan);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		// Tag spaces also trigger these checks. A tag with four consecutive spaces contains two
		// and three spaces as well, so it passes the "#Far", "#Mar" and "#Gbf" checks and ends
		// with the last icon.
		if (btnText.startsWith("#Far")
				|| button.getTag().toString().contains("  ")
				|| button.getTag().toString().toLowerCase().contains(
						"#Far".toLowerCase())) {
			btnText = btnText.replace("#Far", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(
					R.drawable.mord_rigb_fan_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (btnText.startsWith("#Mar")
				|| button.getTag().toString().contains("   ")
				|| button.getTag().toString().toLowerCase().contains(
						"#Mar".toLowerCase())) {
			btnText = btnText.replace("#Mar", "");
			button.setText(btnText);
			myIcon = context.getResources()
					.getDrawable(R.drawable.mord_rigb_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		if (button.getTag().toString().contains("    ")
				|| btnText.startsWith("#Gbf")) {
			btnText = btnText.replace("#Gbf", "");
			button.setText(btnText);
			myIcon = context.getResources().getDrawable(R.drawable.gbf_icon);
			button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null,
					null);
		}
		// any other "#xxx" prefix names an icon file on external storage
		if (btnText.startsWith("#") && btnText.length() >= 4) {
			// icon file name from the three letters after the hash
			String iconfile = btnText.substring(1, 4) + ".png";

			// take out the prefix
			btnText = btnText.replace(btnText.substring(0, 4), "");
			// Example: "#abcHello" looks for "abc.png" and becomes "Hello".
			button.setText(btnText);

			// Create options
			Bitmap mybitmap;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int dpiClassification = dm.densityDpi;
			// The icon file is treated as drawn for the default 160 dpi density and scaled to the
			// screen, so a 48-pixel image becomes 72 pixels on a 240 dpi display.
			opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			opts.inTargetDensity = dpiClassification;
			opts.inScaled = true;

			// check for the icon file
			String filepath = Environment.getExternalStorageDirectory()+"/RegshoSB/"+ iconfile;
			File myFile = new File(filepath);
			
			// check for downloaded clips as well
			dlfilename = getfilenamefromtag(button.getTag().toString());
			String dlfilepath = context.getResources().getString(
					R.string.savefolder)
					+ dlfilename;
			File myDLFile = new File(dlfilepath);

			Log.d("DEBUG", "iconfile:"+iconfile+" myfile:"+myFile+" myfile exists:"+ myFile.exists()+" myDLfile:"+myDLFile+" myDLfile exists:"+myDLFile.exists());
			// The custom icon is applied only when both the icon file and a non-empty downloaded
			// clip exist. Otherwise the button keeps the icon set by earlier steps.
			if (myFile.exists() && myDLFile.exists() && myDLFile.length() > 0) {
				mybitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/RegshoSB/"+ iconfile , opts);
				// If decoding fails, myIcon keeps whatever an earlier prefix check set (possibly
				// null), and that value is applied.
				if (mybitmap != null) {
					myIcon = new BitmapDrawable(context.getResources(), 
							mybitmap);
				}
				button.setCompoundDrawablesWithIntrinsicBounds(myIcon, null,
						null, null);
			}
		}
	}

	/**
	 * Example: the tag "Clip¬song.mp3~x|3" gives "Clip¬song.mp3~x", then "song.mp3~x", then
	 * "song.mp3". Without "¬", the name part before any "~" is returned.
	 */
	public String getfilenamefromtag(String tagtext) {
		// TextUtils.split takes a regular expression, so the pipe must be escaped.
		String tagtexts[] = TextUtils.split(tagtext, "\\|");
		String tagname = tagtexts[0];
		if (tagname.contains("¬")) {
			String temptagfilenames[] = TextUtils.split(tagname, "¬");
			tagname = temptagfilenames[1];
		}
		String tagfilenames[] = TextUtils.split(tagname, "~");
		tagname = tagfilenames[0].trim();
		return tagname;
	}

	/**
	 * Returns the label part before "¬", trimmed. Example: "Clip¬song.mp3|3" gives "Clip".
	 */
	public String getDLbuttontextfromtag(String tagtext) {
		String tagtexts[] = TextUtils.split(tagtext, "¬");
		String buttontext = tagtexts[0].trim();
		return buttontext;
	}

	/**
	 * Reports whether the package named in the call is installed, using the lookup's
	 * NameNotFoundException as the "no" answer.
	 */
	public boolean isFacebookInstalled() {
		boolean installed = false;
		try {
			context.getPackageManager()
					.getApplicationInfo("com.facebook.katana", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false when the service or
	 * its list is null.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Adjusts the preferred size by screen width, orientation and density. For a size of 15:
	 * portrait at 720 px and 240 dpi gives 18, portrait at 480 px and 240 dpi gives 12, and
	 * landscape at 800 px and 240 dpi gives 20 scaled to 16.
	 */
	public int fontMagic(int fontsize) {
		int finalsize;
		int scalefactor = 0;
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dpiClassification = dm.densityDpi;
		int hheight = dm.heightPixels;
		int wwidth = dm.widthPixels;

		// check for portrait or landscape
		if (hheight > wwidth) {
			// portrait
			if (wwidth >= 600 && dpiClassification >= DisplayMetrics.DENSITY_MEDIUM
					&& dpiClassification < DisplayMetrics.DENSITY_XHIGH && wwidth < 1000) {
			finalsize = fontsize + 3;
			} else {
				// Zero marks "no rule matched". The check at the end replaces it with the
				// unchanged font size.
				finalsize = 0;
			}
			// This is checked after the first rule. The width ranges don't overlap, so at most one
			// of the two portrait rules applies.
			if (wwidth >= 480 && dpiClassification >= DisplayMetrics.DENSITY_MEDIUM
					&& dpiClassification < DisplayMetrics.DENSITY_XHIGH && wwidth < 600) {
				finalsize = fontsize - 3;
			} 
		} else {
			// landscape
			if (wwidth >= 600 && wwidth < 1000) {
				finalsize = fontsize + 5;
			} else if (wwidth >= 1000) {
				finalsize = fontsize + 10;
			} else {
				finalsize = fontsize;
			}
			//tablets
			if (dpiClassification >= DisplayMetrics.DENSITY_HIGH && dpiClassification < DisplayMetrics.DENSITY_XHIGH
					&& wwidth >= 600) {
				finalsize = (int) (finalsize * 0.8);
			} 
			//phones
			else if (dpiClassification >= DisplayMetrics.DENSITY_MEDIUM && dpiClassification < DisplayMetrics.DENSITY_XHIGH
					&& wwidth >= 800) {
				scalefactor = 0;
				finalsize = finalsize + scalefactor;
			} 
			else if (dpiClassification == DisplayMetrics.DENSITY_XHIGH && wwidth >= 800
					&& wwidth <= 1200) {
				scalefactor = 0;
				finalsize = fontsize;
			} else {
				finalsize = fontsize;
			}
		}
		// Also catches a result that reached 0 through the scaling above, so the method never
		// returns 0 unless fontsize itself is 0.
		if (finalsize == 0) {
			finalsize = fontsize;
		}
		return finalsize;
	}

}
