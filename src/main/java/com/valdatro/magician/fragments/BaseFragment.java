package com.valdatro.magician.fragments;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments (support library).
 */
public class BaseFragment extends Fragment {

	/**
	 * Passes an interaction of the fragment up to its host; fragments that talk to their host
	 * override it.
	 */
	public void onButtonPressed(Uri uri) {
	}
}
