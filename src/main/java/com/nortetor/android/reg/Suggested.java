/*
 * Shows a message screen from the suggested layout and makes any links that Linkify.ALL finds in
 * the text clickable. OK sets RESULT_OK and finishes, so a caller that started it for a result can
 * continue.
 */
package com.nortetor.android.reg;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a title and a text (extras "Title" and "Text") until OK is pressed.
 */
public class Suggested extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggested);
		setTitle(getIntent().getStringExtra("Title"));
		TextView textView = (TextView) findViewById(R.id.suggested_text);
		textView.setText(getIntent().getStringExtra("Text"));
		Linkify.addLinks(textView, Linkify.ALL);
		findViewById(R.id.suggested_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
