/*
 * Builds the "board4" board by passing the host MainSoundboard and the key to Soundboard, then
 * adding clips in order through addSample. Every entry uses an R.raw resource id. Labels tagged
 * "#Fan" put "~" between the caption and trailing text, and one such label names two people after
 * it. An untagged clip sits between the tagged ones. As on the other boards, addDLSample and four
 * blank entries end the list.
 */
package com.nortetor.android.reg.board;

import com.nortetor.android.reg.MainSoundboard;
import com.nortetor.android.reg.R;
import com.nortetor.android.reg.Soundboard;

public class Soundboard4 extends Soundboard
{
	public Soundboard4(MainSoundboard context)
	{
		super(context, "board4");
		
		// Called once super(...) has run, so the base already holds the context and key when
		// entries are added.
		initialize();
	}
	
	private void initialize()
	{
		addSample("My mom!", R.raw.musc_my_mom);
		// A separate resource from the one above, so both "My mom" variants appear as distinct
		// entries.
		addSample("My mom (extended)", R.raw.musc_extended_my_mom);
		addSample("Looks like a bucket", R.raw.musc_looks_like_a_bucket);
		addSample("Takes more than expired soda", R.raw.musc_takes_more_than_expired_soda);
		addSample("Are you firing me, bro?", R.raw.musc_are_you_firing_me_bro);
		addSample("Excuse me, I said", R.raw.musc_excuse_me_i_said);
		addSample("Good evening everyone", R.raw.musc_good_evening_everyone);
		addSample("Ever been to Wing Kingdom?", R.raw.musc_havent_you_ever_been_to_wing_kingdom);
		addSample("It's buffalo sauce, smell it", R.raw.musc_its_buffalo_sauce_smell_it);
		addSample("Other people's messes", R.raw.musc_other_peoples_messes);
		addSample("That's not mine", R.raw.musc_thats_not_mine);
		addSample("That was really cool, bro", R.raw.musc_that_was_really_cool_bro);
		addSample("Weighed about 300 pounds", R.raw.musc_weighed_about_300_pounds);
		addSample("You better watch who you're", R.raw.musc_you_better_watch_who_youre_accusing_bro);
		addSample("Those are losers baby", R.raw.musc_those_are_losers_baby);
		addSample("My mom's closet?", R.raw.musc_my_moms_closet);
		addSample("No can do", R.raw.musc_no_can_do);
		addSample("Someone needs some supervision", R.raw.musc_someone_needs_some_supervision);
		addSample("That's not even a picture", R.raw.musc_thats_not_even_a_picture);
		addSample("#FanDudes, take my picture~Chris Dale and Morgan Hill", R.raw.musc_dudes_take_my_picture);
		addSample("#FanFistpump! Let's do it!~Taylor Quinn", R.raw.musc_fistpump_lets_do_it);
		// Untagged, so this clip lacks the "#Fan" prefix and "~" part of the entries around it.
		addSample("That's right, ladies", R.raw.musc_thats_right_ladies);
		addSample("#FanCheck that grammar, bro~Casey Brook", R.raw.musc_check_that_grammar_bro__joenmirza_toledo);
		addSample("#FanIs that one-cheek wonder?~Drew Fields", R.raw.musc_is_that_the_one_cheek_wonder__errol_thompson);
		// Hands getName() and "clip" to addDLSample, after every fixed clip.
		addDLSample(getName(), "clip");
		// Each of these four entries passes a single-space label and 0 where other entries give an
		// R.raw id.
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
	}
}
