/*
 * Builds the "board2" board by handing the host MainSoundboard and that key to Soundboard, then
 * listing clips through addSample. Every entry here pairs a label with an R.raw resource id; none
 * uses the literal ints seen on other boards. Labels tagged "#Fan" carry a "~" after the caption,
 * followed by extra text. The list ends like the other boards, with one addDLSample call and four
 * blank entries.
 */
package com.nortetor.android.reg.board;

import com.nortetor.android.reg.MainSoundboard;
import com.nortetor.android.reg.R;
import com.nortetor.android.reg.Soundboard;

public class Soundboard2 extends Soundboard
{
	public Soundboard2(MainSoundboard context)
	{
		super(context, "board2");
		
		// Must follow super(...), which Java enforces, so the entries are added once the base
		// holds the context and key.
		initialize();
	}

	private void initialize()
	{
		addSample("Humus!", R.raw.rigby_humus);
		addSample("Hmmm Hmmm Hmmm I showed him", R.raw.rigb_i_showed_him);
		addSample("Old school soda", R.raw.rigb_old_school_soda);
		addSample("Send them to the moon", R.raw.rigb_send_them_to_the_moon);
		addSample("Stop talking!", R.raw.rigb_stop_talking);
		addSample("I'd like to find whoever did this", R.raw.rigb_id_like_to_find_whoever_did_this);
		addSample("Oh man, what are we gonna do?", R.raw.rigb_oh_man_what_are_gonna_do);
		addSample("Dude, we have to win that hat", R.raw.rigb_dude_we_have_to_win_that_hat);
		addSample("Ah c'mon", R.raw.rigb_ah_cmon);
		addSample("Don't come crying to me", R.raw.rigb_dont_come_crying_to_me);
		addSample("Shoveaboo!", R.raw.rigb_shoveaboo);
		addSample("Eggscellent challenge", R.raw.rigb_ill_have_the_eggscellent_challenge);
		addSample("You won the hat for me", R.raw.rigb_you_won_the_hat_for_me);
		addSample("You know it!", R.raw.rigb_you_know_it);
		addSample("You're wrong", R.raw.rigb_youre_wrong);
		addSample("Woohoo! We did it!", R.raw.rigb_woohoo_we_did_it);
		addSample("I thought if I ate really fast", R.raw.rigb_i_thought_if_i_ate_really_fast);
		addSample("Bet you think we're pretty cool", R.raw.rigb_bet_you_think_were_pretty_cool_huh);
		addSample("Clothes in the garbage", R.raw.rigb_clothes_in_the_garbage);
		addSample("Those guys are turds", R.raw.rigb_those_guys_are_turds);
		addSample("Hamboning!", R.raw.rigb_hamboning);
		addSample("Benson's gonna drop his balls", R.raw.rigb_bensons_gonna_drop_his_balls);
		// The "~" divides the "#Fan" caption from the text after it.
		addSample("#FanHis junk mail?~Alex Rivers", R.raw.rigb_his_junk_mail__janette_dominguez);
		// After the "~" this label holds an HTML img tag rather than plain text, so whatever reads
		// the part after "~" receives markup here.
		addSample("#FanTalking about their feelings~<img src=\"http://fansite.example/img/rssicon72.png\">", R.raw.rigb_talk_about_their_feelings);
		// The board's getName() and "clip" go to addDLSample after the last fixed clip.
		addDLSample(getName(), "clip");
		// These four entries pass a single-space label with 0 in place of an R.raw id.
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
	}
}
