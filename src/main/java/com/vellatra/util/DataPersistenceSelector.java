package com.vellatra.util;

import android.content.Context;

import com.vellatra.zwei.R;

/**
 * Holds the persistence handler of the app. Its class is named by the string resource
 * data_persistence_class and created by reflection.
 */
public class DataPersistenceSelector {

	private static DataPersistenceSelector instance;

	private DataPersistenceProviderHandler dataPersistenceProviderHandler;

	public static synchronized DataPersistenceSelector getInstance() {
		if (instance == null) {
			instance = new DataPersistenceSelector();
		}
		return instance;
	}

	public void init(Context context) throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		String className = context.getString(R.string.data_persistence_class);
		dataPersistenceProviderHandler = (DataPersistenceProviderHandler) Class.forName(className).newInstance();
	}

	public DataPersistenceProviderHandler getDataPersistenceProviderHandler() {
		return dataPersistenceProviderHandler;
	}
}
