/*
 * Downloads one file behind a horizontal progress dialog and reports the outcome as the activity
 * result. onCreate checks the network, shows the dialog and starts DownloadTask. doInBackground
 * streams the bytes to disk and publishes percentages. onProgressUpdate moves the bar on the UI
 * thread, and onPostExecute dismisses the dialog, shows a toast on failure, sets the result and
 * finishes.
 */
package com.nortetor.android.reg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves the extra "SourceName" (a URL) to the save folder as "ClipName", then returns RESULT_OK,
 * or RESULT_CANCELED with no network or a failed download.
 */
public class Download extends Activity
{
	/**
	 * Set before the task starts, because every UI-thread callback of the task uses it.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (!SoundboardAdapter.isNetworkAvailable(this))
		{
			Toast.makeText(this, getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(String.format(getResources().getString(R.string.downloading),
				getIntent().getStringExtra("FileDesc")));
		// Not cancelable, so the activity ends only through onPostExecute.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The argument order is what doInBackground reads: URL, folder, file name.
		new DownloadTask().execute(getIntent().getStringExtra("SourceName"),
				getResources().getString(R.string.savefolder), getIntent().getStringExtra("ClipName"));
	}

	private class DownloadTask extends AsyncTask<String, String, Integer>
	{
		@Override
		protected Integer doInBackground(String... params)
		{
			// Built before the try so that the catch can delete a partly written file.
			File file = new File(params[1], params[2]);
			try
			{
				new File(params[1]).mkdirs();
				URLConnection connection = new URL(params[0]).openConnection();
				// Is -1 when the server sends no length, and then no progress is published.
				int lengthOfFile = connection.getContentLength();
				InputStream input = connection.getInputStream();
				OutputStream output = new FileOutputStream(file);
				byte[] data = new byte[8192];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1)
				{
					total += count;
					if (lengthOfFile > 0)
					{
						// total is a long so that total * 100 cannot overflow. For example, 4096
						// of 8192 bytes gives 50, which is sent as text and parsed back in
						// onProgressUpdate.
						publishProgress("" + (int) (total * 100 / lengthOfFile));
					}
					output.write(data, 0, count);
				}
				output.close();
				input.close();
				return RESULT_OK;
			}
			catch (Exception e)
			{
				Log.e("Download", "Cannot download " + params[0] + ": " + e);
				// A failed download leaves no file under the clip name, not even an empty one.
				file.delete();
				return RESULT_CANCELED;
			}
		}

		@Override
		protected void onProgressUpdate(String... progress)
		{
			progressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			progressDialog.dismiss();
			if (result != RESULT_OK)
			{
				Toast.makeText(Download.this, getResources().getString(R.string.downloadfailed),
						Toast.LENGTH_LONG).show();
			}
			setResult(result);
			finish();
		}
	}
}
