/*
 * Shows an activity that points the user to a store page for more apps. The text, the button label
 * and the link depend on the last character of the app's version name, and the click handler
 * applies the same rule again, so the label and the link always match.
 */
package com.nortetor.android.reg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Toot extends Activity {

	String versionName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toot);

		TextView noteView = (TextView) findViewById(R.id.toot_text);
		noteView.setText(getResources().getString(R.string.more_apps));

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
			// The version name is prefixed with "V", so the string always has at least one
			// character when the lookup succeeds.
			versionName = "V" + packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		noteView.setAutoLinkMask(Linkify.ALL);
		Button viewAppsBtn = (Button) findViewById(R.id.view_apps);

		// Only the last character of the version name is compared. "4" and "3" pick alternative
		// texts, and any other value keeps the default text.
		if (versionName.substring(versionName.length() - 1).equals("4"))// Amazon
		{
			noteView.setText(getResources().getString(R.string.more_apps_amazon));
			viewAppsBtn.setText(getResources().getString(R.string.visitamazon));
		} else if (versionName.substring(versionName.length() - 1).equals("3"))// Slideme
		{
			noteView.setText(getResources().getString(R.string.more_apps_slideme));
			viewAppsBtn.setText(getResources().getString(R.string.visitslideme));
		} else 
		{
			noteView.setText(getResources().getString(R.string.more_apps));
			viewAppsBtn.setText(getResources().getString(R.string.visitandroid));
		}
		viewAppsBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Starts from the default link and replaces it only when the version name ends in
				// "4" or "3", following the same rule as the text above.
				Uri uri = Uri.parse(getResources().getString(R.string.android_uri));// Android Market
				if (versionName.substring(versionName.length() - 1).equals("4"))// Amazon
					uri = Uri.parse(getResources().getString(R.string.amazon_uri));
				if (versionName.substring(versionName.length() - 1).equals("3"))// Slideme
					uri = Uri.parse(getResources().getString(R.string.slideme_uri));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

	}
}
