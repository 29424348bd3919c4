/*
 * Collects one new audit across eleven swipeable pages and saves it as a single text row. The
 * activity's ViewPager hosts the page fragments. Once its view exists, each fragment appends its
 * EditText and Spinner widgets to the static lists lista and listaSpinner; the first page also
 * binds the static date label fecha and seeds the static date. Both save paths, the options menu
 * item and the save button on the last page, walk those lists in the same fixed order, end each
 * value with " &{}&" and insert the result into table auditoria, differing only in the last column
 * ('NO' versus 'SI'). The static state outlives one activity, so onDestroy empties it before
 * another audit starts.
 */
package qma.iso9001;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Host activity whose static fields are shared with the nested static fragments, which reach them
 * directly without holding a reference to the activity instance.
 */
public class NuevaAuditoria extends FragmentActivity {

	/**
	 * The {@link android.support.v4.view.PagerAdapter} that will provide
	 * fragments for each of the sections. We use a
	 * {@link FragmentPagerAdapter} derivative, which will keep every
	 * loaded fragment in memory. If this becomes too memory intensive, it
	 * may be best to switch to a
	 * {@link android.support.v4.app.FragmentStatePagerAdapter}.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;

	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	ViewPager mViewPager;
	
	/* Atributos DatePickerDialog */
	private static int year;
	/**
	 * Month as the zero-based value used by Calendar and DatePicker; it is shown plus one.
	 */
	private static int month;
	/**
	 * Day of month, written by Fragmento1 when it seeds today's date and by the date picker
	 * listener.
	 */
	private static int day;
	
