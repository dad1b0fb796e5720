/*
 * Walks the app from Update the way the system would and prints each screen it reaches. run starts
 * an activity from an intent and pumps the main looper. follow prints the screen's texts and any
 * new toast, presses OK on Suggested, then runs every activity that screen started. When a start
 * was for a result, it hands the child's result back. On MainSoundboard it also prints every tab's
 * button labels.
 */
package com.nortetor.android.reg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host would: Robolectric plays the phone. Run on request only, with the
 * clip server's stand-in on port 8765 (see README.md): mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	/**
	 * Counts the toasts already printed. It is static because follow recurses and every level
	 * compares against the same count.
	 */
	private static int toasts;

	@Test
	public void start() throws Exception
	{
		setUpPhone();
		follow(run(new Intent(RuntimeEnvironment.getApplication(), Update.class)));
	}

	/** External storage at /sdcard and mounted, and media playback, as on a phone. */
	static void setUpPhone()
	{
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source reports a 300 ms duration and no preparation delay, so
		// MediaPlayer.prepare succeeds for any path.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** Starts the intent's activity and lets it run until it finishes or waits for the user. */
	static Activity run(Intent intent) throws Exception
	{
		// The component's class is loaded by name, so any activity of the app can be run from an
		// intent it started.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Waits at most 10 s and idles every 20 ms. Only a Download keeps looping until its task
		// finishes it. Any other activity gets one idle pass, and one that is already finishing
		// gets none.
		for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20))
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (!(activity instanceof Download)) break;
		}
		return activity;
	}

	/** Prints the screen, then runs each activity it starts, handing results back as Android does. */
	static void follow(Activity activity) throws Exception
	{
		List<String> texts = new ArrayList<String>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + ": \"" + activity.getTitle() + "\" " + texts);
		if (ShadowToast.shownToastCount() > toasts)
		{
			toasts = ShadowToast.shownToastCount();
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (activity instanceof Suggested)
		{
			System.out.println("   (the user presses OK)");
			// Pressed here so that the result code is set before the parent's loop reads it after
			// follow returns.
			activity.findViewById(R.id.suggested_ok).performClick();
		}
		if (activity.isFinishing())
		{
			System.out.println("   finished with result " + shadowOf(activity).getResultCode());
		}
		Intent next;
		// A result handed back can make the parent start more activities, and this loop then picks
		// them up.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null)
		{
			Activity child = run(next);
			follow(child);
			IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
			// filterEquals ignores extras. Only a match at the head of the for-result queue is
			// consumed and answered.
			if (forResult != null && forResult.intent.filterEquals(next))
			{
				shadowOf(activity).getNextStartedActivityForResult();
				shadowOf(activity).receiveResult(next, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
			}
		}
		if (activity instanceof MainSoundboard)
		{
			TabHost tabs = ((MainSoundboard) activity).getTabHost();
			// No tab count is used: the walk ends when getCurrentView throws past the last tab.
			for (int i = 0; ; i++)
			{
				tabs.setCurrentTab(i);
				GridView grid;
				try
				{
					grid = (GridView) tabs.getCurrentView();
				}
				catch (IndexOutOfBoundsException lastBoardShown)
				{
					break;
				}
				List<String> labels = new ArrayList<String>();
				for (int position = 0; position < grid.getAdapter().getCount(); position++)
				{
					collectTexts(grid.getAdapter().getView(position, null, grid), labels);
				}
				System.out.println("   " + tabs.getCurrentTabTag() + ": " + labels);
			}
		}
	}

	static void collectTexts(View view, List<String> texts)
	{
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0)
		{
			texts.add(((TextView) view).getText().toString());
		}
		// Grids are not descended into, so the screen texts stay apart from the per-tab label
		// lists built from the adapter.
		if (view instanceof ViewGroup && !(view instanceof GridView))
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
