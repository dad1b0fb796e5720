/*
 * Holds one board's name and its samples in insertion order. addDLSample appends one entry with id
 * 3 for each matching tag of the saved clip list. getSamples returns the live list, not a copy, so
 * changes made through it show in the board.
 */
package com.nortetor.android.reg;

import java.util.ArrayList;
import java.util.List;

public class Soundboard
{
	private final MainSoundboard context;
	private final String name;
	private final List<Sample> samples = new ArrayList<Sample>();

	public Soundboard(MainSoundboard context, String name)
	{
		this.context = context;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public List<Sample> getSamples()
	{
		return samples;
	}

	public void addSample(String name, int resId)
	{
		samples.add(new Sample(name, resId));
	}

	/**
	 * Adds each tag of the element from the downloaded clip list as a downloadable clip (id 3).
	 */
	public void addDLSample(String element, String tag)
	{
		for (String clip : new Web().ParseXML(context, element, tag))
		{
			addSample(clip, 3);
		}
	}
}
