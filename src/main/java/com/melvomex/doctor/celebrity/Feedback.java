package com.melvomex.doctor.celebrity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Bug report screen opened from the rating dialog. Send hands the text to a mail app; an empty
 * text sends nothing.
 */
public class Feedback extends Activity {
	EditText feedbacktext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		feedbacktext = (EditText) findViewById(R.id.feedbacktext);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	/**
	 * Trimming first means text made only of spaces or newlines counts as empty, so it shows the
	 * toast and opens no mail app.
	 */
	public void send() {
		String text = feedbacktext.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// ACTION_SENDTO with a bare mailto: URI offers only apps that handle mail; the subject is
		// Settings.AppName and the body is the trimmed text.
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		i.putExtra(Intent.EXTRA_SUBJECT, Settings.AppName);
		i.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(i);
	}
}
