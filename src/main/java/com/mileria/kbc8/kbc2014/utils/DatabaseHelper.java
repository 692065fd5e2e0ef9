package com.mileria.kbc8.kbc2014.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The question bank: shipped as questions.db in the assets, copied to the app's databases folder
 * on first use and opened from there.
 */
public class DatabaseHelper {
	static final String DATABASE_NAME = "questions.db";

	final Context context;
	SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	/**
	 * Must run before getRandomQuestions, because database stays null until then.
	 */
	public void openDatabase() throws IOException {
		File file = context.getDatabasePath(DATABASE_NAME);
		// Only a missing file is copied. A changed questions.db in the assets does not replace one
		// copied earlier.
		if (!file.exists()) {
			// The databases folder may not exist yet on first launch.
			file.getParentFile().mkdirs();
			InputStream in = context.getAssets().open(DATABASE_NAME);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0)
				out.write(buffer, 0, length);
			out.close();
			in.close();
		}
		// The bank is only read, so it is opened read-only.
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * 15 questions of the bank, one per prize level, in random order.
	 */
	public ArrayList getRandomQuestions() {
		ArrayList questions = new ArrayList();
		// ORDER BY RANDOM() shuffles the whole table on each call. A bank of fewer than 15 rows
		// gives a shorter list.
		Cursor cursor = database.rawQuery("SELECT question, option_a, option_b, option_c, option_d, answer"
				+ " FROM questions ORDER BY RANDOM() LIMIT 15", null);
		while (cursor.moveToNext())
			questions.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getString(5)));
		cursor.close();
		return questions;
	}
}
