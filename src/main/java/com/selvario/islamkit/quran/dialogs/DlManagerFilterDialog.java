/*
 * Lets the user choose one of three download manager filters with radio buttons, preselecting the
 * one passed to newInstance. DlManagerFilterRadioListener handles a change of selection and
 * DlManagerFilterClickListener handles the OK button; both receive this dialog and can reach the
 * host through listener.
 */
package com.selvario.islamkit.quran.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.selvario.islamkit.R;

public class DlManagerFilterDialog extends DialogFragment {

	/**
	 * The host activity, cast in onAttach; it is null after onDetach.
	 */
	OnFilterChangedListener listener;
	private int filterType;

	public static DlManagerFilterDialog newInstance(int filterType) {
		DlManagerFilterDialog fragment = new DlManagerFilterDialog();
		fragment.setStyle(STYLE_NO_TITLE, 0);
		Bundle bundle = new Bundle();
		bundle.putInt("filterType", filterType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Bundle.getInt returns 0 for a missing key, and the switch below treats 0 like filter
			// type 1.
			this.filterType = getArguments().getInt("filterType");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.quran_dl_manager_filter_dialog, container, false);

		RadioGroup radioGrp = (RadioGroup) view.findViewById(R.id.radioGroup);
		radioGrp.setOnCheckedChangeListener(new DlManagerFilterRadioListener(this));

		Button okbtn = (Button) view.findViewById(R.id.okBtn);
		okbtn.setOnClickListener(new DlManagerFilterClickListener(this));

		// preselect the radio button of the current filter type
		switch (this.filterType) {
		case 1:
			radioGrp.check(R.id.radioButton);
			break;
		case 2:
			radioGrp.check(R.id.radioButton2);
			break;
		case 3:
			radioGrp.check(R.id.radioButton3);
			break;
		// Any value outside 1 to 3, such as 0 or 4, preselects the first radio button.
		default:
			radioGrp.check(R.id.radioButton);
		}

		return view;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			// An activity that does not implement OnFilterChangedListener fails here with a
			// ClassCastException naming it.
			listener = (OnFilterChangedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInterationListerner");
		}
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

}
