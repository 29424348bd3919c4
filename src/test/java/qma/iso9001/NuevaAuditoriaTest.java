/*
 * Fills in a new audit through the NuevaAuditoria pager and checks the row it writes to GestionBD.
 * Finishing from the conclusion page stores exactly the record that Registros.registro builds,
 * with enviado "SI". The options menu stores a partial record as "NO", and cancel stores nothing.
 * The controller is a field, so each test instance starts from a newly set-up screen.
 */
package qma.iso9001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NuevaAuditoriaTest {

	ActivityController<NuevaAuditoria> controller=Robolectric.buildActivity(NuevaAuditoria.class).setup();
	NuevaAuditoria activity=controller.get();

	@After
	public void cerrar() {
		controller.destroy();
	}

	/** Fills the general data of Registros.registro, picking 5-3-2026 in the date picker. */
	void rellenarDatosGenerales() {
		View pagina=Paginas.ir(activity, 0);
		Paginas.texto(pagina, 1).setText("Talleres Norte");
		Paginas.texto(pagina, 2).setText("Calle Mayor 1");
		pagina.findViewById(R.id.editText3).performClick();
		DatePickerDialog dialogo=(DatePickerDialog)ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 2 is March and the field gets 5-3-2026, the
		// date Registros.registro writes.
		dialogo.updateDate(2026, 2, 5);
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Paginas.texto(pagina, 4).setText("Fabricación");
		Paginas.texto(pagina, 5).setText("Ana Ruiz");
		Paginas.texto(pagina, 6).setText("Luis Gil");
		// Runs the main-looper work left pending by the dialog and the text changes before the
		// test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Cursor auditorias() {
		return Registros.bd(activity).rawQuery("SELECT datos, enviado FROM auditoria", null);
	}

	@Test
	public void guardarAlmacenaCadaPaginaEnElOrdenDelRegistro() {
		rellenarDatosGenerales();
		for (int p=1; p<=9; p++) {
			View pagina=Paginas.ir(activity, p);
			for (int k=1; k<=7; k++) {
				Paginas.texto(pagina, k).setText(Registros.nota(p, k));
				// With shift 0 the verdict is (p+k)%5, so page 1 question 1 selects index 2,
				// DESVIACION.
				Paginas.veredicto(pagina, k).setSelection(Registros.veredicto(p, k, 0));
			}
		}
		View conclusion=Paginas.ir(activity, 10);
		Paginas.texto(conclusion, 1).setText("Sistema eficaz");
		conclusion.findViewById(R.id.guardar).performClick();

		Cursor c=auditorias();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(Registros.registro("Talleres Norte", 0), c.getString(0));
		assertEquals("SI", c.getString(1));
	}

	@Test
	public void elMenuGuardaLaAuditoriaSinFinalizar() {
		rellenarDatosGenerales();
		Paginas.ir(activity, 3);
		View pagina=Paginas.ir(activity, 1);
		Paginas.texto(pagina, 1).setText("sin revisar");
		Paginas.veredicto(pagina, 1).setSelection(3);

		Menu menu=new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.MnOpcion1)));

		Cursor c=auditorias();
		c.moveToFirst();
		String registro=Registros.registro("Talleres Norte", 0);
		// inicio is the general-data prefix of the record, everything before the first note. The
		// check therefore pins the edited first answer, with its verdict ODM, directly after that
		// prefix.
		String inicio=registro.substring(0, registro.indexOf(Registros.nota(1, 1)));
		assertTrue(c.getString(0).startsWith(inicio+"sin revisar $;$ODM &{}&"));
		assertEquals("NO", c.getString(1));
	}

	@Test
	public void cancelarCierraSinGuardar() {
		Paginas.ir(activity, 10).findViewById(R.id.cancelar).performClick();

		assertTrue(activity.isFinishing());
		// The test stored nothing before cancelling, so a count of 0 shows that cancel wrote no
		// row.
		assertEquals(0, auditorias().getCount());
	}
}
