/*
 * Starts MainActivity and checks two things: its link text can be clicked through
 * LinkMovementMethod, and tapping entrar starts Principal and finishes this screen.
 */
package qma.iso9001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void muestraElEnlaceYEntrarAbreLaSiguientePantalla() {
		MainActivity activity=Robolectric.setupActivity(MainActivity.class);

		TextView enlace=(TextView)activity.findViewById(R.id.enlace);
		assertEquals("www.ejemplo-norma.example", enlace.getText().toString());
		assertTrue(enlace.getMovementMethod() instanceof LinkMovementMethod);

		activity.findViewById(R.id.entrar).performClick();
		Intent siguiente=shadowOf(activity).getNextStartedActivity();
		assertEquals(Principal.class.getName(), siguiente.getComponent().getClassName());
		// isFinishing is true only if the activity called finish along with starting Principal.
		assertTrue(activity.isFinishing());
	}
}
