package qma.iso9001;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Audits in the stored record format of ../shared/PROJECT.md, and their rows in GestionBD. */
class Registros {

	static final String[] VEREDICTOS={"OK", "OBS", "DESVIACION", "ODM", "N/A"};

	/** The answer to question k (1..7) of section page p (1..9): note and verdict. */
	static String nota(int p, int k) {
		return "nota "+p+"."+k;
	}

	static int veredicto(int p, int k, int desplazamiento) {
		return (p+k+desplazamiento)%5;
	}

	static String registro(String empresa, int desplazamiento) {
		String datos=empresa+" &{}&Calle Mayor 1 &{}&5-3-2026  &{}&Fabricación &{}&Ana Ruiz &{}&Luis Gil &{}&";
		for (int p=1; p<=9; p++)
			for (int k=1; k<=7; k++)
				datos+=nota(p, k)+" $;$"+VEREDICTOS[veredicto(p, k, desplazamiento)]+" &{}&";
		return datos+"Sistema eficaz &{}&";
	}

	static SQLiteDatabase bd(Context contexto) {
		return new GestionBD(contexto, "GestionBD", null, 1).getWritableDatabase();
	}

	static int guardar(Context contexto, String datos, String enviado) {
		SQLiteDatabase db=bd(contexto);
		db.execSQL("INSERT INTO auditoria VALUES (null, ?, ?)", new Object[]{datos, enviado});
		return (int)android.database.DatabaseUtils.longForQuery(db, "SELECT max(codigo) FROM auditoria", null);
	}

	/** The record's fields, each without the spaces around it. */
	static java.util.List<String> campos(String datos) {
		java.util.List<String> campos=new java.util.ArrayList<String>();
		for (String campo : datos.split("&\\{\\}&"))
			campos.add(campo.replaceAll("\\s+", " ").trim());
		return campos;
	}
}
