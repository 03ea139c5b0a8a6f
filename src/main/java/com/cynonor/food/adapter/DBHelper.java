/*
 * Creates the showcar table, whose rows pair a foodId with a count, both stored as text, under an
 * autoincrement id; the caller supplies the database name and version.
 */
package com.cynonor.food.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库SQL操作
 */
public class DBHelper extends SQLiteOpenHelper {
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 保存信息
		db.execSQL("create TABLE IF NOT EXISTS  showcar(id integer primary key autoincrement,foodId text not null,"
                + 
				"count text not null"
				+ ")");

	}

	/**
	 * Left empty, so a version increase keeps the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


}
