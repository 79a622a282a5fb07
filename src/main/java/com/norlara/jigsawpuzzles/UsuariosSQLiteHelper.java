/*
 * Creates and upgrades the app's SQLite database through the Android open-helper life cycle. A new
 * database gets four tables: Partidas and PartidasCambio, which share one column list for saved
 * game state, Crono, with one time column and one completed-count column per piece count, and
 * Hechos, with a single name column. A higher version number given to the constructor makes the
 * framework call onUpgrade instead of onCreate.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UsuariosSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Piece positions, groups, enPuzzle and colocadas are each stored in a single TEXT column per
	 * game; SQLite gives the LONG type of tiempo NUMERIC affinity.
	 */
	private final String sqlCreate = "CREATE TABLE Partidas (id INTEGER PRIMARY KEY AUTOINCREMENT, piezas INTEGER, estilo INTEGER, "+
			"ajuste INTEGER, nombre TEXT, posicion_x TEXT, posicion_y TEXT, grupos TEXT, enPuzzle TEXT, tiempo LONG, fecha TEXT, colocadas TEXT)";

	/**
	 * Same columns as Partidas; both strings are reused by onUpgrade, so a column change must be
	 * made in both to keep them alike.
	 */
	private final String sqlCreate4 = "CREATE TABLE PartidasCambio (id INTEGER PRIMARY KEY AUTOINCREMENT, piezas INTEGER, estilo INTEGER, "+
			"ajuste INTEGER, nombre TEXT, posicion_x TEXT, posicion_y TEXT, grupos TEXT, enPuzzle TEXT, tiempo LONG, fecha TEXT, colocadas TEXT)";

    UsuariosSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(sqlCreate);
        sqLiteDatabase.execSQL(sqlCreate4);
		// Columns run over the seven piece counts 16, 36, 64, 100, 144, 196 and 256; Crono has no
		// primary key.
		final String sqlCreate3 = "CREATE TABLE Crono  (nombre TEXT, crono16 INTEGER, crono36 INTEGER , crono64 INTEGER, crono100 INTEGER,"+
				" crono144 INTEGER, crono196 INTEGER, crono256 INTEGER, hechos16 INTEGER , hechos36 INTEGER, hechos64 INTEGER, "+
				"hechos100 INTEGER, hechos144 INTEGER, hechos196 INTEGER, hechos256 INTEGER)";
    	sqLiteDatabase.execSQL("CREATE TABLE Hechos (nombre TEXT)");
        sqLiteDatabase.execSQL(sqlCreate3);
    }

    @Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
		// Any version change drops Partidas and PartidasCambio and every saved game in them.
		// Crono and Hechos are left as they are.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Partidas");
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS PartidasCambio");
		sqLiteDatabase.execSQL(sqlCreate);
		sqLiteDatabase.execSQL(sqlCreate4);

    }

}
