/*
 * Runs a five-page swiped screen over a local SQLite table named auditoria: a statistics page
 * counting result markers inside each audit's packed datos text, a list page to open, delete or
 * download audits, a contact form that hands an email to another app, and two pages that show and
 * capture signature images from external storage. The pages share static state on the outer class:
 * the database helper and handle, the loaded audit list, the four counter TextViews and the chosen
 * list position. A download runs from the list's context menu through an AsyncTask that inserts
 * the audit and both signatures into a remote MySQL table, fetches a document for the new key over
 * HTTP and writes it to the download folder.
 */
package qma.iso9001;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Principal extends FragmentActivity {

	/**
	 * Supplies the five page fragments to mViewPager and is set once in onCreate.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;
	/**
	 * Counter views for the four result markers; Fragmento1 assigns them and Fragmento2 writes to
	 * them, so Fragmento2's refreshes need Fragmento1's views to have been created first.
	 */
	static TextView ok, obs, desv, odm;
	ViewPager mViewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_principal);

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// The offer dialog is built and shown on every onCreate, so it appears again whenever the
		// activity is recreated, such as after a rotation.
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Quieres una aplicación como esta, 100% personalizada? \nTe gustaría tener un software de gestión 100% personalizado por solo 49,90 / Mes sin limites de mejoras ni de usuarios? \nVisita nuestra web y solicita una propuesta sin compromiso. www.vendor.example");
		builder1.setPositiveButton("Ir", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// ACTION_VIEW with an http Uri lets the system pick a browser to open the page.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
				startActivity(intent);
			}
		});
		// A null listener on the negative button just closes the dialog.
		builder1.setNegativeButton("Cancelar", null);
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater=getMenuInflater();
		// The menu resource supplies the help item that onOptionsItemSelected handles.
		inflater.inflate(R.menu.ayuda,menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The help text tells the user that long-pressing an audit opens the context menu that
		// Fragmento2 registers on its list.
		case R.id.MnOpcion1: 
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("Para ver detalles o descargar la documentación de las auditorías, mantenga pulsado sobre la que desee y aparecerán las opciones correspondientes.");
			builder1.setPositiveButton("Entendido", null);
			AlertDialog alert11 = builder1.create();
			alert11.show();
			return true;
		default: return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Maps pager positions 0 to 4 to the statistics, list, contact and two signature fragments,
	 * with matching tab titles.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Any position outside 0 to 4 yields null; getCount returning 5 keeps the pager from
			// asking for one.
			Fragment fragment=null;
			switch(position) {
			case 0:
				fragment=new Fragmento1();
				break;
			case 1:
				fragment=new Fragmento2();
				break;
			case 2:
				fragment=new Fragmento3();
				break;
			case 3:
				fragment=new Fragmento4();
				break;
			case 4:
				fragment=new Fragmento5();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 5;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String titulo = null;
			switch(position) {
			case 0:
				titulo=("ESTADÍSTICAS");
				break;
			case 1:
				titulo=("LISTADO");
				break;
			case 2:
				titulo=("CONTACTO");
				break;
			case 3:
				titulo=("FIRMA AUDITOR");
				break;
			case 4:
				titulo=("FIRMA AUDITADO");
				break;
			}
			return titulo;
		}
	}

	/**
	 * Statistics page: on creation fills the four shared counter views from the database and wires
	 * the button that resumes an unsent audit or starts a new one.
	 */
	public static class Fragmento1 extends Fragment {
		public Fragmento1() {
		}

		public void onActivityCreated(Bundle savedInstanceState) {
			
			super.onActivityCreated(savedInstanceState);
			// These assignments fill the static fields that Fragmento2's onResume and
			// borrarAuditoria later write counts into.
			ok = (TextView) getView().findViewById(R.id.contadorOK);
			obs = (TextView) getView().findViewById(R.id.contadorOBS);
			desv = (TextView) getView().findViewById(R.id.contadorDesv);
			odm = (TextView) getView().findViewById(R.id.contadorODM);
			
			int ContOk=contarOk();
			ok.setText(ContOk+"");
			
			int contObs=contarObs();
			obs.setText(contObs+"");
			
			int contDesv=contarDesv();
			desv.setText(contDesv+"");
			
			int contOdm=contarOdm();
			odm.setText(contOdm+"");
			
			Button nueva=(Button)getView().findViewById(R.id.nueva);
			// If any row has enviado='NO', the first one returned is reopened in the details
			// screen with column 0 as codigo and column 1 as datos; only when none exists does a
			// new audit start, so at most one unsent audit is in progress through this button.
			nueva.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
					db = bdGestion.getWritableDatabase();

					Cursor c = db.rawQuery("SELECT * FROM auditoria WHERE enviado='NO'", null);

					if(c.moveToFirst()) {
						Intent intent = new Intent(getActivity(), MostrarDetallesAuditoria.class);
						Bundle bundle = new Bundle();
						bundle.putInt("codigo", c.getInt(0));
						bundle.putString("datos", c.getString(1));
						intent.putExtras(bundle);
						startActivity(intent);
					}else{
						Intent intent = new Intent(getActivity(), NuevaAuditoria.class);
						startActivity(intent);
					}
				}
			});
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.estadisticas, container, false);
			return rootView;
		}

		/**
		 * Counts every field in every audit whose text contains OK. LIKE '%OK%' only narrows the
		 * rows; the count comes from splitting datos first on any of the characters &, { and } and
		 * then each piece on $ or ;. For datos "X&{}&OK$;$OBS" the outer split gives "X" and
		 * "OK$;$OBS", the inner split gives "OK" and "OBS", so the result is 1. Returns 0 when no
		 * row matches.
		 */
		public int contarOk(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaOk=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%OK%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					// StringTokenizer treats each character of the delimiter string as its own
					// delimiter and skips empty tokens, so runs like "&{}&" give no empty fields.
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						String token=tokenizado.nextToken();
						StringTokenizer tokenizadoDeToken=new StringTokenizer(token,"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							// contains matches OK anywhere inside a token, not just a token equal
							// to OK.
							if(tokenizadoDeToken.nextToken().contains("OK")) {
								cuentaOk++;
								
							}
						}
					}

				}while(c.moveToNext());
				return cuentaOk;
			}else{
				return cuentaOk;
			}
		}

		/**
		 * Same two-level split as contarOk, counting fields that contain DESVIACION; 0 when no row
		 * mentions it.
		 */
		public int contarDesv(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaDesv=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%DESVIACION%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						String token=tokenizado.nextToken();
						StringTokenizer tokenizadoDeToken=new StringTokenizer(token,"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							if(tokenizadoDeToken.nextToken().contains("DESVIACION")) {
								cuentaDesv++;
							}
						}
					}

				}while(c.moveToNext());
				return cuentaDesv;
			}else{
				return cuentaDesv;
			}

		}

		/**
		 * Same two-level split as contarOk, counting fields that contain OBS; 0 when no row
		 * mentions it.
		 */
		public int contarObs(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaObs=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%OBS%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						String token=tokenizado.nextToken();
						StringTokenizer tokenizadoDeToken=new StringTokenizer(token,"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							if(tokenizadoDeToken.nextToken().contains("OBS")) {
								cuentaObs++;
							}
						}
					}

				}while(c.moveToNext());
				return cuentaObs;
			}else{
				return cuentaObs;
			}
		}

		/**
		 * Same two-level split as contarOk, counting fields that contain ODM; 0 when no row
		 * mentions it.
		 */
		public int contarOdm(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaOdm=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%ODM%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						String token=tokenizado.nextToken();
						StringTokenizer tokenizadoDeToken=new StringTokenizer(token,"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							if(tokenizadoDeToken.nextToken().contains("ODM")) {
								cuentaOdm++;
							}
						}
					}

				}while(c.moveToNext());
				return cuentaOdm;
			}else{
				return cuentaOdm;
			}
		}
	}

	/**
	 * List page: shows the audit count and the sorted list, gives long-press options to view,
	 * delete or download an audit, and refreshes the statistics counters whenever it resumes.
	 */
	public static class Fragmento2 extends Fragment {
		public Fragmento2() {
		}

		@Override
		public void onResume() {
			super.onResume();
			// onResume re-queries everything, so audits saved or changed in another screen show up
			// when the user comes back.
			TextView auditorias=(TextView)getView().findViewById(R.id.contador);
			int contador=cuentaAuditorias();
			auditorias.setText(contador+"");
			
			cargarAuditorias(listaAuditoria);
			
			// These updates write to the static views from Fragmento1; they assume that fragment's
			// onActivityCreated has already run.
			int ContOk=contarOk();
			ok.setText(ContOk+"");
			
			int contObs=contarObs();
			obs.setText(contObs+"");
			
			int contDesv=contarDesv();
			desv.setText(contDesv+"");
			
			int contOdm=contarOdm();
			odm.setText(contOdm+"");
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {

			super.onActivityCreated(savedInstanceState);
			Button nueva=(Button)getView().findViewById(R.id.nueva);
			TextView auditorias=(TextView)getView().findViewById(R.id.contador);
			listaAuditoria=(ListView)getView().findViewById(R.id.listView1);
			// Registering the list makes long presses call onCreateContextMenu below, with the
			// pressed row position in the menu info.
			registerForContextMenu(listaAuditoria);
			// Declared final but only used here; the button listener re-queries the database
			// itself.
			final int contador=cuentaAuditorias();
			auditorias.setText(contador+"");
			
			cargarAuditorias(listaAuditoria);
			
			
			// Same rule as the statistics page button: reopen the first unsent audit if there is
			// one, otherwise start a new audit.
			nueva.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
					db = bdGestion.getWritableDatabase();

					Cursor c = db.rawQuery("SELECT * FROM auditoria WHERE enviado='NO'", null);

					if(c.moveToFirst()) {

						Intent intent = new Intent(getActivity(), MostrarDetallesAuditoria.class);
						Bundle bundle = new Bundle();
						bundle.putInt("codigo", c.getInt(0));
						bundle.putString("datos", c.getString(1));
						intent.putExtras(bundle);
						startActivity(intent);
					} else {

						Intent intent = new Intent(getActivity(), NuevaAuditoria.class);
						startActivity(intent);

					}

				}
			});

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.listado, container, false);
			return rootView;
		}

		/**
		 * Same counting as Fragmento1.contarOk, so the counters can be refreshed from this page
		 * after a delete or resume.
		 */
		public int contarOk(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaOk=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%OK%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						StringTokenizer tokenizadoDeToken=new StringTokenizer(tokenizado.nextToken(),"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							if(tokenizadoDeToken.nextToken().contains("OK")) {
								cuentaOk++;
							}
						}
					}

				}while(c.moveToNext());
				return cuentaOk;
			}else{
				return cuentaOk;
			}
		}

		/**
		 * Same counting as Fragmento1.contarDesv.
		 */
		public int contarDesv(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaDesv=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%DESVIACION%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						StringTokenizer tokenizadoDeToken=new StringTokenizer(tokenizado.nextToken(),"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							if(tokenizadoDeToken.nextToken().contains("DESVIACION")) {
								cuentaDesv++;
							}
						}
					}

				}while(c.moveToNext());
				return cuentaDesv;
			}else{
				return cuentaDesv;
			}

		}

		/**
		 * Same counting as Fragmento1.contarObs.
		 */
		public int contarObs(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaObs=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%OBS%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						StringTokenizer tokenizadoDeToken=new StringTokenizer(tokenizado.nextToken(),"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							if(tokenizadoDeToken.nextToken().contains("OBS")) {
								cuentaObs++;
							}
						}
					}

				}while(c.moveToNext());
				return cuentaObs;
			}else{
				return cuentaObs;
			}
		}

		/**
		 * Same counting as Fragmento1.contarOdm.
		 */
		public int contarOdm(){
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			String datos;
			int cuentaOdm=0;
			Cursor c = db.rawQuery("SELECT datos FROM auditoria WHERE datos like '%ODM%'", null);

			if(c.moveToFirst()) {
				do {
					datos = c.getString(0);
					StringTokenizer tokenizado=new StringTokenizer(datos,"&{}&");				
					while(tokenizado.hasMoreTokens()){
						StringTokenizer tokenizadoDeToken=new StringTokenizer(tokenizado.nextToken(),"$;$");
						while(tokenizadoDeToken.hasMoreTokens()){
							if(tokenizadoDeToken.nextToken().contains("ODM")) {
								cuentaOdm++;
							}
						}
					}

				}while(c.moveToNext());
				return cuentaOdm;
			}else{
				return cuentaOdm;
			}
		}

		/**
		 * count(codigo) counts rows whose codigo is not null; the else branch returns 0 if the
		 * cursor has no row.
		 */
		public int cuentaAuditorias () {
			int codigo=0;
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			Cursor c = db.rawQuery("SELECT count(codigo) FROM auditoria", null);
			if(c.moveToFirst()) {
				codigo=c.getInt(0);
				return codigo;
			}else{
				return codigo;
			}
		}

		/**
		 * Rebuilds the shared listaAuditorias from every row and binds a new adapter to the given
		 * list, so list positions, context menu positions and posicion all index this same sorted
		 * list.
		 */
		public void cargarAuditorias(ListView lista){
			Auditoria auditoria;

			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			// A fresh list is made on each call, replacing what earlier context menu positions
			// referred to.
			listaAuditorias=new ArrayList<Auditoria>();
			db = bdGestion.getWritableDatabase();

			Cursor c = db.rawQuery("SELECT codigo, datos, enviado FROM auditoria", null);

			if(c.moveToFirst()) {

				do {

					int codigo=c.getInt(0);
					String datos=c.getString(1);
					// split takes a regex, so the braces are escaped and the whole sequence "&{}&"
					// is the separator. For "E&{}&A&{}&F" the fields are "E", "A", "F", giving
					// empresa "E" and fecha "F". datos needs at least three fields, or get(2)
					// throws.
					String[] datosTokenizados=datos.split("&\\{\\}&");
					ArrayList<String> datosSeparados=new ArrayList<String>();
					for(String dato : datosTokenizados){
						datosSeparados.add(dato);
					}
					String empresa=datosSeparados.get(0);
					String fecha=datosSeparados.get(2);
					String enviado=c.getString(2);

					auditoria=new Auditoria(codigo,datos,empresa,fecha,enviado);
					listaAuditorias.add(auditoria);

				}while(c.moveToNext());			

			}else{
				// An empty table leaves the list empty and only shows this toast; the adapter is
				// still set.
				Toast t = Toast.makeText(getActivity().getApplicationContext(), "Aún no hay auditorías", Toast.LENGTH_SHORT);
				t.show();
			}
			c.close();
			bdGestion.close();
			// Sorting relies on Auditoria's own compareTo; the adapter is built from the sorted
			// list, so row positions match list indexes.
			Collections.sort(listaAuditorias);
			AdaptadorAuditorias adapter = new AdaptadorAuditorias(getActivity(), listaAuditorias);
			lista.setAdapter(adapter);
		}

		/**
		 * i is a position in listaAuditorias, not a codigo; the details screen gets the audit's id
		 * and raw datos.
		 */
		public void mostrarDatosAuditoria(int i) {
			Intent intent = new Intent(getActivity(), MostrarDetallesAuditoria.class);
			Bundle bundle = new Bundle();
			bundle.putInt("codigo", listaAuditorias.get(i).getId());
			bundle.putString("datos", listaAuditorias.get(i).getDatos());
			intent.putExtras(bundle);
			startActivity(intent);
		}

		/**
		 * i is the audit's codigo, used directly in the delete where clause; after the delete the
		 * list, total and four counters are all reloaded so none show the removed row.
		 */
		public void borrarAuditoria(int i) {

			TextView auditorias=(TextView)getView().findViewById(R.id.contador);
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();
			db.delete("auditoria", "codigo="+i, null);
			cargarAuditorias(listaAuditoria);
			int contador=cuentaAuditorias();
			auditorias.setText(contador+"");
			
			int ContOk=contarOk();
			ok.setText(ContOk+"");
			
			int contObs=contarObs();
			obs.setText(contObs+"");
			
			int contDesv=contarDesv();
			desv.setText(contDesv+"");
			
			int contOdm=contarOdm();
			odm.setText(contOdm+"");

		}

		/**
		 * The header shows the empresa of the pressed row, looked up by the adapter position in
		 * the shared list.
		 */
		public void onCreateContextMenu (ContextMenu menu, View v,
				ContextMenu.ContextMenuInfo menuInfo) {

			MenuInflater inflater=getActivity().getMenuInflater();
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
			menu.setHeaderTitle(listaAuditorias.get(info.position).getEmpresa());
			inflater.inflate(R.menu.menu_auditoria,menu);
		}

		@Override
		public boolean onContextItemSelected(MenuItem item) {
			AdapterContextMenuInfo info=(AdapterContextMenuInfo)item.getMenuInfo();
			// posicion must be set before DownloadFileFromURL is constructed, because that class
			// reads it in its field initializers.
			posicion=info.position;
			switch (item.getItemId()) {
			case R.id.MnOpcion1:	

				mostrarDatosAuditoria(info.position);
				return true;

			case R.id.MnOpcion2:
				// Converts the row position to its codigo, since borrarAuditoria deletes by
				// codigo.
				int pos=listaAuditorias.get(info.position).getId();
				borrarAuditoria(pos);
				return true;

			case R.id.MnOpcion3:
				posicion=info.position;
				
				// The network check only gates the start; when there is no active network, the
				// task is not created and a toast explains why.
				ConnectivityManager cm =
						(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnectedOrConnecting()) {
					new DownloadFileFromURL().execute();
				} else {
					Toast.makeText(getActivity(), "Imposible realizar la petición. Compruebe su conexión a internet", Toast.LENGTH_LONG).show();
				}

				return true;

			default: return super.onContextItemSelected(item);
			}

		}

		/**
		 * Uploads the audit at posicion and fetches its document; only audits whose enviado is
		 * "SI" do any work, the rest fall through to a message in onPostExecute. The result string
		 * is null on success and an error description otherwise.
		 */
		class DownloadFileFromURL extends AsyncTask<String, String, String> {

			/**
			 * Before starting background thread Show Progress Bar Dialog
			 * */

			ProgressDialog progressDialog = new ProgressDialog(getActivity());
			/**
			 * Read once when the task object is built, on the UI thread, so the status cannot
			 * change while the task runs even if the list is reloaded.
			 */
			String estado=listaAuditorias.get(posicion).getEnviado();
			
			protected void onPreExecute() {
				super.onPreExecute();				
				// The custom progress layout is set after show, when the dialog window exists.
				if(estado.equals("SI")) {
					progressDialog.show();
					progressDialog.setContentView(R.layout.progress_dialog_personal);
				}
			}
			/**
			 * Downloading file in background thread
			 * */
			@Override
			protected String doInBackground(String... f_url) {

				// Reads datos through the shared list and posicion, which still point at the
				// chosen audit unless the list is rebuilt meanwhile.
				String datos=listaAuditorias.get(posicion).getDatos();
				int codigo=0;
				if(estado.equals("SI")){
				try {
			           // A failure to load the driver is ignored here; getConnection then fails
			           // with an SQLException handled below.
			           Class.forName("com.mysql.jdbc.Driver");//cargamos el driver
			        } catch(Exception e) {
			        }
			        try {
			           
			        	
			        	// Sets a permit-all thread policy on the task's own background thread
			        	// before the network calls.
			        	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			        	StrictMode.setThreadPolicy(policy); 
			        	Connection conn;     
			            //los datos necesarios para utilizar nuestra base de datos
			            //es importante remarcar que utilizamos mysql ya que 
			            //existen diferentes conectores para diferentes bases de
			            //datos, de no ser mysql investigar conectores
			        	conn = DriverManager.getConnection("jdbc:mysql://db.example/DB_NAME","DB_USER","DB_PASSWORD");

			            // Each signature image is read, recompressed as PNG and Base64-encoded; if
			            // the file is missing, decodeFile returns null, the compress call throws,
			            // and the field stays the empty string.
			            String encodedImage = "";
			            try {
			            	Bitmap bm = BitmapFactory.decodeFile("/sdcard/firma/firma.png");
			            	ByteArrayOutputStream baos = new ByteArrayOutputStream();       
			            	bm.compress(Bitmap.CompressFormat.PNG, 75, baos);
			            	byte[] b = baos.toByteArray();
			            	encodedImage= Base64.encodeToString(b, Base64.DEFAULT);
			            } catch (Exception e) {
			            }
			            
			            String encodedImageTwo = "";
			            try {
			            	Bitmap bm = BitmapFactory.decodeFile("/sdcard/firma/firmaauditado.png");
			            	ByteArrayOutputStream baos = new ByteArrayOutputStream();       
			            	bm.compress(Bitmap.CompressFormat.PNG, 75, baos);
			            	byte[] b = baos.toByteArray();
			            	encodedImageTwo= Base64.encodeToString(b, Base64.DEFAULT);
			            } catch (Exception e) {
			            }

			            // The first column is NULL so the server assigns the key, and the last is
			            // fixed to 'NO'; datos and both encoded images are bound as parameters,
			            // not concatenated.
			            String query="INSERT INTO auditorias VALUES (NULL, ?, ?, ?, 'NO')";
			            PreparedStatement stmt = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
			            stmt.setString(1, datos);
			            stmt.setString(2, encodedImage);
			            stmt.setString(3, encodedImageTwo);
			            
			            stmt.execute();
			            
			            // If no generated key comes back, codigo stays 0 and both the URL and the
			            // file name use 0.
			            ResultSet rs = stmt.getGeneratedKeys();
					     if (rs.next()) {
					    	 codigo=rs.getInt(1);
					     }
					     conn.close();
					     int count;

						 byte data[] = new byte[1024];	
			             
			             // The document is fetched by the new server key, so it names the row just
			             // inserted.
			             String url="http://crm.example/auditoriaMovil/index.php?codigoAuditoria="+codigo;

						 DefaultHttpClient client = new DefaultHttpClient(); 

						 HttpGet httpGet = new HttpGet(url);  
				            try {
				                HttpResponse respuesta = client.execute(httpGet); // Throws IOException
				                // Any status other than 200 ends the task with the status line as
				                // its result, which onPostExecute reports as a failure.
				                if (respuesta.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				                	return respuesta.getStatusLine().toString();
				                }
				           
				                InputStream content = respuesta.getEntity().getContent();
				                
				            	// The folder is created only when it is missing; the result of
				            	// mkdirs is not checked, so a failure shows up when the output
				            	// file is opened.
				            	File carpeta = new File(Environment.getExternalStorageDirectory() + "/download");

							 	boolean isCreada = carpeta.exists();
							 	
							 	if (isCreada == false) {
							 		isCreada = new File("/sdcard/download/").mkdirs(); 	 
							 	}
							 	
							 	// For codigo 42 the file is auditoria42.docx; an existing file of
							 	// that name is overwritten.
							 	FileOutputStream fileOutput = new FileOutputStream(new File("/sdcard/download/", "auditoria"+codigo+".docx"));

//**************************************SE DESCARGA EL ARCHIVO DOCX**************************************************
	                
				                while ((count = content.read(data, 0, 1024))>0) {
				                					                	
				                	// The loop ends when read returns -1 at end of stream. Each
				                	// chunk of up to 1024 bytes is followed by a 100 ms sleep, so
				                	// a 50 KB document, read in 50 full chunks, takes at least 5
				                	// seconds.
				                	fileOutput.write(data, 0, count);
				 	                Thread.sleep(100);
				                 	
				                }
				                
				                fileOutput.close();
				                content.close();
				                
			            } catch (Exception e) {
			                // Any error in the fetch or file write ends the task with its text as
			                // the result, which counts as a failure in onPostExecute.
			                e.printStackTrace();
			                return e.toString();
			            }
		            
			           
			        }catch (SQLException ex){
			        	// Connection and insert failures are shown as a toast, posted to the UI
			        	// thread, and also returned as the result.
			        	final String mensajeError = ex.toString();
			        	// Toasts must be shown from the UI thread
			        	getActivity().runOnUiThread(new Runnable() {
			        		public void run() {
			        			Toast.makeText(getActivity(), mensajeError, Toast.LENGTH_LONG).show();
			        		}
			        	});
			        	return mensajeError;
			        }
				}
				// Reached after a completed download and also when estado is not "SI";
				// onPostExecute tells the two apart by estado.
				return null;
			}

			protected void onProgressUpdate(String... progress) {

			}

			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			@Override
			protected void onPostExecute(String file_url) {

				// Called for every outcome, including when onPreExecute never showed the dialog.
				progressDialog.dismiss();
				
				// doInBackground returns null once the file is written, else the error it met.
				if(estado.equals("SI") && file_url==null) {
					Toast.makeText(getActivity(), "La auditoría se ha descargado en la carpeta Download de su dispositivo", Toast.LENGTH_LONG).show();	
				}else if(estado.equals("SI")) {
					Toast.makeText(getActivity(), "No se ha podido descargar la auditoría", Toast.LENGTH_LONG).show();
				}else{
					// estado other than "SI" means nothing was sent or downloaded.
					Toast.makeText(getActivity(), "Antes debe completar la auditoría", Toast.LENGTH_LONG).show();
				}
			}

		}

		public static final int progress_bar_type = 0; 
		static ProgressDialog pDialog;
		
	}

	/**
	 * Contact page: the send button builds an email from the form fields and passes it to whatever
	 * app handles ACTION_SEND.
	 */
	public static class Fragmento3 extends Fragment {
		public Fragmento3() {
		}

		@Override
		public void onResume() {
			super.onResume();
		}

		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			Button enviar=(Button)getView().findViewById(R.id.enviar);

			enviar.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					// Fields are read when the button is pressed, so the email has the text as it
					// is at that moment.
					EditText nombre = (EditText) getView().findViewById(R.id.nombre);
					EditText apellidos = (EditText) getView().findViewById(R.id.apellidos);
					EditText mail = (EditText) getView().findViewById(R.id.mail);
					EditText telefono = (EditText) getView().findViewById(R.id.telefono);
					EditText mensaje = (EditText) getView().findViewById(R.id.mensaje);

					Intent itSend = new Intent(android.content.Intent.ACTION_SEND);

					itSend.setType("plain/text");
					itSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"contacto@company.example"});

					itSend.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mensaje enviado desde APP móvil");
					// The sender's typed address goes in CC, while the fixed contact address is
					// the recipient.
					itSend.putExtra(android.content.Intent.EXTRA_CC, mail.getText().toString());
					// Each labeled field is joined with " \n ", giving one field per line in the
					// message body.
					itSend.putExtra(android.content.Intent.EXTRA_TEXT, "Nombre: " + nombre.getText() + " \n " +
					"Apellidos: " + apellidos.getText().toString() + " \n " +
					"Teléfono: " + telefono.getText().toString() + " \n " +
					"Mensaje: " + mensaje.getText().toString());

					startActivity(itSend);


				}
			});

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.contacto, container, false);
			return rootView;
		}
	}

	/**
	 * First signature page: shows firma.png from external storage, reloading it on each resume,
	 * and launches CaptureSignature to draw a new one.
	 */
	public static class Fragmento4 extends Fragment {
		public Fragmento4() {
		}

		@Override
		public void onResume() {
			super.onResume();
			ImageView firma=(ImageView)getView().findViewById(R.id.imageView1);
			// Any failure, such as a missing file, is caught and ignored, leaving whatever the
			// view last showed.
			try {
				Bitmap image=BitmapFactory.decodeFile("/sdcard/firma/firma.png");
				firma.setImageBitmap(image);


				FileInputStream mFileInputStream = new FileInputStream("/sdcard/firma/firma.png");
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				for (int readNum; (readNum = mFileInputStream.read(b)) != -1;) {
					bos.write(b, 0, readNum);
				}
				mFileInputStream.close();
				Base64.encode(bos.toByteArray(), Base64.DEFAULT);
			}catch (Exception e){
			}
			
		}

		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			ImageView firma=(ImageView)getView().findViewById(R.id.imageView1);

			// Shows the saved signature as soon as the page is built, before onResume runs.
			try {
				Bitmap image=BitmapFactory.decodeFile("/sdcard/firma/firma.png");
				firma.setImageBitmap(image);
			}catch (Exception e){}


			Button getSignature=(Button)getView().findViewById(R.id.signature);

			getSignature.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					Intent intent =new Intent(getActivity(),
							CaptureSignature.class);
					// The fragment's own startActivityForResult routes the result back to this
					// fragment's onActivityResult.
					startActivityForResult(intent,SIGNATURE_ACTIVITY);
				}
			});
		}

		/**
		 * Request code for the capture screen; Fragmento5 uses the same value, which works because
		 * each fragment receives only its own results.
		 */
		public static final int SIGNATURE_ACTIVITY = 1;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch(requestCode) {
			case SIGNATURE_ACTIVITY:		
				// Only RESULT_OK is handled, so a cancelled capture shows nothing; the new image
				// appears through onResume when the page comes back.
				if(resultCode==Activity.RESULT_OK){
					Bundle bundle=data.getExtras();
					String status=bundle.getString("status");
					// The status extra is compared with "done" ignoring case; the toast is placed
					// near the top, offset 105 by 50 pixels.
					if(status.equalsIgnoreCase("done")){
						Toast toast = Toast.makeText(getActivity(),"Firma capturada", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP, 105, 50);
						toast.show();
					}
				}
				break;
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.firma, container, false);
			return rootView;
		}

	}

	/**
	 * Second signature page: the same flow as Fragmento4 but for firmaauditado.png, captured by
	 * CapturaFirmaAuditado.
	 */
	public static class Fragmento5 extends Fragment {
		public Fragmento5() {
		}

		@Override
		public void onResume() {
			super.onResume();
			ImageView firma=(ImageView)getView().findViewById(R.id.imageView1);
			// Failures such as a missing file are ignored, as on the first signature page.
			try {
				Bitmap image=BitmapFactory.decodeFile("/sdcard/firma/firmaauditado.png");
				firma.setImageBitmap(image);


				FileInputStream mFileInputStream = new FileInputStream("/sdcard/firma/firmaauditado.png");
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				for (int readNum; (readNum = mFileInputStream.read(b)) != -1;) {
					bos.write(b, 0, readNum);
				}
				mFileInputStream.close();
				Base64.encode(bos.toByteArray(), Base64.DEFAULT);
			}catch (Exception e){
			}

		}

		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			ImageView firma=(ImageView)getView().findViewById(R.id.imageView1);

			try {
				Bitmap image=BitmapFactory.decodeFile("/sdcard/firma/firmaauditado.png");
				firma.setImageBitmap(image);
			}catch (Exception e){}


			Button getSignature=(Button)getView().findViewById(R.id.signature);

			getSignature.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					Intent intent =new Intent(getActivity(),
							CapturaFirmaAuditado.class);
					// The result comes back to this fragment, not the activity, under the same
					// code as Fragmento4.
					startActivityForResult(intent,SIGNATURE_ACTIVITY);
				}
			});
		}

		public static final int SIGNATURE_ACTIVITY = 1;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch(requestCode) {
			case SIGNATURE_ACTIVITY:		
				// As in Fragmento4, only a RESULT_OK with status "done" shows the toast.
				if(resultCode==Activity.RESULT_OK){
					Bundle bundle=data.getExtras();
					String status=bundle.getString("status");
					if(status.equalsIgnoreCase("done")){
						Toast toast = Toast.makeText(getActivity(),"Firma capturada", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP, 105, 50);
						toast.show();
					}
				}
				break;
			}
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.firma, container, false);
			return rootView;
		}

	}

	/**
	 * Shared by every fragment; each query method reassigns both fields to a new helper and handle
	 * before using them.
	 */
	static SQLiteDatabase db;
	static GestionBD bdGestion;
	/**
	 * Built by cargarAuditorias and indexed by list and context menu positions; every reload
	 * replaces it.
	 */
	static ArrayList<Auditoria> listaAuditorias;
	static ListView listaAuditoria;
	/**
	 * Position of the audit chosen in the context menu, read by DownloadFileFromURL when it is
	 * constructed.
	 */
	private static int posicion;
	
}
