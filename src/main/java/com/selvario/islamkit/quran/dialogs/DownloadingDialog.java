/*
 * Shows download progress received from the default EventBus and lets the user hide the dialog or
 * stop the download. Each DownloadProgress event moves the progress bar, and a percent of 100 or
 * more dismisses the dialog. Stopping posts a DownloadQueue command on the same bus and then
 * dismisses.
 */
package com.selvario.islamkit.quran.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.services.DownloadProgress;
import com.selvario.islamkit.quran.services.DownloadQueue;
import com.daimajia.numberprogressbar.NumberProgressBar;

import de.greenrobot.event.EventBus;

public class DownloadingDialog extends DialogFragment {

	/**
	 * The shared default bus, so progress events posted elsewhere reach this dialog and the stop
	 * command reaches any subscriber on it.
	 */
	EventBus eventBus = EventBus.getDefault();
	private NumberProgressBar progressBar;

	public static DownloadingDialog newInstance() {
		DownloadingDialog fragment = new DownloadingDialog();
		fragment.setStyle(STYLE_NO_TITLE, 0);
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with eventBus.unregister(this) in onDestroy, so events can arrive while no view exists.
		eventBus.register(this);
	}

	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.quran_download_dialog, container, false);
		progressBar = (NumberProgressBar) view.findViewById(R.id.download_progress_bar);

		Button hideBtn = (Button) view.findViewById(R.id.hideBtn);
		hideBtn.setOnClickListener(new DownloadingHideListener(this));

		Button stopBtn = (Button) view.findViewById(R.id.stopBtn);
		stopBtn.setOnClickListener(new DownloadingStopListener(this));

		return view;
	}

	/**
	 * Hides the dialog; the download goes on and the dialog still closes itself at 100.
	 */
	public void hide() {
		getDialog().hide();
	}

	/**
	 * Stops the download (DownloadQueue count 6) and closes the dialog.
	 */
	public void cancelDownload() {
		DownloadQueue downloadQueue = new DownloadQueue();
		downloadQueue.command = 6;
		eventBus.post(downloadQueue);
		dismiss();
	}

	/**
	 * greenrobot EventBus delivers to methods named onEventMainThread on the main thread, so
	 * updating the view here is allowed.
	 */
	public void onEventMainThread(DownloadProgress event) {
		updateProgress(event.getPercent());
	}

	private void updateProgress(int progress) {
		// The bar is null until onCreateView runs, so an early event skips the bar but can still
		// dismiss the dialog.
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
		// close the dialog once the download is complete
		if (progress >= 100) {
			// Values above 100 also dismiss, because the percent is not clamped before this check.
			dismiss();
		}
	}


}
