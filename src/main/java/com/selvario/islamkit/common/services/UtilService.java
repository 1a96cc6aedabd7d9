/*
 * Builds the Quran database off the main thread. startDbCreation sends an intent with the create
 * action, and the worker thread passes it to onHandleIntent, which calls
 * QuranDatabase.createDatabase. Null intents and other actions are ignored.
 */
package com.selvario.islamkit.common.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.selvario.islamkit.quran.database.QuranDatabase;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class UtilService extends IntentService {
    /**
     * This action string ties startDbCreation to onHandleIntent, so both must use it.
     */
    private static final String ACTION_CREATE_DB = "com.selvario.islamkit.common.services.action.CREATE_DB";

    public UtilService() {
        super("UtilService");
    }

    public static void startDbCreation(Context context) {
        Intent intent = new Intent(context, UtilService.class);
        intent.setAction(ACTION_CREATE_DB);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CREATE_DB.equals(action)) {
                createDatabase();
            }
        }
    }

    private void createDatabase() {
        QuranDatabase db = new QuranDatabase(this);
        db.createDatabase();
    }
}
