package com.selvario.islamkit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvario.islamkit.quran.services.PlaybackState;

import de.greenrobot.event.EventBus;

/**
 * A placeholder fragment containing a simple view.
 */
public class MainActivityFragment extends Fragment {
	/**
	 * Null until onCreateView runs; every handler below checks it first, so any state or event
	 * that arrives earlier is dropped without an error.
	 */
	private TextView statusText;
	private EventBus eventBus = EventBus.getDefault();

	public MainActivityFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.registerSticky(this);
	}

	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (statusText != null) {
			PlaybackState playbackState = eventBus.getStickyEvent(PlaybackState.class);
			if (playbackState != null) {
				if (playbackState.isPlaying) {
					statusText.setText("Audio is playing: " + playbackState.sura + "-" + playbackState.ayat);
				}
				else if (playbackState.isPaused)
					statusText.setText("Audio is paused");
				// The repeating note is added after the playing or paused text, so this check must
				// stay last. With neither of those flags set, it is added to whatever text was
				// already shown, unless that text already ends with it.
				if (playbackState.isRepeating && !statusText.getText().toString().endsWith(" | Audio is repeating"))
					statusText.setText(statusText.getText().toString() + " | Audio is repeating");
				return;
			}
			// Shown only when no PlaybackState is returned. A state with no flag set returns early
			// and leaves the old text.
			statusText.setText("No audio state found");
		}
	}

	/**
	 * isEnded wins and shows "Audio ended". Otherwise playing is checked after paused, so it
	 * overwrites it, and repeating is added last, once.
	 */
	public void onEvent(PlaybackState playbackState) {
		if (statusText != null) {
			if (playbackState.isEnded)
				statusText.setText("Audio ended");
			else {
				if (playbackState.isPaused)
					statusText.setText("Audio paused");
				if (playbackState.isPlaying)
					statusText.setText("Audio is playing: " + playbackState.sura + "-" + playbackState.ayat);
				if (playbackState.isRepeating && !statusText.getText().toString().endsWith(" | Audio is repeating"))
					statusText.setText(statusText.getText().toString() + " | Audio is repeating");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.quran_fragment_main, container, false);

		statusText = (TextView) rootView.findViewById(R.id.textview1);
		Button selectSurasBtn = (Button) rootView.findViewById(R.id.button);

		Button testRepeatBtn = (Button) rootView.findViewById(R.id.button2);

		Button randomPlayBtn = (Button) rootView.findViewById(R.id.button3);

		Button continueBtn = (Button) rootView.findViewById(R.id.button4);

		Button testAr = (Button) rootView.findViewById(R.id.button5);

		Button playSinglePlayBtn = (Button) rootView.findViewById(R.id.button6);
		return rootView;
	}

}
