package com.galvotia.bolonggame.widget;

import android.support.v4.app.Fragment;

import com.galvotia.bolonggame.ui.BackHandledFragmentCallback;

/**
 * A fragment that may take the back key. When it starts it tells its activity, if that is a
 * BackHandledFragmentCallback, that it is the one to ask.
 */
public abstract class BackHandledFragment extends Fragment {

	/** True if the fragment used the back key. */
	public abstract boolean onBackPressed();

	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() instanceof BackHandledFragmentCallback) {
			((BackHandledFragmentCallback) getActivity()).handleBack(this);
		}
	}
}