	/**
	 * EditTexts of every page in registration order. With pages built in order 0 to 10, indices
	 * 0-4 are the general data fields, 5-67 the question fields (seven per question page) and 68
	 * the conclusion. The save code reads them by these positions.
	 */
	static ArrayList<EditText>lista=new ArrayList<EditText>();
	/**
	 * Date label from the first page; it is not in lista and is saved on its own, in the third
	 * slot of the record.
	 */
	static TextView fecha;
	/**
	 * Id passed to showDialog by the first page and matched in onCreateDialog.
	 */
	final static int DATE_DIALOG_ID=0;
	/**
	 * Created anew on every save and closed after it.
	 */
	static GestionBD bdGestion;
	/**
	 * Writable handle taken from bdGestion on each save.
	 */
	private static SQLiteDatabase db;
	/**
	 * Spinners of the nine question pages, seven each, 63 in all; spinner k is saved together with
	 * question field lista[5+k].
	 */
	static ArrayList<Spinner> listaSpinner=new ArrayList<Spinner>();
	/**
	 * Labels for every spinner; the saved label is datos[selected position], so reordering this
	 * array changes what each spinner position is stored as.
	 */
	static String[] datos={"OK", "OBS", "DESVIACION", "ODM", "N/A"};
	/**
	 * Number of spinners already given an adapter and listener; each page's setup loop continues
	 * from here so no spinner is set up twice. onDestroy resets it to 0.
	 */
	private static int posArraySpinner=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nueva_auditoria);

		// Create the adapter that will return a fragment for each of the
		// sections of the activity.
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// Every page stays built: the pages add their widgets to the static lists once, in page
		// order, and both saves read them there.
		mViewPager.setOffscreenPageLimit(mSectionsPagerAdapter.getCount()-1);
	}

	/*
	 * *********************************************************************** *
	 * Metódos para obtener la fecha del sistema (en este caso del móvil)
	 * *********************************************************************** *
	 */
	public static void mostrarFechaActual() {
		// Builds "day-month-year " with the month index shifted by one, so index 0 is shown as 1.
		// The trailing space stays in the label and is stored with it before the " &{}&" marker.
		// Call it only after Fragmento1 has bound fecha, as fecha is null until then.
		fecha.setText((new StringBuilder().append(day).append("-")
				.append(month + 1).append("-").append(year).append(" ")));
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID builds a dialog; any other id returns null.
		Dialog d=null;
		switch(id)
		{
		// The picker opens on the stored year, month and day. showDialog creates a managed dialog
		// on the first request and reuses the same instance afterwards, so this runs once per
		// activity for this id.
		case DATE_DIALOG_ID:d=new DatePickerDialog(this, mDateSetListener, year,
				month, day);
		}
		
		return d;
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// The parameters shadow the static fields, hence the class-qualified assignments; after
		// storing the picked date it rewrites the fecha label.
		public void onDateSet(DatePicker view, int year, int month, int day) {
			NuevaAuditoria.year = year;
			NuevaAuditoria.month = month;
			NuevaAuditoria.day = day;
			mostrarFechaActual();
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The lists and counter are static and outlive this activity. Clearing them lets the next
		// audit register its widgets from index 0 again, which the fixed positions in the save
		// code depend on.
		lista.clear();
		listaSpinner.clear();
		posArraySpinner=0;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the menu whose item MnOpcion1 triggers the save handled below.
		getMenuInflater().inflate(R.menu.nueva_auditoria, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean valor=false;
		// Only MnOpcion1 is handled here; any other item goes to the superclass.
		switch(item.getItemId())
		{
		// Builds the same record as Fragmento11.insertarBD but stores 'NO' in the last column
		// instead of 'SI'.
		case R.id.MnOpcion1:String sql="";
							// Opens database "GestionBD" at version 1 just for this insert.
							bdGestion=new GestionBD(this, "GestionBD", null, 1);
							db=bdGestion.getWritableDatabase();
							// With all eleven pages registered, lista holds 69 fields and
							// listaSpinner 63, so the record has 70 segments: five general fields
							// plus the date, 63 question pairs and the conclusion.
							int j=0;
							try{
								// The first two general fields come first, followed by the date; j
								// is 2 when this loop ends.
								for(j=0;j<2;j++)
									sql=sql+lista.get(j).getText().toString()+" &{}&";
								
								sql=sql+fecha.getText().toString()+" &{}&";
								
								// Appends the remaining general fields at indices 2-4, moving j
								// from 2 to 5.
								while(j<5)
								{
									sql=sql+lista.get(j).getText().toString()+" &{}&";
									j++;
								}
								
								int k=0;
								// Pairs field lista[j] with spinner k, starting at j=5 and k=0.
								// The 63 spinners carry j up to 68, so the last pair uses
								// lista[67].
								while(k<listaSpinner.size())
								{
									// A segment reads "answer $;$OBS &{}&" when the spinner shows
									// its second entry; a spinner left on its first entry gives
									// OK. A position of -1 (nothing selected) indexes outside
									// datos and ends in the catch.
									sql=sql+lista.get(j).getText().toString()+" $;$"+datos[listaSpinner.get(k).getSelectedItemPosition()]+" &{}&";
									k++;
									j++;
								}
								
								// If any lookup above throws, nothing is inserted and the error
								// is shown.
								sql=sql+lista.get(lista.size()-1).getText().toString()+" &{}&";
							}catch(Exception e){
								Toast.makeText(this, "Error en la inserción de datos", Toast.LENGTH_SHORT).show();
								return true;
							}
							// The null check guards only the insert. The close and the true result
							// below follow the if statement, so they run in every case that
							// reaches this point.
							if(db!=null)
								try{
									// The whole record is bound as one parameter, so quotes typed
									// in any field cannot change the statement; the first column
									// gets null and the last the literal 'NO'.
									db.execSQL("INSERT INTO auditoria VALUES (null, ?, 'NO')",
										new Object[]{sql});
									Toast.makeText(this, "Auditoría insertada con éxito", Toast.LENGTH_SHORT).show();
								}catch(Exception e)
								{
									Toast.makeText(this, "Error en la inserción de datos", Toast.LENGTH_SHORT).show();
								}
								bdGestion.close();
		
								// Reports the item as handled whether the insert succeeded or not.
								valor=true;
								break;
		// Items other than MnOpcion1 get the superclass result.
		default:valor=super.onOptionsItemSelected(item);
		}
		
		return valor;
	}
	
	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only for a position whose fragment the fragment manager
		 * does not yet hold. Each new page then registers its widgets in its own
		 * onActivityCreated.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment=null;
			
			// The positions 0 to 10 here must match getCount and getPageTitle. Any position outside
			// that range returns a null fragment.
			switch(position)
			{
			case 0:fragment= new Fragmento1();
					break;
			case 1:fragment= new Fragmento2();
					break;
			case 2:fragment= new Fragmento3();
					break;
			case 3:fragment= new Fragmento4();
					break;
			case 4:fragment= new Fragmento5();
					break;
			case 5:fragment= new Fragmento6();
					break;
			case 6:fragment= new Fragmento7();
					break;
			case 7:fragment= new Fragmento8();
					break;
			case 8:fragment= new Fragmento9();
					break;
			case 9:fragment= new Fragmento10();
					break;
			case 10:fragment= new Fragmento11();
					break;
			}
			
			return fragment;
		}

		@Override
		public int getCount() {
			// Eleven pages; onCreate uses this count minus one, 10, as the offscreen limit so that
			// all pages stay built.
			return 11;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles follow the same position order as getItem; any position outside 0-10 gets
			// null.
			String titulo=null;
			
			switch (position) {
			case 0:
				titulo="DATOS GENERALES";
				break;
			case 1:
				titulo="CONTEXTO DE LA ORGANIZACIÓN";
				break;
			case 2:
				titulo="LIDERAZGO";
				break;
			case 3:
				titulo="PLANIFICACIÓN DE LA GESTIÓN DE LA CALIDAD";
				break;
			case 4:
				titulo="SOPORTE";
				break;
			case 5:
				titulo="SOPORTE (cont.)";
				break;
			case 6:
				titulo="OPERACIÓN";
				break;
			case 7:
				titulo="OPERACIÓN (cont.)";
				break;
			case 8:
				titulo="EVALUACIÓN DEL RESULTADO";
				break;
			case 9:
				titulo="MEJORA";
				break;
			case 10:
				titulo="CONCLUSIÓN";
				break;
			}
			
			return titulo;
		}
	}

	/*
	 * **********************************************************************
	 * FRAGMENTOS A UTILIZAR **************************************************
	 * ********************************************************
	 */
	// Información general
	public static class Fragmento1 extends Fragment {

		/**
		 * Runs after the view is created, so getView() is non-null here; every registration below
		 * depends on that.
		 */
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// General fields: editText1 and editText2 become lista[0] and lista[1], editText3 is
			// kept apart as fecha, and editText4-6 become lista[2] to lista[4].
			lista.add((EditText)getView().findViewById(R.id.editText1));
			lista.add((EditText)getView().findViewById(R.id.editText2));
			fecha=(TextView)getView().findViewById(R.id.editText3);
			lista.add((EditText)getView().findViewById(R.id.editText4));
			lista.add((EditText)getView().findViewById(R.id.editText5));
			lista.add((EditText)getView().findViewById(R.id.editText6));
			
			// Seeds the static date with today each time this page is created, replacing any date
			// picked before.
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			
			fecha.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// The dialog is owned by the hosting activity, whose onCreateDialog maps
					// DATE_DIALOG_ID to the date picker.
					getActivity().showDialog(DATE_DIALOG_ID);
				}
			});
			
			// Shows the seeded date at once, before any pick.
			mostrarFechaActual();
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflated with attachToRoot false because the pager adds the view to the container
			// itself.
			View rootView = inflater.inflate(
					R.layout.datos_generales, container, false);
			
			return rootView;
		}

	}

	// Mejora
	public static class Fragmento10 extends Fragment {

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Page 9. With pages built in order, these seven fields land at lista[61..67] and the
			// spinners below at listaSpinner[56..62], so each editTextN is saved with spinnerN of
			// this page.
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			// One adapter over datos shared by the seven spinners of this page.
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Starts where the previous page stopped (56 here) and stops at the list size, so only
			// this page's spinners are set up.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				// Copies the index into a final local that the anonymous listener can capture.
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Re-applies the reported position to the same spinner; the save reads the
						// choice later through getSelectedItemPosition.
						listaSpinner.get(pos).setSelection(position);
					}
	
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
				posArraySpinner++;
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Layout for the page titled MEJORA.
			View rootView = inflater.inflate(
					R.layout.mejoras, container, false);

			return rootView;
		}
	}

	// Conclusión y botones de guardar y salir
	public static class Fragmento11 extends Fragment {

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Added last, so lista.size()-1 (68 when all pages are built) points to this
			// conclusion field in both save paths.
			lista.add((EditText) getView().findViewById(R.id.editText1));
			
			Button guardar=(Button)getView().findViewById(R.id.guardar);
			Button salir=(Button)getView().findViewById(R.id.cancelar);
			
			guardar.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Saves the record with 'SI' in the last column.
					insertarBD();
				}
				
			});
			
			salir.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Finishing the activity leads to onDestroy, which clears the shared lists and
					// counter.
					getActivity().finish();
				}
			});
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.conclusion, container, false);
			return rootView;
		}
		
		/**
		 * Same traversal as the menu save in the activity: two general fields, the date, three
		 * general fields, 63 field-label pairs, then the conclusion. It differs only in writing
		 * 'SI' in the last column.
		 */
		public void insertarBD()
		{
			String sql="";
			// Uses the hosting activity as the context, so it must run while this fragment is
			// attached.
			bdGestion=new GestionBD(getActivity(), "GestionBD", null, 1);
			db=bdGestion.getWritableDatabase();
			int j=0;
			try{
				for(j=0;j<2;j++)
					sql=sql+lista.get(j).getText().toString()+" &{}&";
				
				sql=sql+fecha.getText().toString()+" &{}&";
				
				while(j<5)
				{
					sql=sql+lista.get(j).getText().toString()+" &{}&";
					j++;
				}
				
				int k=0;
				while(k<listaSpinner.size())
				{
					sql=sql+lista.get(j).getText().toString()+" $;$"+datos[listaSpinner.get(k).getSelectedItemPosition()]+" &{}&";
					k++;
					j++;
				}
				
				sql=sql+lista.get(lista.size()-1).getText().toString()+" &{}&";
			}catch(Exception e){
				Toast.makeText(getActivity(), "Error en la inserción de datos", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The catch below handles insert errors only. An exception thrown while the string was
			// being built has already shown the error, and nothing is written.
			if(db!=null)
				try{
					// The record is bound as a parameter; the last column is the literal 'SI'.
					db.execSQL("INSERT INTO auditoria VALUES (null, ?, 'SI')",
						new Object[]{sql});
					Toast.makeText(getActivity(), "Auditoría insertada con éxito", Toast.LENGTH_SHORT).show();
				}catch(Exception e)
				{
					Toast.makeText(getActivity(), "Error en la inserción de datos", Toast.LENGTH_SHORT).show();
				}
			// Runs after the insert attempt whether it succeeded or not.
			bdGestion.close();
		}

	}

	// Contexto de la organización
	public static class Fragmento2 extends Fragment {
		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Page 1, the first question page: its seven fields become lista[5..11] and its
			// spinners listaSpinner[0..6], so editTextN here pairs with spinnerN at save time.
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			// Every fragment uses the outer datos array, so spinner positions mean the same label
			// everywhere.
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// On this page the counter runs from 0 to 6; each later page continues from the next
			// index.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Re-applies the chosen position; the saved label is looked up in datos at
						// save time.
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
				posArraySpinner++;
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Layout for the page titled CONTEXTO DE LA ORGANIZACIÓN.
			View rootView = inflater.inflate(R.layout.contexto_organizacion,
					container, false);
			
			return rootView;
		}

	}

	// Liderazgo
	public static class Fragmento3 extends Fragment {

		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Page 2: fields go to lista[12..18] and spinners to listaSpinner[7..13], keeping
			// editTextN matched with spinnerN.
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Counter runs from 7 to 13 on this page.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
				posArraySpinner++;
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Layout for the page titled LIDERAZGO.
			View rootView = inflater.inflate(
					R.layout.liderazgo, container, false);
			return rootView;
		}

	}

	// Planificación de la gestión de la calidad
	public static class Fragmento4 extends Fragment {

		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Page 3: fields go to lista[19..25] and spinners to listaSpinner[14..20].
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Counter runs from 14 to 20 here.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
				posArraySpinner++;
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Layout for the page titled PLANIFICACIÓN DE LA GESTIÓN DE LA CALIDAD.
			View rootView = inflater.inflate(R.layout.planificacion_sistema_calidad,
					container, false);
			return rootView;
		}

	}

	// Soporte
	public static class Fragmento5 extends Fragment {

		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Page 4: fields go to lista[26..32] and spinners to listaSpinner[21..27].
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Counter runs from 21 to 27 here.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
				posArraySpinner++;
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Layout for the page titled SOPORTE.
			View rootView = inflater.inflate(R.layout.soporte, container, false);
			
			return rootView;
		}

	}

	// Soporte (cont.)
	public static class Fragmento6 extends Fragment {

		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Page 5: fields go to lista[33..39] and spinners to listaSpinner[28..34].
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Counter runs from 28 to 34 here.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
				posArraySpinner++;
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			// Layout for the page titled SOPORTE (cont.).
			View rootView = inflater.inflate(R.layout.soporte_cont,container, false);
			
			return rootView;
		}

	}

	// Operación
	public static class Fragmento7 extends Fragment {

		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Page 6: fields go to lista[40..46] and spinners to listaSpinner[35..41].
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Counter runs from 35 to 41 here.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				
				posArraySpinner++;
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Layout for the page titled OPERACIÓN.
			View rootView = inflater.inflate(R.layout.operacion, container,
					false);
			
			return rootView;
		}

	}

	// Operación (cont.)
	public static class Fragmento8 extends Fragment {

		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Page 7: fields go to lista[47..53] and spinners to listaSpinner[42..48].
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Counter runs from 42 to 48 here.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				
				posArraySpinner++;
			}

		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Layout for the page titled OPERACIÓN (cont.).
			View rootView = inflater.inflate(R.layout.operacion_cont,
					container, false);
			
			return rootView;
		}

	}

	// Evaluación del rendimiento
	public static class Fragmento9 extends Fragment {

		@SuppressLint("NewApi")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Page 8: fields go to lista[54..60] and spinners to listaSpinner[49..55]; the page
			// after it, Fragmento10, continues at 61 and 56.
			lista.add((EditText) getView().findViewById(R.id.editText1));
			lista.add((EditText) getView().findViewById(R.id.editText2));
			lista.add((EditText) getView().findViewById(R.id.editText3));
			lista.add((EditText) getView().findViewById(R.id.editText4));
			lista.add((EditText) getView().findViewById(R.id.editText5));
			lista.add((EditText) getView().findViewById(R.id.editText6));
			lista.add((EditText) getView().findViewById(R.id.editText7));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner1));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner2));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner3));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner4));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner5));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner6));
			listaSpinner.add((Spinner) getView().findViewById(R.id.spinner7));
			
			ArrayAdapter<String> dataSet=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datos);
			
			// Counter runs from 49 to 55 here.
			while(posArraySpinner<listaSpinner.size())
			{
				listaSpinner.get(posArraySpinner).setAdapter(dataSet);
				final int pos=posArraySpinner;
				
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(new OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						listaSpinner.get(pos).setSelection(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				
				posArraySpinner++;
			}

		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
				
			// Layout for the page titled EVALUACIÓN DEL RESULTADO.
			View rootView = inflater.inflate(R.layout.eval_rendimiento,
					container, false);
			
			return rootView;
		}

	}
}
