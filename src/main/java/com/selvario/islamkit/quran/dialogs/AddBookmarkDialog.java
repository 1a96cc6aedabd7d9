/*
 * Shows a dialog for adding or editing a note on one ayat and hands the result to the hosting
 * context. When newInstance is given a bookmark, the dialog opens in editing mode with the sura
 * and ayat picker hidden and the bookmark's text preloaded. Without one, a start seek bar picks a
 * sura and an end seek bar picks an ayat within it, and each change refreshes the excerpt and any
 * stored note. Sura metadata comes from QuranDataManager and ayat text from a QuranDatabase opened
 * in onCreate and closed in onDestroyView. Separate listener classes receive this dialog and call
 * its package-level fields and methods.
 */
package com.selvario.islamkit.quran.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.database.QuranDatabase;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Bookmark;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.parceler.Parcels;

public class AddBookmarkDialog extends DialogFragment {


	@Bind(R.id.llSumup)
	LinearLayout llSumup;

	@Bind(R.id.llTopCommands)
	LinearLayout llTopCommands;

	@Bind(R.id.startTxt)
	TextView startTxt;

	@Bind(R.id.startSeekbar)
	DiscreteSeekBar startSeekbar;

	@Bind(R.id.startPlusBtn)
	Button startPlusBtn;

	@Bind(R.id.startMinusBtn)
	Button startMinusBtn;

	@Bind(R.id.endTxt)
	TextView endTxt;

	@Bind(R.id.endSeekbar)
	DiscreteSeekBar endSeekbar;

	@Bind(R.id.endPlusBtn)
	Button endPlusBtn;

	@Bind(R.id.endMinusBtn)
	Button endMinusBtn;

	@Bind(R.id.startExcerptTxt)
	TextView arabicExcerptTxt;

	@Bind(R.id.endExcerptTxt)
	TextView transcriptExcerptTxt;

	@Bind(R.id.noteTitleTxt)
	TextView noteTitleTxt;

	@Bind(R.id.noteEditTxt)
	EditText noteEdit;

	@Bind(R.id.cancelBtn)
	Button cancelBtn;

	@Bind(R.id.okBtn)
	Button okBtn;


	/**
	 * Set from the host context in onAttach and cleared in onDetach, so it is null while the
	 * fragment is detached.
	 */
	BookmarkSaveListener listener;
	private boolean editing;
	private QuranDatabase ayatRepository;

	private Bookmark bookmark;

	private Surah[] suras;
	/**
	 * Ayats of the sura chosen on the start bar, reloaded by updateEndRange. currentAyat is the
	 * one picked on the end bar, or in editing mode one built from the bookmark.
	 */
	Ayat[] ayats;
	Ayat currentAyat;

	private QuranDataManager bookmarkManager;


	public static AddBookmarkDialog newInstance(Bookmark bookmark) {
		AddBookmarkDialog fragment = new AddBookmarkDialog();
		fragment.setStyle(STYLE_NO_TITLE, 0);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bookmark", Parcels.wrap(bookmark));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			bookmark = Parcels.unwrap(getArguments().getParcelable("bookmark"));
			// A null unwrapped bookmark leaves editing false, so the dialog opens in picker mode.
			if (bookmark != null) {
				editing = true;
				// Only the sura and ayat numbers are known here. The empty text is not shown,
				// because editing mode fills the note from the bookmark instead.
				currentAyat = new Ayat(bookmark.getSurah(), bookmark.getAyah(), "");
				QuranUtils.logDebug("currentAyat = " + currentAyat);
			}
		}

