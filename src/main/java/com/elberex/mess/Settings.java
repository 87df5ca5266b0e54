/*
 * Shows a settings screen with two checkboxes that turn click sounds and music on or off, storing
 * each choice as a boolean in preferences under Utils.PREFERENCES. onCreate reads the stored
 * values, defaulting to true, prepares one MediaPlayer from an asset for the click sound, and
 * attaches the listeners. The cached sound flag decides whether any click plays that player, which
 * onDestroy releases.
 */
package com.elberex.mess;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elberex.mess.tools.Utils;

import java.io.IOException;

public class Settings extends Activity implements View.OnClickListener {
	private TextView settings;
	private ImageButton button_back;
	private MediaPlayer click_sound;
	private boolean sound;
	private CheckBox checkbox_sounds, checkbox_music;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				Utils.FONT_TTF);
		settings = findViewById(R.id.settings);
		settings.setTypeface(typeface);

		button_back = findViewById(R.id.button_back);
		button_back.setOnClickListener(this);

		// Cached copy of the sounds preference that every click handler checks; the sounds
		// checkbox listener keeps it in step with what it writes.
		sound = AndroidUtils.PrefReadBool(Settings.this, Utils.PREFERENCES, Utils.SOUNDS, true);
		// A failure to open or prepare the asset is only printed, so the screen still opens.
		try {
			click_sound = new MediaPlayer();
			AssetFileDescriptor click_file = getAssets().openFd(
					Utils.SOUND_CLICK);
			click_sound.setDataSource(click_file.getFileDescriptor(),
					click_file.getStartOffset(), click_file.getLength());
			// The descriptor can be closed here because the player no longer needs it once
			// setDataSource returns.
			click_file.close();
			click_sound.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}

		checkbox_sounds = findViewById(R.id.checkbox_sounds);
		checkbox_sounds.setTypeface(typeface);
		checkbox_sounds
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						sound = isChecked;
						AndroidUtils.PrefWriteBool(Settings.this, Utils.PREFERENCES,
								Utils.SOUNDS, isChecked);
					}
				});
		// A click toggles the box before this runs, so sound already holds the new value: turning
		// sounds on plays the click, turning them off stays silent.
		checkbox_sounds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sound)
					click_sound.start();
			}
		});
		// Listeners are attached first, so if restoring the stored value changes the box, the
		// change listener runs and writes that same value back.
		checkbox_sounds.setChecked(AndroidUtils.PrefReadBool(this, Utils.PREFERENCES, Utils.SOUNDS, true));

		checkbox_music = findViewById(R.id.checkbox_music);
		checkbox_music.setTypeface(typeface);
		checkbox_music
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only the preference is written; this screen plays no music itself.
						AndroidUtils.PrefWriteBool(Settings.this, Utils.PREFERENCES,
								Utils.MUSIC, isChecked);
					}
				});
		checkbox_music.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sound)
					click_sound.start();
			}
		});
		checkbox_music.setChecked(AndroidUtils.PrefReadBool(this, Utils.PREFERENCES, Utils.MUSIC, true));
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener.
		if (v == button_back) {
			if (sound)
				click_sound.start();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the native player, which only this activity's handlers use.
		click_sound.release();
		super.onDestroy();
	}
}
