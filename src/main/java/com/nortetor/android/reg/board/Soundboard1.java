/*
 * Builds the first board: the constructor passes the host MainSoundboard and the key "board1" to
 * Soundboard, then initialize feeds one clip after another to addSample as a label plus an int.
 * Most entries pass an R.raw resource id. The first two and one "#Int" entry pass the small
 * literals 1, 2 and 3 instead. The list closes with addDLSample and four single-space entries.
 */
package com.nortetor.android.reg.board;

import com.nortetor.android.reg.MainSoundboard;
import com.nortetor.android.reg.R;
import com.nortetor.android.reg.Soundboard;

public class Soundboard1 extends Soundboard
{
	public Soundboard1(MainSoundboard context)
	{
		super(context, "board1");

		// Java finishes the superclass constructor first, so every addition here runs against a
		// base that already holds the context and key.
		initialize();
	}

	private void initialize()
	{
		addSample("#REGVisit us on Facebook", 1);
		addSample("#MarSuggest new clips...", 2);
		addSample("Chocolate cake", R.raw.mord_chocolate_cake);
		addSample("Coffee...Sweet!", R.raw.mord_coffee_sweet);
		addSample("Don't mean to brag", R.raw.mord_dont_mean_to_brag);
		addSample("Fistpump!", R.raw.mord_fistpump);
		addSample("Funny internet videos!", R.raw.mord_funny_internet_videos);
		addSample("Got some chips", R.raw.mord_got_some_chips);
		addSample("Humus!", R.raw.mord_humus);
		addSample("Let's quit", R.raw.mord_lets_quit);
		addSample("Mustache cash stash", R.raw.mord_mustache_cash_stash);
		addSample("Pull that greasy pig out", R.raw.mord_pull_that_greasy_pig_out);
		addSample("So cheesy", R.raw.mord_so_cheesy);
		addSample("We're gonna party!", R.raw.mord_were_gonna_party);
		addSample("Whatever, just trying to help", R.raw.mord_whatever_just_trying_to_help);
		addSample("Yeauh", R.raw.mord_yeauh);
		addSample("Dude, you're allergic to eggs", R.raw.mord_dude_youre_allergic_to_eggs);
		addSample("Hey, Benson", R.raw.mord_hey_benson);
		addSample("The combined intelligence", R.raw.mord_they_have_the_combined_intelligence);
		addSample("You know who else has", R.raw.mord_you_know_who_else_has_a_gap);
		addSample("Do me a solid", R.raw.mord_do_me_a_solid);
		addSample("#IntOh, Margaret\u00acmord_oh_margaret.ogg", 3);
		// The board's own getName() result and "clip" go to addDLSample, placed after every fixed
		// clip.
		addDLSample(getName(), "clip");
		// Each of these four closing entries passes a single-space label with 0 instead of a
		// resource id.
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
	}
}
