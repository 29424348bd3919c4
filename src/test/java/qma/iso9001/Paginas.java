package qma.iso9001;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Walks a screen's pager as a user swipes it, one page at a time, and the list's long-press menu. */
class Paginas {

	static View ir(FragmentActivity activity, int posicion) {
		ViewPager pager=(ViewPager)activity.findViewById(R.id.pager);
		while (pager.getCurrentItem()!=posicion) {
			pager.setCurrentItem(pager.getCurrentItem()+(posicion>pager.getCurrentItem() ? 1 : -1), false);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:"+R.id.pager+":"+posicion).getView();
	}

	/** Long press on row fila of the list, then a tap on option number opcion of its menu. */
	static AlertDialog menuContextual(ListView lista, int fila, int opcion) {
		lista.getChildAt(fila).showContextMenu();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog menu=(AlertDialog)ShadowDialog.getLatestDialog();
		shadowOf(menu).clickOnItem(opcion);
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	static TextView texto(View pagina, int k) {
		return (TextView)pagina.findViewById(new int[]{0, R.id.editText1, R.id.editText2, R.id.editText3,
				R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7}[k]);
	}

	static Spinner veredicto(View pagina, int k) {
		return (Spinner)pagina.findViewById(new int[]{0, R.id.spinner1, R.id.spinner2, R.id.spinner3,
				R.id.spinner4, R.id.spinner5, R.id.spinner6, R.id.spinner7}[k]);
	}
}
