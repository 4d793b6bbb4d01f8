/*
 * Runs the select-character panel's init() on an AsyncTask worker thread. Once init() returns, the
 * task marks the panel as started and finishes with a constant "success" result.
 */
package com.vellatra.util;

import android.os.AsyncTask;

import com.vellatra.panel.SelectCharacterPanelZwei;

public class InitSelectCharacterAsyncTask extends AsyncTask<Integer, Void, String> { 
	
	SelectCharacterPanelZwei panel;
	public InitSelectCharacterAsyncTask(SelectCharacterPanelZwei selectCharacterPanelZwei) {
		panel = selectCharacterPanelZwei;
	}

	@Override
	protected String doInBackground(Integer... params) { 
		// initialize everything
		panel.init();
		// Set only after init() returns, so the started flag cannot be true while initialisation
		// is still running.
		panel.setStarted(true);
		return "success";
	}
}
