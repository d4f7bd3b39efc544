/*
 * Callback interface whose single method receives a BackHandledFragment.
 */
package com.galvotia.bolonggame.ui;

import com.galvotia.bolonggame.widget.BackHandledFragment;

public interface BackHandledFragmentCallback {

	public void handleBack(BackHandledFragment fragmet);
}
