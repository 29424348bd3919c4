/*
 * Holds one stored audit as fixed values: its row id, its full record text, its company, its date
 * and its finished flag. Audits compare by company name, so sorting a list puts them in that
 * order.
 */
package qma.iso9001;

/** Una auditoría guardada, tal como la muestra el listado; se ordena por empresa. */
public class Auditoria implements Comparable<Auditoria> {

	private int id;
	private String datos;
	private String empresa;
	private String fecha;
	private String enviado;

	public Auditoria(int id, String datos, String empresa, String fecha, String enviado) {
		this.id=id;
		this.datos=datos;
		this.empresa=empresa;
		this.fecha=fecha;
		this.enviado=enviado;
	}

	public int getId() {
		return id;
	}

	public String getDatos() {
		return datos;
	}

	public String getEmpresa() {
		return empresa;
	}

	public String getFecha() {
		return fecha;
	}

	public String getEnviado() {
		return enviado;
	}

	@Override
	public int compareTo(Auditoria otra) {
		// String ordering is case-sensitive, so every name that starts with a capital letter sorts
		// before any name that starts with a lowercase one.
		return empresa.compareTo(otra.empresa);
	}
}
