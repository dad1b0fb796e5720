/*
 * Shows the seven boards as tabs, each a two-column grid filled by a SoundboardAdapter, and plays
 * their sounds. Bundled clips share one SoundPool: prepare loads a clip and records the pool's id
 * under its resource id, and play looks that id up. A sample therefore sounds only after it was
 * prepared. Saved files play through one MediaPlayer that each playfile call replaces. Launch
 * extras can show a toast and start one Download per listed icon, and onDestroy releases both
 * players.
 */
package com.nortetor.android.reg;

import android.app.TabActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.Toast;

import com.nortetor.android.reg.board.Soundboard1;
import com.nortetor.android.reg.board.Soundboard2;
import com.nortetor.android.reg.board.Soundboard3;
import com.nortetor.android.reg.board.Soundboard4;
import com.nortetor.android.reg.board.Soundboard5;
import com.nortetor.android.reg.board.Soundboard6;
import com.nortetor.android.reg.board.Soundboard7;

import java.util.HashMap;
import java.util.Map;

public class MainSoundboard extends TabActivity
{
	private static final int MENU_MORE_APPS = 1;
	private static final int MENU_SETTINGS = 2;
	/**
	 * Package-visible so that tests can inspect it. It plays at most 4 sounds at once on the music
	 * stream.
	 */
	SoundPool soundPool;
	/**
	 * Maps a resource id to its SoundPool id. Preparing the same id again replaces the entry with
	 * a fresh load.
	 */
	private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		Soundboard[] boards = { new Soundboard1(this), new Soundboard2(this), new Soundboard3(this),
				new Soundboard4(this), new Soundboard5(this), new Soundboard6(this), new Soundboard7(this) };
		TabHost tabHost = getTabHost();
		// final so that the tab content factory can capture the board.
		for (final Soundboard board : boards)
		{
			// The board name is both the tab tag and its label, and tests select tabs by it.
			tabHost.addTab(tabHost.newTabSpec(board.getName()).setIndicator(board.getName())
					.setContent(new TabHost.TabContentFactory() {
						public View createTabContent(String tag) {
							GridView grid = new GridView(MainSoundboard.this);
							grid.setNumColumns(2);
							grid.setAdapter(new SoundboardAdapter(MainSoundboard.this, board));
							return grid;
						}
					}));
		}
		Intent intent = getIntent();
		if (intent.getBooleanExtra("displayclipball", false))
		{
			Toast.makeText(this, getResources().getString(R.string.clipballtext), Toast.LENGTH_LONG).show();
		}
		if (intent.getBooleanExtra("downloadicons", false))
		{
			// With no saved list, ParseXML returns an empty list and nothing starts. Each icon
			// gets its own Download and is saved under the icon name.
			for (String icon : new Web().ParseXML(this, "newclips", "icon"))
			{
				Intent download = new Intent(this, Download.class);
				download.putExtra("ClipName", icon);
				download.putExtra("SourceName", getResources().getString(R.string.downloadclipURI)
						+ getResources().getString(R.string.downloadclipsubfolder) + icon);
				download.putExtra("FileDesc", "icon");
				startActivity(download);
			}
		}
	}

	/**
	 * Loads a raw clip; the ids up to 3 are markers, not clips.
	 */
	public void prepare(Sample sample)
	{
		if (sample.getResId() > 3)
		{
			soundIds.put(sample.getResId(), soundPool.load(this, sample.getResId(), 1));
		}
	}

	public void play(Sample sample)
	{
		Integer soundId = soundIds.get(sample.getResId());
		// Null for marker ids and for clips never prepared, so taps on them are silent.
		if (soundId != null)
		{
			soundPool.play(soundId, 1, 1, 0, 0, 1);
		}
	}

	public void playfile(String path)
	{
		try
		{
			if (mediaPlayer != null)
			{
				// Releasing the previous player first keeps only one saved file playing.
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
		}
		catch (Exception e)
		{
			// On failure, mediaPlayer stays the new, unstarted player.
			Log.e("MainSoundboard", "Cannot play " + path + ": " + e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, MENU_MORE_APPS, 0, R.string.menu_more_apps);
		menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case MENU_MORE_APPS:
			startActivity(new Intent(this, Toot.class));
			return true;
		case MENU_SETTINGS:
			startActivity(new Intent(this, Preferences.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// soundPool is always created in onCreate, so it needs no null check here.
		soundPool.release();
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
		}
	}
}
