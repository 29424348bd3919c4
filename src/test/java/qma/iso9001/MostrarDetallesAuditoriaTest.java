/*
 * Opens MostrarDetallesAuditoria on one stored audit, passing its row code and record text in the
 * Intent. It checks that each field lands in its place: the general data on page 0, seven note and
 * verdict pairs on each of pages 1 to 9, and the conclusion on page 10. Saving from the conclusion
 * page rewrites the row with enviado "SI", while the options menu saves it as "NO". Records are
 * compared field by field with Registros.campos, which ignores the spacing around each field.
 */
package qma.iso9001;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MostrarDetallesAuditoriaTest {

	String registro;
	int codigo;
	ActivityController<MostrarDetallesAuditoria> controller;
	MostrarDetallesAuditoria activity;

	void abrir(String datos) {
		registro=datos;
		// The row is stored as unfinished, so a later "SI" can only come from the activity's own
		// save.
		codigo=Registros.guardar(RuntimeEnvironment.getApplication(), registro, "NO");
		controller=Robolectric.buildActivity(MostrarDetallesAuditoria.class,
				new Intent().putExtra("codigo", codigo).putExtra("datos", registro)).setup();
		activity=controller.get();
	}

	@After
	public void cerrar() {
		controller.destroy();
	}

	String[] guardada() {
		Cursor c=Registros.bd(activity).rawQuery("SELECT datos, enviado FROM auditoria WHERE codigo=?",
				new String[]{""+codigo});
		// If no row matches, getString throws here, so a lost row fails the test at this point.
		c.moveToFirst();
		return new String[]{c.getString(0), c.getString(1)};
	}

	@Test
	public void cadaCampoVuelveASuSitioYGuardarLaFinaliza() {
		abrir(Registros.registro("Talleres Norte", 2));
		View generales=Paginas.ir(activity, 0);
		assertEquals("Talleres Norte", Paginas.texto(generales, 1).getText().toString());
		assertEquals("5-3-2026", Paginas.texto(generales, 3).getText().toString());
		assertEquals("Luis Gil", Paginas.texto(generales, 6).getText().toString());
		for (int p=1; p<=9; p++) {
			View pagina=Paginas.ir(activity, p);
			for (int k=1; k<=7; k++) {
				assertEquals(Registros.nota(p, k), Paginas.texto(pagina, k).getText().toString());
				// With shift 2 the verdict index is (p+k+2)%5. For example, page 1 question 1
				// gives 4, the fifth spinner entry.
				assertEquals(Registros.veredicto(p, k, 2), Paginas.veredicto(pagina, k).getSelectedItemPosition());
			}
		}
		View conclusion=Paginas.ir(activity, 10);
		assertEquals("Sistema eficaz", Paginas.texto(conclusion, 1).getText().toString());

		conclusion.findViewById(R.id.guardar).performClick();

		assertEquals(Registros.campos(registro), Registros.campos(guardada()[0]));
		assertEquals("SI", guardada()[1]);
	}

	@Test
	public void elMenuGuardaElCambioYConservaLasPaginasNoAbiertas() {
		abrir(Registros.registro("Talleres Norte", 2));
		// The pager is walked out to page 3 and back before page 1 is edited. Pages that were
		// never opened must still be saved as they were in the original record.
		Paginas.ir(activity, 3);
		View pagina=Paginas.ir(activity, 1);
		assertEquals(Registros.nota(1, 2), Paginas.texto(pagina, 2).getText().toString());
		Paginas.texto(pagina, 3).setText("corregida");
		Paginas.veredicto(pagina, 3).setSelection(3);

		Menu menu=new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.MnOpcion1));

		List<String> esperados=Registros.campos(registro);
		// Index 8 is page 1 question 3: the six general fields take 0 to 5, and question k of page
		// 1 is at 5+k. Spinner position 3 is ODM in VEREDICTOS.
		esperados.set(8, "corregida $;$ODM");
		assertEquals(esperados, Registros.campos(guardada()[0]));
		assertEquals("NO", guardada()[1]);
	}

	@Test
	public void unaEmpresaConYYNotasConPuntoYComaSeCarganEnSuSitio() {
		// Replacing " $;$" appends "; revisada" to every note, so a semicolon inside a note must
		// not be taken for the note/verdict separator. The company name also contains an
		// ampersand, which must not split fields.
		abrir(Registros.registro("Pérez & Hijos", 2).replace(" $;$", "; revisada $;$"));
		View generales=Paginas.ir(activity, 0);
		assertEquals("Pérez & Hijos", Paginas.texto(generales, 1).getText().toString());
		assertEquals("5-3-2026", Paginas.texto(generales, 3).getText().toString());
		View pagina=Paginas.ir(activity, 1);
		for (int k=1; k<=7; k++) {
			assertEquals(Registros.nota(1, k)+"; revisada", Paginas.texto(pagina, k).getText().toString());
			assertEquals(Registros.veredicto(1, k, 2), Paginas.veredicto(pagina, k).getSelectedItemPosition());
		}

		Menu menu=new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.MnOpcion1));
		assertEquals(Registros.campos(registro), Registros.campos(guardada()[0]));
	}
}
