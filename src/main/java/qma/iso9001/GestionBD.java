package qma.iso9001;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base de datos local de las auditorías: cada fila guarda el registro completo (datos) y si
 * la auditoría está finalizada (enviado 'SI') o no ('NO').
 */
public class GestionBD extends SQLiteOpenHelper {

	String sqlCreate="CREATE TABLE auditoria (codigo INTEGER PRIMARY KEY AUTOINCREMENT, datos TEXT, enviado TEXT)";

	public GestionBD(Context contexto, String nombre, CursorFactory factory, int version) {
		super(contexto, nombre, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sqlCreate);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
	}
}
