/*
 * Runs the download of an audit report end to end. Each test stores one audit locally, opens the
 * list tab of Principal, picks the third option in the first row's context menu, and returns the
 * toast the attempt ends with. A successful run needs both signature PNGs, a report server on port
 * 80 and the database reached by crm(); the test then checks the newest auditorias row and the
 * .docx file that matches its code. The other tests check that a server error, a missing JDBC
 * driver, an unfinished audit and no network each end with their own message.
 */
package qma.iso9001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import crm.ServidorInformes;

@RunWith(RobolectricTestRunner.class)
public class DescargaTest {

	/**
	 * Set by descargar, so every test has to call descargar before cerrar destroys the controller.
	 */
	ActivityController<Principal> controller;

	@After
	public void cerrar() {
		controller.destroy();
	}

	Connection crm() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://db.example/DB_NAME", "DB_USER", "DB_PASSWORD");
	}

	int ultimaAuditoria() throws Exception {
		try (Connection conn=crm()) {
			// coalesce turns the null max of an empty table into 0, so the count can be compared
			// even before any upload.
			ResultSet rs=conn.createStatement().executeQuery("SELECT coalesce(max(codigo), 0) FROM auditorias");
			rs.next();
			return rs.getInt(1);
		}
	}

	/** Stores one audit, opens LISTADO and asks for its report; returns the toast it ends with. */
	String descargar(String enviado) throws Exception {
		Registros.guardar(RuntimeEnvironment.getApplication(), Registros.registro("Talleres Norte", 0), enviado);
		controller=Robolectric.buildActivity(Principal.class).setup();
		ListView lista=(ListView)Paginas.ir(controller.get(), 1).findViewById(R.id.listView1);
		ShadowToast.reset();
		Paginas.menuContextual(lista, 0, 2);
		// Polls at most 400 times at 50 ms, about 20 seconds, and idles the main looper each time
		// so that posted results run. It stops once a toast exists and the latest dialog is no
		// longer showing.
		for (int i=0; i<400 && (ShadowToast.getTextOfLatestToast()==null || ShadowDialog.getLatestDialog().isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	void firma(String fichero) throws Exception {
		new File("/sdcard/firma").mkdirs();
		try (FileOutputStream png=new FileOutputStream(fichero)) {
			// Writes a real 40 by 20 PNG, so whatever reads the signature file gets an image it
			// can decode.
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	@Test
	public void unaAuditoriaFinalizadaSeSubeYSuInformeSeDescarga() throws Exception {
		firma("/sdcard/firma/firma.png");
		firma("/sdcard/firma/firmaauditado.png");
		HttpServer servidor=ServidorInformes.iniciar(80);
		try {
			assertEquals("La auditoría se ha descargado en la carpeta Download de su dispositivo", descargar("SI"));
		} finally {
			servidor.stop(0);
		}

		// Takes the newest row as the one just uploaded, so this check assumes nothing else
		// uploaded in the meantime.
		int codigo=ultimaAuditoria();
		try (Connection conn=crm()) {
			ResultSet rs=conn.createStatement().executeQuery("SELECT * FROM auditorias WHERE codigo="+codigo);
			rs.next();
			assertEquals(Registros.registro("Talleres Norte", 0), rs.getString(2));
			assertTrue(rs.getString(3).length()>0);
			assertTrue(rs.getString(4).length()>0);
			// The uploaded row's fifth column is expected to be "NO", even though the local audit
			// was stored as "SI".
			assertEquals("NO", rs.getString(5));
		}
		try (XWPFDocument informe=new XWPFDocument(new FileInputStream("/sdcard/download/auditoria"+codigo+".docx"))) {
			String texto=new XWPFWordExtractor(informe).getText();
			assertTrue(texto.contains("Talleres Norte"));
			assertTrue(texto.contains("nota 1.1: DESVIACION"));
		}
	}

	@Test
	public void unFalloDelCrmODeSuBaseDeDatosNoSeDaPorDescargado() throws Exception {
		assertEquals("No se ha podido descargar la auditoría", descargar("SI"));
		// descargar builds a new controller on each call and cerrar destroys only the last one, so
		// each earlier controller is destroyed here.
		controller.destroy();

		HttpServer conError=HttpServer.create(new InetSocketAddress(80), 0);
		conError.createContext("/", peticion -> peticion.sendResponseHeaders(500, -1));
		conError.start();
		try {
			assertEquals("No se ha podido descargar la auditoría", descargar("SI"));
		} finally {
			conError.stop(0);
		}
		controller.destroy();

		Driver mysql=DriverManager.getDriver("jdbc:mysql://db.example/DB_NAME");
		// Without the MySQL driver, getConnection fails with "No suitable driver", and that
		// exception text must also appear as a toast. The finally block registers the driver again
		// so that later tests can still connect.
		DriverManager.deregisterDriver(mysql);
		try {
			assertEquals("No se ha podido descargar la auditoría", descargar("SI"));
			assertTrue(ShadowToast.showedToast("java.sql.SQLException: No suitable driver found for jdbc:mysql://db.example/DB_NAME"));
		} finally {
			DriverManager.registerDriver(mysql);
		}
	}

	@Test
	public void unaAuditoriaSinFinalizarNoSeSube() throws Exception {
		int antes=ultimaAuditoria();
		assertEquals("Antes debe completar la auditoría", descargar("NO"));
		assertEquals(antes, ultimaAuditoria());
	}

	@Test
	public void sinRedLoAvisa() throws Exception {
		ConnectivityManager red=(ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(red).setActiveNetworkInfo(null);
		assertEquals("Imposible realizar la petición. Compruebe su conexión a internet", descargar("SI"));
	}
}
