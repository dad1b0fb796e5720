/*
 * Parses newclips.xml from the save folder with the standard DOM parser and reads the file again
 * on every call. Tags are matched at any depth below each element, in document order. Failures are
 * logged at debug level, and entries added before a failure stay in the result.
 */
package com.nortetor.android.reg;

import android.content.Context;
import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class Web
{
	/**
	 * Reads the clip list in the save folder. Returns the text of each tag inside each element
	 * (the root counts), or for the tag "getcount" one entry: the number of elements. A missing
	 * or unreadable list gives an empty list.
	 */
	public ArrayList<String> ParseXML(Context context, String element, String tag)
	{
		ArrayList<String> result = new ArrayList<String>();
		// No separator is added, so savefolder must end with one.
		File file = new File(context.getResources().getString(R.string.savefolder) + "newclips.xml");
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			NodeList elements = doc.getElementsByTagName(element);
			// Checked after parsing, so a missing list gives an empty list, not "0".
			if (tag.equals("getcount"))
			{
				result.add(Integer.toString(elements.getLength()));
				return result;
			}
			for (int i = 0; i < elements.getLength(); i++)
			{
				NodeList tags = ((Element) elements.item(i)).getElementsByTagName(tag);
				for (int j = 0; j < tags.getLength(); j++)
				{
					result.add(tags.item(j).getTextContent());
				}
			}
		}
		catch (Exception e)
		{
			Log.d("Web", "Cannot read " + file + ": " + e);
		}
		return result;
	}
}
