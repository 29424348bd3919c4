package qma.iso9001;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Spinner;

/** Walks the pager of an audit screen as a user swipes it, one page at a time. */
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

	static TextView texto(View pagina, int k) {
		return (TextView)pagina.findViewById(new int[]{0, R.id.editText1, R.id.editText2, R.id.editText3,
				R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7}[k]);
	}

	static Spinner veredicto(View pagina, int k) {
		return (Spinner)pagina.findViewById(new int[]{0, R.id.spinner1, R.id.spinner2, R.id.spinner3,
				R.id.spinner4, R.id.spinner5, R.id.spinner6, R.id.spinner7}[k]);
	}
}
