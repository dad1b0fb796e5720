package com.nortetor.android.reg.board;

import com.nortetor.android.reg.MainSoundboard;
import com.nortetor.android.reg.R;
import com.nortetor.android.reg.Soundboard;

public class Soundboard7 extends Soundboard
{
	public Soundboard7(MainSoundboard context)
	{
		super(context, "board7");
		
		// Called once super(...) returns, so the base already holds the context and key.
		initialize();
	}
	
	private void initialize()
	{
		addSample("#MarHmm hmm hmm", R.raw.misc_hmmm_hmmm_hmmm);
		addSample("#MarOooooohhh!", R.raw.misc_ooooooohhhh);
		addSample("#MarUsing our power in your", R.raw.misc_using_our_power_in_your_face);
		addSample("#MisWhat are you?", R.raw.hi5g_what_are_you);
		addSample("#MisIf he goes, I go too", R.raw.hi5g_if_he_goes_i_go_too);
		addSample("Ello guv'nor", R.raw.misc_ello_guvnor);
		addSample("#MarRingtone", R.raw.misc_ringtone);
		addSample("Summertime lovin'", R.raw.misc_summertime_lovin);
		addSample("Alpha-Dog", R.raw.misc_childish_gambino);
		addSample("#BliBlitz Comet", R.raw.misc_blitz_comet);
		addSample("Sensei, I think somebody", R.raw.misc_sensei_i_think_somebody);
		addSample("#FarModelling modelling~Avery Cole", R.raw.misc_modelling_modelling__sophia_urbina);
		addSample("#FanStep off!~Parker Wade", R.raw.misc_step_off__jose_a_labrado);
		// This "#Far" label has a "~" part even though its resource name carries no trailing
		// suffix.
		addSample("#FarPick up the phone, Skips~Reese Hart", R.raw.misc_pick_up_the_phone_skips);
		addSample("#IntAw Snap!\u00acmisc_aw_snap.ogg", 3);
		addSample("#IntParty Tonight\u00acmisc_party_tonight.ogg", 3);
		addSample("#IntHumus (full)\u00acmisc_humus_full.ogg", 3);
		addSample("#FanOpening credits music~Emery Lane", R.raw.misc_opening_credits);
		addSample("#FarPut the hurt on him~Blake Ford", R.raw.misc_put_the_hurt_on_him__miz_khalifa);
		addSample("#FarScary movies~Skyler Moss", R.raw.misc_scary_movies_jamir_idk_green);
		addSample("#FarBingo!~KT", R.raw.misc_bingo__pj);
		addSample("#FarMilk... cereal... combine~Logan Price", R.raw.misc_milk_cereal_combine__izzy_cossio);
		addSample("#FarFree cake, free cake~Dana Cross, Elliot, and Rowan", R.raw.misc_free_cake);
		addSample("#MarNo cake, no cake", R.raw.misc_no_cake);
		addSample("All day, every day", R.raw.misc_all_day_every_day);
		addSample("#ThoWait, you guys are getting", R.raw.misc_you_guys_are_getting_paid);
		// Sends getName() and "clip" to addDLSample after all fixed clips.
		addDLSample(getName(), "clip");
		// Four entries with a single-space label and 0 finish the board.
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
		addSample(" ", 0);
	}
}