		bookmarkManager = QuranDataManager.getInstance(getActivity());
		suras = bookmarkManager.getSurahs();
		ayatRepository = new QuranDatabase(getActivity());
		ayatRepository.openDatabase();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.quran_addbookmark_dialog, container, false);
		ButterKnife.bind(this, view);

		try {
			// If the font cannot be loaded, the exception is swallowed and the Arabic excerpt
			// keeps its default typeface.
			Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/1.ttf");
			arabicExcerptTxt.setTypeface(face);
		} catch (Exception err) {
		}

		if (!editing) {
			llSumup.setVisibility(View.VISIBLE);
			llTopCommands.setVisibility(View.VISIBLE);
			setupSeekbars();

			setupButtons();
		} else {
			llSumup.setVisibility(View.GONE);
			llTopCommands.setVisibility(View.GONE);
			// Editing mode relies on onCreate having set both currentAyat and bookmark, which
			// happens only when a bookmark was passed in.
			noteTitleTxt.setText(getString(R.string.sura_x_ayat_x, currentAyat.getSura(), currentAyat.getAyat()));
			noteEdit.setText(bookmark.getText());
		}

		cancelBtn.setOnClickListener(new AddBookmarkCancelListener(this));
		okBtn.setOnClickListener(new AddBookmarkSaveListener(this));

		return view;
	}

	private void setupSeekbars() {
		int maxrange = suras.length;

		startSeekbar.setMin(1);
		startSeekbar.setMax(maxrange);
		startSeekbar.setIndicatorPopupEnabled(false);

		// updateEndRange must run before any ayat is displayed. It loads ayats and sets the end
		// bar's maximum to the sura's ayah count, and updateAyatDisplay indexes into ayats, which
		// is null until then.
		endSeekbar.setMin(1);

		//Initial
		updateEndRange();

		endSeekbar.setIndicatorPopupEnabled(false);

		startSeekbar.setOnProgressChangeListener(new AddBookmarkRangeSeekListener(this));
		endSeekbar.setOnProgressChangeListener(new AddBookmarkEndSeekListener(this));

		startSeekbar.setProgress(1);
		endSeekbar.setProgress(1);

	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here because getDialog returns the dialog only once it has been created.
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	}

	private void setupButtons() {
		startPlusBtn.setOnClickListener(new AddBookmarkStartIncrementListener(this));
		startMinusBtn.setOnClickListener(new AddBookmarkStartDecrementListener(this));
		endPlusBtn.setOnClickListener(new AddBookmarkEndIncrementListener(this));
		endMinusBtn.setOnClickListener(new AddBookmarkEndDecrementListener(this));
	}

	final void updateAyatDisplay() {
		int startProgress = startSeekbar.getProgress();
		int endProgress = endSeekbar.getProgress();

		// the seekbar position is used as index directly only for suras with a bismillah entry
		boolean hasBismillah = bookmarkManager.hasBismillah(startProgress);
		// Example: with the end bar at 1, a sura with a bismillah entry reads ayats[1] and one
		// without reads ayats[0]. hasBismillah is given the start bar position.
		if (!hasBismillah) {
			endProgress = endProgress - 1;
		}

		this.currentAyat = ayats[endProgress];

		endTxt.setText(getString(R.string.ayat) + " " + (currentAyat.getAyat()));
		arabicExcerptTxt.setText(currentAyat.getText());
		transcriptExcerptTxt.setText(currentAyat.getNote());
		noteTitleTxt.setText(getString(R.string.sura_x_ayat_x, currentAyat.getSura(), currentAyat.getAyat()));

		// A bookmark already stored for this ayat fills the note. Otherwise the note is cleared,
		// so text typed for a previous ayat does not carry over.
		Bookmark foundBookmark = bookmarkManager.getBookmarkForAyat(currentAyat);
		if (foundBookmark != null) {
			noteEdit.setText(foundBookmark.getText());
		} else {
			noteEdit.setText("");
		}
	}

	final void updateEndRange() {
		int startProgress = startSeekbar.getProgress();
		// The start bar runs from 1 to suras.length, so position p selects suras[p - 1]; for
		// example, position 1 gives the first entry.
		Surah sura = suras[startProgress - 1];

		this.ayats = ayatRepository.getSuraAyats(sura.getNumber());

		startTxt.setText(sura.getNumber() + "-" + sura.getNameEnglish());
		endSeekbar.setMax(sura.getAyahCount());

		updateAyatDisplay();
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		try {
			listener = (BookmarkSaveListener) context;
		} catch (ClassCastException e) {
			// The host must implement BookmarkSaveListener. Any other context fails at attach time
			// with a ClassCastException naming that context.
			throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onDestroyView() {
		if (ayatRepository != null) {
			ayatRepository.close();
		}
		super.onDestroyView();
	}

}
