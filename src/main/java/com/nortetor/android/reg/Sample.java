/*
 * An immutable pair of label and id, and MainSoundboard keys its sound pool on the id.
 */
package com.nortetor.android.reg;

/**
 * One button of a board. Ids 0 (blank), 1 (Facebook), 2 (suggest) and 3 (downloadable) are
 * markers; any other id is an R.raw clip.
 */
public class Sample
{
	private final String name;
	private final int resId;

	public Sample(String name, int resId)
	{
		this.name = name;
		this.resId = resId;
	}

	public String getName()
	{
		return name;
	}

	public int getResId()
	{
		return resId;
	}
}
