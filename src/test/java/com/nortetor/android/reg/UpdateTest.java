/*
 * Tests Update's start-up decisions, Download, the downloadable-clip flow and Web against a local
 * HTTP server on port 8765 that serves stubs/clips. The save folder is on the simulated sdcard.
 * Each test starts from an empty save folder. Started intents are taken with next, then run
 * through StartApp.run or answered by hand with receiveResult. The test then checks the stored
 * preferences, the saved files and the intent that follows.
 */
package com.nortetor.android.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	/**
	 * The folder where the tests expect saved files. The files in it are real files on the machine
	 * running the tests.
	 */
	private static final File SAVE_FOLDER = new File("/sdcard/RegshoSB/");
	private static final Path CLIPS = Paths.get("stubs/clips");
	private HttpServer server;
	private Context context;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception
	{
		// Cleans up first because the folder is on the real file system and may still hold files
		// from an earlier run. server is null on that first call.
		tearDown();
		StartApp.setUpPhone();
		context = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		server.createContext("/", exchange -> {
			// The request path, without its leading slash, is looked up in stubs/clips. Anything
			// else gets a 404 with no body (length -1), which makes Download fail.
			Path file = CLIPS.resolve(exchange.getRequestURI().getPath().substring(1));
			boolean found = Files.isRegularFile(file);
			exchange.sendResponseHeaders(found ? 200 : 404, found ? Files.size(file) : -1);
			if (found) Files.copy(file, exchange.getResponseBody());
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown()
	{
		if (server != null) server.stop(0);
		File[] files = SAVE_FOLDER.listFiles();
		// listFiles returns null when the folder is missing. Only one level is cleared before the
		// folder itself is deleted.
		for (File file : files == null ? new File[0] : files) file.delete();
		SAVE_FOLDER.delete();
	}

	private static void saveList() throws Exception
	{
		SAVE_FOLDER.mkdirs();
		// Files.copy without options fails if the target exists, so call it at most once between
		// cleanups.
		Files.copy(CLIPS.resolve("newclips.xml"), new File(SAVE_FOLDER, "newclips.xml").toPath());
	}

	private static Intent next(Activity activity, Class<?> expected)
	{
		// Takes the next started intent off the queue. If none was started, the test fails on the
		// null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static Update startUpdate()
	{
		return Robolectric.buildActivity(Update.class).setup().get();
	}

	@Test
	public void firstStartDownloadsTheListShowsItsMessageAndOpensTheSoundboard() throws Exception
	{
		Update update = startUpdate();
		// With empty preferences, the first start downloads the clip list before anything else.
		Intent download = next(update, Download.class);
		Activity downloader = StartApp.run(download);
		assertEquals(Activity.RESULT_OK, shadowOf(downloader).getResultCode());
		assertTrue(new File(SAVE_FOLDER, "newclips.xml").exists());
		// Results are handed back by hand. Afterwards, the preferences hold the values that the
		// test list supplies.
		shadowOf(update).receiveResult(download, Activity.RESULT_OK, null);
		assertEquals("30", prefs.getString("advtimver", null));
		assertEquals("bottom", prefs.getString("advtimloc", null));
		assertEquals("top", prefs.getString("clipballloc", null));
		assertEquals("", prefs.getString("adid", null));
		// Matches the two clip elements in the test list.
		assertEquals("2", prefs.getString("clipcount", null));

		Intent message = next(update, Suggested.class);
		assertEquals("New clips are here!", message.getStringExtra("Title"));
		// The text is the list's second v2message followed by newclipstext formatted with 2.
		assertEquals("Thanks for using the soundboard." + String.format(context.getString(R.string.newclipstext), 2),
				message.getStringExtra("Text"));
		Activity suggested = StartApp.run(message);
		suggested.findViewById(R.id.suggested_ok).performClick();
		// Update starts the soundboard only after the OK result.
		shadowOf(update).receiveResult(message, shadowOf(suggested).getResultCode(), null);

		Intent main = next(update, MainSoundboard.class);
		assertTrue(main.getBooleanExtra("displayclipball", false));
		assertTrue(main.getBooleanExtra("downloadicons", false));
		MainSoundboard soundboard = Robolectric.buildActivity(MainSoundboard.class, main).setup().get();
		assertEquals(context.getString(R.string.clipballtext), ShadowToast.getTextOfLatestToast());
		// The one listed icon is saved as Int.png.
		StartApp.run(next(soundboard, Download.class));
		assertTrue(new File(SAVE_FOLDER, "Int.png").exists());
		// Position 22 shows the list's High five entry, with the globe icon while its clip is not
		// saved.
		Button listed = MainSoundboardTest.button(soundboard, "board1", 22);
		assertEquals("High five", listed.getText().toString());
		assertTrue(MainSoundboardTest.hasIcon(listed, R.drawable.globe_icon));
	}

	@Test
	public void laterStartsFollowTheUpdateRules() throws Exception
	{
		saveList();
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
		// A check made just now needs no download, and the soundboard then gets no clipball toast.
		prefs.edit().putString("last_update", format.format(new Date())).commit();
		Intent main = next(startUpdate(), MainSoundboard.class);
		assertFalse(main.getBooleanExtra("displayclipball", true));

		// A last check eight days back starts a download with the default interval.
		prefs.edit().putString("last_update", format.format(new Date(System.currentTimeMillis() - 8 * 86400000L))).commit();
		next(startUpdate(), Download.class);

		// An interval of 0 starts a download even right after a check.
		prefs.edit().putString("last_update", format.format(new Date())).putString("updates_interval", "0").commit();
		next(startUpdate(), Download.class);

		prefs.edit().putString("updates_interval", "7").putBoolean("frcUpdate", true).commit();
		next(startUpdate(), Download.class);
		// A forced update also backs the saved list up as clipsbkup.xml and clears the flag.
		assertTrue(new File(SAVE_FOLDER, "clipsbkup.xml").exists());
		assertFalse(prefs.getBoolean("frcUpdate", true));

		prefs.edit().putBoolean("chkUpdate", false).commit();
		// With checking turned off, the soundboard starts directly.
		next(startUpdate(), MainSoundboard.class);
	}

	@Test
	public void downloadResultRules() throws Exception
	{
		Update update = startUpdate();
		Intent download = next(update, Download.class);
		// A canceled download still reaches the soundboard, but without icon downloads.
		shadowOf(update).receiveResult(download, Activity.RESULT_CANCELED, null);
		assertFalse(next(update, MainSoundboard.class).getBooleanExtra("downloadicons", true));

		saveList();
		// With two clips listed and a stored count of 1, the message ends with newclipstext
		// formatted with 1.
		prefs.edit().putString("clipcount", "1").commit();
		update = startUpdate();
		download = next(update, Download.class);
		shadowOf(update).receiveResult(download, Activity.RESULT_OK, null);
		assertTrue(next(update, Suggested.class).getStringExtra("Text").endsWith(
				String.format(context.getString(R.string.newclipstext), 1)));

		// With this last_update and a stored count of 5, no message is shown. The soundboard
		// follows with icon downloads on, and the count stays 5.
		prefs.edit().putString("last_update", "02-Dec-2026 10:00:00").putString("clipcount", "5").commit();
		update = startUpdate();
		download = next(update, Download.class);
		shadowOf(update).receiveResult(download, Activity.RESULT_OK, null);
		assertTrue(next(update, MainSoundboard.class).getBooleanExtra("downloadicons", false));
		assertEquals("5", prefs.getString("clipcount", null));

		prefs.edit().putString("last_update", "10-May-2012 11:11:11").commit();
		update = startUpdate();
		download = next(update, Download.class);
		Path list = new File(SAVE_FOLDER, "newclips.xml").toPath();
		// The list's v2message is stripped between the start of the download and its result, so
		// Update has no message to show.
		Files.write(list, new String(Files.readAllBytes(list), "UTF-8").replaceFirst("<v2message>.*</v2message>", "").getBytes("UTF-8"));
		shadowOf(update).receiveResult(download, Activity.RESULT_OK, null);
		next(update, MainSoundboard.class);
		// Update finishes itself once it has started the soundboard.
		assertTrue(update.isFinishing());
	}

	@Test
	public void countDaysBetweenCountsMidnights()
	{
		Date lateEvening = new GregorianCalendar(2026, 11, 1, 23, 0).getTime();
		// 23:00 to 01:00 the next day crosses one midnight and counts as 1, although only two
		// hours pass. Equal times give 0.
		assertEquals(1, Update.countDaysBetween(lateEvening, new GregorianCalendar(2026, 11, 2, 1, 0).getTime()));
		assertEquals(0, Update.countDaysBetween(lateEvening, lateEvening));
		try
		{
			Update.countDaysBetween(lateEvening, new GregorianCalendar(2026, 11, 1, 22, 0).getTime());
			throw new AssertionError("an end before the start must throw");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}

	@Test
	public void downloadableClipAsksDownloadsThenPlaysTheSavedFile() throws Exception
	{
		MainSoundboard soundboard = Robolectric.buildActivity(MainSoundboard.class, new Intent()).setup().get();
		// Position 21 is a downloadable clip whose file is not yet saved, which is why it has the
		// globe icon.
		Button clip = MainSoundboardTest.button(soundboard, "board1", 21);
		assertEquals("Oh, Margaret", clip.getText().toString());
		assertTrue(MainSoundboardTest.hasIcon(clip, R.drawable.globe_icon));

		clip.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the work that the click posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getString(R.string.noselected), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(soundboard).getNextStartedActivity() == null);

		clip.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = next(soundboard, Download.class);
		// The URL is the server base with the clips folder and the file name taken from the tag
		// after ¬.
		assertEquals("http://localhost:8765/clips/mord_oh_margaret.ogg", download.getStringExtra("SourceName"));
		assertEquals(Activity.RESULT_OK, shadowOf(StartApp.run(download)).getResultCode());

		clip.performClick();
		// Once the file exists, the tap plays it from the save folder through MediaPlayer, and the
		// globe icon is gone.
		assertEquals(DataSource.toDataSource(new File(SAVE_FOLDER, "mord_oh_margaret.ogg").getPath()),
				shadowOf(soundboard.mediaPlayer).getDataSource());
		assertTrue(soundboard.mediaPlayer.isPlaying());
		assertTrue(clip.getCompoundDrawables()[0] == null);

		Soundboard board = new Soundboard(soundboard, "short");
		// A #Mor tag whose file is already saved shows the label after the prefix and the mordecai
		// icon.
		board.addSample("#MorYo\u00acmord_oh_margaret.ogg", 3);
		Button shortLabel = (Button) new SoundboardAdapter(soundboard, board).getView(0, null, new GridView(soundboard));
		shortLabel.performClick();
		assertEquals("Yo", shortLabel.getText().toString());
		assertTrue(MainSoundboardTest.hasIcon(shortLabel, R.drawable.mordecai_icon));
	}

	@Test
	public void downloadFailsWithoutNetworkOrFileAndLeavesNothing() throws Exception
	{
		Intent intent = new Intent(context, Download.class);
		intent.putExtra("SourceName", "http://localhost:8765/clips/missing.ogg");
		intent.putExtra("ClipName", "missing.ogg");
		intent.putExtra("FileDesc", "clip");
		// The server answers 404, so Download returns RESULT_CANCELED and leaves no file.
		Activity failed = StartApp.run(intent);
		assertTrue(failed.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
		assertFalse(new File(SAVE_FOLDER, "missing.ogg").exists());

		intent.putExtra("SourceName", "http://localhost:8765/clips/mord_oh_margaret.ogg");
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
		{
			// Both mobile and Wi-Fi are reported as disconnected, so the network check fails.
			shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
					ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		Activity offline = StartApp.run(intent);
		// When offline, Download shows the nonetwork toast and cancels before creating any file.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(offline).getResultCode());
		assertEquals(context.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		assertFalse(new File(SAVE_FOLDER, "missing.ogg").exists());
	}

	@Test
	public void parseXmlReadsTagsCountsElementsAndToleratesNoList() throws Exception
	{
		Web web = new Web();
		// No list is saved yet, so the result is empty instead of an error.
		assertTrue(web.ParseXML(context, "newclips", "date").isEmpty());
		saveList();
		assertEquals(Arrays.asList("New clips are here!", "Thanks for using the soundboard."),
				web.ParseXML(context, "newclips", "v2message"));
		// The text of board1's clip tag keeps the prefix, label, ¬ and file name as one string.
		assertEquals(Arrays.asList("#IntHigh five\u00acmord_high_five.ogg"), web.ParseXML(context, "board1", "clip"));
		// getcount counts the clip elements, which number 2 in the test list.
		assertEquals(Arrays.asList("2"), web.ParseXML(context, "clip", "getcount"));
	}
}
