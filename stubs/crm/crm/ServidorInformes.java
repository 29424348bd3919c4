/*
 * Stand-in for the CRM web application that writes an audit's report, which can't be had here.
 * An HTTP server that answers GET /auditoriaMovil/index.php?codigoAuditoria=N by reading row N
 * of `auditorias` in the CRM's database (schema.sql beside this folder) and writing a Word
 * document (.docx) with the audit's fields; an unknown code answers 404. The test that needs it
 * starts it; the README says how to start it by hand.
 */
package crm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class ServidorInformes {

	static final Pattern CODIGO=Pattern.compile("(?:^|&)codigoAuditoria=(\\d+)");

	public static void main(String[] args) throws IOException {
		iniciar(80);
	}

	public static HttpServer iniciar(int puerto) throws IOException {
		HttpServer servidor=HttpServer.create(new InetSocketAddress(puerto), 0);
		servidor.createContext("/auditoriaMovil/index.php", ServidorInformes::responder);
		servidor.start();
		return servidor;
	}

	static void responder(HttpExchange peticion) throws IOException {
		byte[] informe=null;
		int estado=404;
		try {
			String consulta=peticion.getRequestURI().getQuery();
			Matcher codigo=CODIGO.matcher(consulta==null ? "" : consulta);
			if (codigo.find())
				informe=informe(Integer.parseInt(codigo.group(1)));
			if (informe!=null)
				estado=200;
		} catch (Exception e) {
			estado=500;
		}
		if (informe==null) {
			peticion.sendResponseHeaders(estado, -1);
			peticion.close();
			return;
		}
		peticion.getResponseHeaders().set("Content-Type",
				"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		peticion.sendResponseHeaders(200, informe.length);
		try (OutputStream cuerpo=peticion.getResponseBody()) {
			cuerpo.write(informe);
		}
	}

	/** The report of audit codigo, or null where there is no such audit. */
	static byte[] informe(int codigo) throws Exception {
		try (Connection conn=DriverManager.getConnection("jdbc:mysql://localhost/DB_NAME", "DB_USER", "DB_PASSWORD");
				PreparedStatement stmt=conn.prepareStatement("SELECT datos FROM auditorias WHERE codigo=?")) {
			stmt.setInt(1, codigo);
			ResultSet rs=stmt.executeQuery();
			if (!rs.next())
				return null;

			XWPFDocument documento=new XWPFDocument();
			documento.createParagraph().createRun().setText("Informe de la auditoría "+codigo);
			for (String campo : rs.getString(1).split(Pattern.quote(" &{}&"))) {
				String[] respuesta=campo.split(Pattern.quote(" $;$"));
				documento.createParagraph().createRun().setText(
						respuesta.length==2 ? respuesta[0]+": "+respuesta[1] : campo);
			}
			ByteArrayOutputStream salida=new ByteArrayOutputStream();
			documento.write(salida);
			documento.close();
			return salida.toByteArray();
		}
	}
}
