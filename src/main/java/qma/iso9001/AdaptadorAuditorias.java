/*
 * Fills one list row per audit, reusing the recycled row view when the list passes one and
 * inflating itemlista otherwise, then sets the company, the date and the finished state of the
 * audit at that position.
 */
package qma.iso9001;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Adaptador del listado: una fila itemlista por auditoría con su empresa, fecha y estado. */
public class AdaptadorAuditorias extends ArrayAdapter<Auditoria> {

	Activity contexto;
	ArrayList<Auditoria> auditorias;

	public AdaptadorAuditorias(Activity contexto, ArrayList<Auditoria> auditorias) {
		super(contexto, R.layout.itemlista, auditorias);
		this.contexto=contexto;
		this.auditorias=auditorias;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item=convertView;
		if(item==null)
			item=contexto.getLayoutInflater().inflate(R.layout.itemlista, parent, false);

		Auditoria auditoria=auditorias.get(position);
		((TextView)item.findViewById(R.id.titulo)).setText(auditoria.getEmpresa());
		((TextView)item.findViewById(R.id.descripcion)).setText(auditoria.getFecha());
		((TextView)item.findViewById(R.id.titulo2)).setText(auditoria.getEnviado().equals("SI") ? "Finalizada" : "Sin finalizar");
		return item;
	}
}
