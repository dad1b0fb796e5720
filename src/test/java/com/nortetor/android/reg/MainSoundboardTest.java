/*
 * Robolectric tests of the main screen started with an empty intent. They check what each board
 * shows and what taps, menu items and settings do, plus the label, icon and file-name rules of
 * SoundboardAdapter. The static helpers let other test classes reach a button by tab tag and
 * position and compare its left icon with a drawable resource.
 */
package com.nortetor.android.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainSoundboardTest
{
	private MainSoundboard soundboard;

	@Before
	public void setUp()
	{
		// setup runs the lifecycle through resume. The empty intent leaves both launch extras
		// false, so there is no toast and no icon download.
		soundboard = Robolectric.buildActivity(MainSoundboard.class, new Intent()).setup().get();
	}

	static Button button(MainSoundboard soundboard, String board, int position)
	{
		soundboard.getTabHost().setCurrentTabByTag(board);
		GridView grid = (GridView) soundboard.getTabHost().getCurrentView();
		// A null convertView makes the adapter build a new Button, so the button reflects the
		// settings at the time of the call.
		return (Button) grid.getAdapter().getView(position, null, grid);
	}

	static boolean hasIcon(Button button, int drawable)
	{
		// Index 0 is the left drawable. Constant states match for two loads of the same resource,
		// which object equality would not.
		return button.getCompoundDrawables()[0] != null && button.getCompoundDrawables()[0].getConstantState()
				== button.getResources().getDrawable(drawable).getConstantState();
	}

	private String string(int id)
	{
		return soundboard.getResources().getString(id);
	}

	@Test
	public void showsSevenBoardsOfCleanedButtons()
	{
		for (int i = 1; i <= 7; i++)
		{
			// Tags and labels run from board1 to board7, in tab order.
			ShadowTabHost.ShadowTabSpec tab = shadowOf(shadowOf(soundboard.getTabHost()).getSpecByTag("board" + i));
			assertEquals("board" + i, tab.getIndicatorLabel());
		}
		Button facebook = button(soundboard, "board1", 0);
		assertEquals("Visit us on Facebook", facebook.getText().toString());
		assertTrue(hasIcon(facebook, R.drawable.facebook_logo));
		assertEquals("Chocolate cake", button(soundboard, "board1", 2).getText().toString());
		Button credited = button(soundboard, "board5", 12);
		assertEquals("Grilled meat link", credited.getText().toString());
		assertTrue(hasIcon(credited, R.drawable.fan));
		Button spacer = button(soundboard, "board1", 25);
		assertEquals(Color.TRANSPARENT, spacer.getCurrentTextColor());
	}

	@Test
	public void tapPlaysTheButtonsOwnClip()
	{
		button(soundboard, "board1", 2).performClick();
		assertTrue(shadowOf(soundboard.soundPool).wasResourcePlayed(R.raw.mord_chocolate_cake));
		// The negative check shows that the tap played this button's own clip and not another one.
		assertTrue(!shadowOf(soundboard.soundPool).wasResourcePlayed(R.raw.mord_coffee_sweet));
	}

	@Test
	public void facebookOpensTheWebPageWithScreenSizeOrTheApp()
	{
		button(soundboard, "board1", 0).performClick();
		String url = shadowOf(soundboard).getNextStartedActivity().getData().toString();
		// With nothing resolving the app URL, the tap opens the web URL with &ht= and &wd=
		// appended.
		assertTrue(url, url.startsWith(string(R.string.fbnoappurl) + "&ht="));
		assertTrue(url, url.contains("&wd="));

		Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(string(R.string.fbappurl)));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.facebook.katana";
		info.activityInfo.name = "Page";
		// Registering a resolver for the app URL makes the app look installed, so the second tap
		// must start the app URL instead.
		shadowOf(soundboard.getPackageManager()).addResolveInfoForIntent(app, info);
		button(soundboard, "board1", 0).performClick();
		assertEquals(string(R.string.fbappurl), shadowOf(soundboard).getNextStartedActivity().getDataString());
	}

	@Test
	public void suggestOpensSuggestedWithTitleAndText()
	{
		button(soundboard, "board1", 1).performClick();
		Intent intent = shadowOf(soundboard).getNextStartedActivity();
		assertEquals(Suggested.class.getName(), intent.getComponent().getClassName());
		// The captured intent is replayed into a real Suggested, so the extras are checked as the
		// screen shows them.
		Suggested suggested = Robolectric.buildActivity(Suggested.class, intent).setup().get();
		assertEquals(string(R.string.suggest_title), suggested.getTitle().toString());
		assertEquals(string(R.string.suggestclips), ((TextView) suggested.findViewById(R.id.suggested_text)).getText().toString());
	}

	@Test
	public void menuOpensMoreAppsWithTheMarketButton()
	{
		RoboMenu menu = new RoboMenu(soundboard);
		soundboard.onCreateOptionsMenu(menu);
		// Items are indexed in the order onCreateOptionsMenu adds them: 0 is more apps, 1 is
		// settings.
		soundboard.onOptionsItemSelected(menu.getItem(0));
		Toot toot = Robolectric.buildActivity(Toot.class, shadowOf(soundboard).getNextStartedActivity()).setup().get();
		TextView note = (TextView) toot.findViewById(R.id.toot_text);
		assertEquals(string(R.string.more_apps), note.getText().toString());
		assertEquals(1, note.getUrls().length);
		Button store = (Button) toot.findViewById(R.id.view_apps);
		assertEquals(string(R.string.visitandroid), store.getText().toString());
		store.performClick();
		assertEquals(string(R.string.android_uri), shadowOf(toot).getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsFontSizeResizesButtonsWhenNextDrawn()
	{
		RoboMenu menu = new RoboMenu(soundboard);
		soundboard.onCreateOptionsMenu(menu);
		soundboard.onOptionsItemSelected(menu.getItem(1));
		Preferences preferences = Robolectric.buildActivity(Preferences.class,
				shadowOf(soundboard).getNextStartedActivity()).setup().get();
		for (String key : new String[] { "chkUpdate", "updates_interval", "frcUpdate" })
		{
			// Each key must exist in the preferences XML, or findPreference returns null.
			assertTrue(key, preferences.findPreference(key) != null);
		}
		float before = button(soundboard, "board1", 2).getTextSize();
		((EditTextPreference) preferences.findPreference("font_size")).setText("30");
		assertTrue(button(soundboard, "board1", 2).getTextSize() > before);
	}

	@Test
	public void versionComesFromTheManifest()
	{
		Version version = new Version(soundboard);
		assertEquals("V1.0.1", version.VersionNumber());
		assertTrue(!version.IsAmazon());
		assertEquals("1", version.revisionNumber());
	}

	@Test
	public void labelAndIconRules()
	{
		Soundboard board = new Soundboard(soundboard, "rules");
		// #Far maps to mord_rigb_fan_icon, #Mar to mord_rigb_icon, and an unknown prefix to no
		// icon. In every case the four prefix characters and the ~KT suffix never show in the
		// label.
		board.addSample("#FarBingo!~KT", R.raw.misc_bingo__pj);
		board.addSample("#MarNo cake, no cake", R.raw.misc_no_cake);
		board.addSample("#XyzUnknown prefix", R.raw.misc_ringtone);
		SoundboardAdapter adapter = new SoundboardAdapter(soundboard, board);
		GridView grid = new GridView(soundboard);
		Button far = (Button) adapter.getView(0, null, grid);
		assertEquals("Bingo!", far.getText().toString());
		assertTrue(hasIcon(far, R.drawable.mord_rigb_fan_icon));
		Button mar = (Button) adapter.getView(1, null, grid);
		assertEquals("No cake, no cake", mar.getText().toString());
		assertTrue(hasIcon(mar, R.drawable.mord_rigb_icon));
		Button unknown = (Button) adapter.getView(2, null, grid);
		assertEquals("Unknown prefix", unknown.getText().toString());
		assertNull(unknown.getCompoundDrawables()[0]);
		// Position 3 is past the three samples, and the adapter returns null rather than throwing.
		assertNull(adapter.getView(3, null, grid));
	}

	@Test
	public void fileNameFromTag()
	{
		SoundboardAdapter adapter = new SoundboardAdapter(soundboard, new Soundboard(soundboard, "tags"));
		// With the ¬ separator, the file name is the text between ¬ and |.
		assertEquals("mord_oh_margaret.ogg", adapter.getfilenamefromtag("#IntOh, Margaret\u00acmord_oh_margaret.ogg|3"));
		// Without ¬, the result is the text before " ~KT", with the prefix included.
		assertEquals("#FanBingo!", adapter.getfilenamefromtag("#FanBingo! ~KT|2131034112"));
		// getDLbuttontextfromtag keeps the text before ¬, with the prefix included.
		assertEquals("#IntOh, Margaret", adapter.getDLbuttontextfromtag("#IntOh, Margaret\u00acmord_oh_margaret.ogg|3"));
	}
}
