/*
 * Drives Principal, the tabbed main screen, with audits written straight into GestionBD
 * beforehand. Tab 0 shows verdict counters, tab 1 the audit list with its context menu, tab 2 a
 * contact form that becomes an e-mail Intent, and tabs 3 and 4 the two signatures. abrir has to
 * run after the audits it should show are stored. Every test calls abrir and leaves cerrar to
 * destroy the screen. The signature tests go round trip through the capture screen, then check
 * that the saved PNG shows in the tab's image.
 */
package qma.iso9001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	/**
	 * Null until abrir runs; cerrar relies on every test having called abrir.
	 */
	ActivityController<Principal> controller;
	Principal activity;

	void abrir() {
		controller=Robolectric.buildActivity(Principal.class).setup();
		activity=controller.get();
		// Lets the dialogs and toasts that Principal posts while starting appear before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void cerrar() {
		controller.destroy();
	}

	int guardar(String empresa, int desplazamiento, String enviado) {
		return Registros.guardar(RuntimeEnvironment.getApplication(), Registros.registro(empresa, desplazamiento), enviado);
	}

	String texto(View pagina, int id) {
		// Trimmed so that spacing the layout puts around a value does not affect the comparison.
		return ((TextView)pagina.findViewById(id)).getText().toString().trim();
	}

	String estadisticas() {
		View pagina=Paginas.ir(activity, 0);
		// Joins the OK, OBS, DESVIACION and ODM counters with single spaces, as in "26 25 24 25".
		return texto(pagina, R.id.contadorOK)+" "+texto(pagina, R.id.contadorOBS)+" "
				+texto(pagina, R.id.contadorDesv)+" "+texto(pagina, R.id.contadorODM);
	}

	@Test
	public void laPromocionLlevaALaWebYElMenuMuestraLaAyuda() {
		abrir();
		AlertDialog promocion=(AlertDialog)ShadowDialog.getShownDialogs().get(0);
		promocion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent web=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.vendor.example/", web.getDataString());

		Menu menu=new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.MnOpcion1)));
		String ayuda=shadowOf((AlertDialog)ShadowDialog.getLatestDialog()).getMessage().toString();
		assertTrue(ayuda.startsWith("Para ver detalles o descargar"));
	}

	@Test
	public void listadoYEstadisticasSiguenALasAuditoriasGuardadasYBorradas() {
		guardar("Zeta", 0, "SI");
		int alfa=guardar("Alfa", 1, "NO");
		abrir();
		// Over 63 answers, shift 0 gives 13 OK, 12 OBS, 12 DESVIACION and 13 ODM, and shift 1
		// gives 13, 13, 12 and 12; the sums are 26, 25, 24 and 25. The unfinished audit counts
		// too, and N/A is not shown.
		assertEquals("26 25 24 25", estadisticas());

		View listado=Paginas.ir(activity, 1);
		ListView lista=(ListView)listado.findViewById(R.id.listView1);
		assertEquals("2", texto(listado, R.id.contador));
		// Rows are expected in company order, so the audit saved second is row 0.
		String[] empresas={"Alfa", "Zeta"};
		for (int i=0; i<2; i++) {
			View fila=lista.getAdapter().getView(i, null, lista);
			assertEquals(empresas[i], texto(fila, R.id.titulo));
			assertEquals("5-3-2026", texto(fila, R.id.descripcion));
		}

		// Option 0 starts the details screen with row 0's code and its full record.
		Paginas.menuContextual(lista, 0, 0);
		Intent detalles=shadowOf(activity).getNextStartedActivity();
		assertEquals(MostrarDetallesAuditoria.class.getName(), detalles.getComponent().getClassName());
		assertEquals(alfa, detalles.getIntExtra("codigo", 0));
		assertEquals(Registros.registro("Alfa", 1), detalles.getStringExtra("datos"));

		// Option 1 deletes row 0. The counter, the list and the statistics then drop to the
		// shift-0 audit alone: 13, 12, 12 and 13.
		Paginas.menuContextual(lista, 0, 1);
		assertEquals("1", texto(listado, R.id.contador));
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("13 12 12 13", estadisticas());
	}

	@Test
	public void elListadoLeeElRegistroComoLasEstadisticas() {
		Registros.guardar(RuntimeEnvironment.getApplication(),
				Registros.registro("Pérez & Hijos", 0).replace(Registros.nota(1, 4), "OK parcial"), "SI");
		abrir();
		Paginas.ir(activity, 3);
		String deEstadisticas=estadisticas();
		controller.pause().resume();
		assertEquals(deEstadisticas, estadisticas());

		ListView lista=(ListView)Paginas.ir(activity, 1).findViewById(R.id.listView1);
		View fila=lista.getAdapter().getView(0, null, lista);
		assertEquals("Pérez & Hijos", texto(fila, R.id.titulo));
		assertEquals("5-3-2026", texto(fila, R.id.descripcion));
	}

	@Test
	public void sinAuditoriasElListadoLoAvisa() {
		abrir();
		assertEquals("Aún no hay auditorías", ShadowToast.getTextOfLatestToast());
		assertEquals("0", texto(Paginas.ir(activity, 1), R.id.contador));
	}

	@Test
	public void nuevaAbreLaAuditoriaSinFinalizarOUnaNueva() {
		abrir();
		// With no audits stored, the nueva button on tab 0 and on tab 1 each starts
		// NuevaAuditoria.
		for (int pestana=0; pestana<2; pestana++) {
			Paginas.ir(activity, pestana).findViewById(R.id.nueva).performClick();
			assertEquals(NuevaAuditoria.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		guardar("Beta", 0, "SI");
		int pendiente=guardar("Gamma", 0, "NO");
		// Two audits are stored after abrir. From then on, both buttons open the unfinished one in
		// MostrarDetallesAuditoria by its row code, and the finished one is skipped.
		for (int pestana=1; pestana>=0; pestana--) {
			Paginas.ir(activity, pestana).findViewById(R.id.nueva).performClick();
			Intent abierta=shadowOf(activity).getNextStartedActivity();
			assertEquals(MostrarDetallesAuditoria.class.getName(), abierta.getComponent().getClassName());
			assertEquals(pendiente, abierta.getIntExtra("codigo", 0));
		}
	}

	@Test
	public void contactoEntregaElCorreoConLosDatosEscritos() {
		abrir();
		View contacto=Paginas.ir(activity, 2);
		((TextView)contacto.findViewById(R.id.nombre)).setText("Eva");
		((TextView)contacto.findViewById(R.id.apellidos)).setText("Mora");
		((TextView)contacto.findViewById(R.id.mail)).setText("eva@example.com");
		((TextView)contacto.findViewById(R.id.telefono)).setText("600111222");
		((TextView)contacto.findViewById(R.id.mensaje)).setText("Quiero una demo");
		contacto.findViewById(R.id.enviar).performClick();

		Intent correo=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, correo.getAction());
		assertEquals("eva@example.com", correo.getStringExtra(Intent.EXTRA_CC));
		// The body joins the fields with " \n " separators, and the typed address goes into CC.
		assertEquals("Nombre: Eva \n Apellidos: Mora \n Teléfono: 600111222 \n Mensaje: Quiero una demo",
				correo.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void cadaFirmaSeCapturaSeGuardaYSeMuestra() {
		abrir();
		// Tab 3 takes the auditor's signature and tab 4 the auditee's, each saved to its own file.
		probarFirma(3, CaptureSignature.class, "/sdcard/firma/firma.png");
		probarFirma(4, CapturaFirmaAuditado.class, "/sdcard/firma/firmaauditado.png");
	}

	void probarFirma(int posicion, Class<? extends CaptureSignature> clase, String fichero) {
		File png=new File(fichero);
		// The file is deleted first, so the existence checks show only what this run wrote.
		png.delete();
		View pestana=Paginas.ir(activity, posicion);

		pestana.findViewById(R.id.signature).performClick();
		Intent pedida=shadowOf(activity).getNextStartedActivity();
		assertEquals(clase.getName(), pedida.getComponent().getClassName());
		// The same request Intent first starts a capture that is cancelled and then one that is
		// saved. The cancelled capture must leave no file.
		CaptureSignature cancelada=firmar(clase, pedida, R.id.cancel);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelada).getResultCode());
		assertFalse(png.exists());

		CaptureSignature captura=firmar(clase, pedida, R.id.getsign);
		assertTrue(png.length()>0);
		assertEquals(Activity.RESULT_OK, shadowOf(captura).getResultCode());
		assertEquals("done", shadowOf(captura).getResultIntent().getStringExtra("status"));

		// Hands the capture's result back to Principal, which shows the toast. After a pause and
		// resume, the tab's image view must hold a bitmap.
		shadowOf(activity).receiveResult(pedida, Activity.RESULT_OK, shadowOf(captura).getResultIntent());
		assertEquals("Firma capturada", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		assertNotNull(((BitmapDrawable)((ImageView)pestana.findViewById(R.id.imageView1)).getDrawable()).getBitmap());
	}

	/** Draws a stroke on the signature pad, then taps the given button. */
	CaptureSignature firmar(Class<? extends CaptureSignature> clase, Intent pedida, int boton) {
		// Building the activity from the request Intent starts exactly the subclass Principal
		// asked for, and setup gives the pad a size before it is drawn on.
		CaptureSignature captura=Robolectric.buildActivity(clase, pedida).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		long t=SystemClock.uptimeMillis();
		// The three events make one stroke from (10,10) through (60,40) to (90,80).
		captura.mFirma.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		captura.mFirma.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
		captura.mFirma.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 80, 0));
		captura.findViewById(boton).performClick();
		// Both buttons finish the capture, whether it saved the signature or was cancelled.
		assertTrue(captura.isFinishing());
		return captura;
	}
}
