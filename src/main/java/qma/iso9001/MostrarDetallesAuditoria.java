/*
 * Loads one stored audit, lets the user edit it across eleven swiped pages and writes it back to
 * the auditoria row chosen by the intent's "codigo". onCreate splits the intent's "datos" string
 * into fields. When a page is built, it appends its widgets to static lists in page order and
 * fills them from those fields. Both saves, the menu item and the closing page's save button, walk
 * the same lists to rebuild the string in the stored format and run one UPDATE, marking enviado
 * 'NO' or 'SI'. The lists and the spinner counter are static and shared by all pages, so onDestroy
 * must clear them before another audit opens.
 */
package qma.iso9001;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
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
 * The state below is static so the nested static page classes can read and fill it without a
 * reference to the activity instance; one audit screen at a time is assumed.
 */
public class MostrarDetallesAuditoria extends FragmentActivity {

	/** La siguiente variable sirve para gestionar el cuerpo de la aplicacion con paginas */
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	/** Las siguientes variables gestionan el acceso a la base de datos */
	static GestionBD bdGestion;
	/**
	 * Opened fresh by each save from a new GestionBD helper and released when that helper is
	 * closed at the end of the save.
	 */
	private static SQLiteDatabase db;
	/** La siguiente varible se utiliza para saber el nº de dialogo que apare
	 * desde el OnCreateDialog*/
	static final int DATE_DIALOG_ID = 0;
	/** La siguiente variable se utiliza para la informacion general de la auditoria (tabla general)*/
	static int codigo;
	/** La siguiente variable se utiliza para la informacion de la auditoria (tabla general)*/
    static String datosAudi;
    /** La siguiente variable se utiliza para gestionar los datos de la tabla auditoria*/
    static ArrayList<String> datosSeparados=new ArrayList<String>();
	/** La siguiente variable se utiliza para obtener la fecha sistema, en este caso
	 * en la opcion de fecha*/
	private static int year;
	private static int month;
	private static int day;
	/** Las siguientes variables permitiran declarar las listas y variables que
	 * iran enviarse a la base de datos*/
	static TextView fecha;	
	/**
	 * Text fields in page order: entries 0 and 1 hold stored fields 0 and 1, and from entry 2 on,
	 * entry k holds stored field k+1, because the date at stored field 2 lives in fecha instead.
	 */
	static ArrayList<EditText> lista=new ArrayList<EditText>();
	/**
	 * Option spinners in page order; spinner j belongs to the question in lista entry j+5, which
	 * is stored field j+6.
	 */
	static ArrayList<Spinner> listaSpinner=new ArrayList<Spinner>();
	/**
	 * The spinner options, whose order fixes each spinner position: the saves write
	 * datos[position] and compruebaEleccion maps the saved text back to that same position.
	 */
	static String []datos={"OK","OBS","DESVIACION","ODM","N/A"};

	
	/**
	 * Index of the first spinner in listaSpinner that has no adapter or listener yet; each page
	 * wires from here to the current size, so every spinner is wired exactly once.
	 */
	private static int posArraySpinner=0;
	/** La siguiente funcion sirve para llamar a la pestaña fecha en este caso, 
	 * se pincha en la fecha y aparece un nuevo dialogo 
	 * con poder para modificar la variable meses, dias y realizar un acceso directo
	 * a la funcion mostrarFechaActual.*/
	private DatePickerDialog.OnDateSetListener mDateSetListener = new
    		DatePickerDialog.OnDateSetListener() {
    			
    		// Called with the date picked in the dialog; the month arrives zero-based, as in
    		// Calendar.
    		public void onDateSet(DatePicker view, int year, int month,
    		int day) {
    			
    			// The parameters shadow the static fields of the same names, so the class name is
    			// needed to assign the fields.
    			MostrarDetallesAuditoria.year = year;
    	         MostrarDetallesAuditoria.month = month;
    	         MostrarDetallesAuditoria.day = day;
    	       
    	        // Writes the picked date into the date view, which the saves then read as stored
    	        // field 2.
    	        mostrarFechaActual();
    		}
    		
    	};
    	
    	

	/**
	 * Sets up the pager and parses the stored fields; the pages read datosSeparados when they are
	 * built, so the split below must already be done by then.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nueva_auditoria);
		

		// The adapter is built on the support fragment manager, which owns the page fragments.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// Every page stays built: the pages register their widgets in the static lists once, in
		// page order, and both saves read them there.
		mViewPager.setOffscreenPageLimit(mSectionsPagerAdapter.getCount()-1);
		
		// The extras must carry "codigo" and "datos"; without "datos" the split below has no
		// string to work on.
		Bundle bundle=this.getIntent().getExtras();
		
		// Row key used by both UPDATE statements.
		codigo=bundle.getInt("codigo");
		datosAudi=bundle.getString("datos");
		// The fields are split at the whole "&{}&" separator. Each field is saved with a space
		// before the separator, so an empty field still yields a " " token and the indexes stay
		// aligned, and readers trim that space away. Example: "a &{}& &{}&b &{}&" gives "a ", " "
		// and "b ".
		for(String dato : datosAudi.split("&\\{\\}&"))datosSeparados.add(dato);
		
	}

	/**
	 * Inflates the menu that holds the MnOpcion1 save item handled below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.principal, menu);
		return true;
	}
	
	/**
	 * Menu save: rebuilds the whole audit string from the widgets and writes it with enviado='NO'.
	 * Unlike insertarBD, it copies the fields of pages that were never registered from the loaded
	 * data.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	       
	        // The only handled item; any other goes to the default branch.
	        case R.id.MnOpcion1:
	        	int i;
	        	String valores="";
	        	// A new helper is created for each save and closed once the save is done.
	        	bdGestion = new GestionBD(this, "GestionBD", null, 1);
				db = bdGestion.getWritableDatabase();

				// If any step throws, nothing is written and the error is shown.
				try{
					// Stored fields 0 and 1, then the date as field 2, then lista entries 2 to 4
					// as fields 3 to 5. Each value gets " &{}&" appended, the space that the
					// loaders trim away; for example "abc" becomes "abc &{}&".
					for(i=0;i<2;i++)
		        		valores=valores+lista.get(i).getText().toString()+" &{}&";
				
		        	valores=valores+fecha.getText().toString()+" &{}&";
		        	for(;i<5;i++)
		        		valores=valores+lista.get(i).getText().toString()+" &{}&";
		
		        	// Each spinner adds one answer field, written as its text, " $;$", the option
		        	// and the separator. For example, text "doc" with position 1 becomes "doc
		        	// $;$OBS &{}&". i advances once per spinner, so spinner j reads lista entry
		        	// j+5.
		        	for(int j=0;j<listaSpinner.size();j++){
		        		valores=valores+lista.get(i++).getText().toString()+" $;$"+datos[listaSpinner.get(j).getSelectedItemPosition()]+" &{}&";
		        		
		        	}
		       
		        	// i reaches 68 only when all 63 spinners of pages two to ten are registered (5
		        	// + 63 = 68); below that, the untouched tail comes from the loaded fields.
		        	if (i<68){
		        		// After the spinner loop, i is the next lista index not yet written. That
		        		// widget's stored field is at datosSeparados index i+1, because the date
		        		// takes stored index 2 and has no lista entry. Fields of pages that were
		        		// never opened are copied unchanged from what was loaded, up to the last
		        		// index, 69. Example: with 7 spinners i ends at 12, so stored fields 13
		        		// to 69 are copied.
		        		for(i=i+1;i<=69;i++)
		        			valores=valores+datosSeparados.get(i)+" &{}&";
		        	}
		        	
		        	else{
		        		// With every spinner page registered, lista's last entry is the closing
		        		// page's text field, which is written as stored field 69.
		        		valores=valores+lista.get(lista.size()-1).getText().toString()+" &{}&";
		        	}
				}catch (Exception e) {
					// Returning here skips the UPDATE, so the row keeps its old data.
					Toast.makeText(this, "Error en la actualización de datos", Toast.LENGTH_SHORT).show();
					return true;
				}

	        	// The UPDATE runs only when a database handle was returned.
	        	if (db!=null)
	        	{
	        		try{
	        			// The values are bound as parameters; this save always resets enviado to
	        			// 'NO'.
	        			db.execSQL("UPDATE auditoria SET datos=?, enviado='NO' WHERE codigo=?", new Object[]{valores, codigo});
	        			
	    				Toast.makeText(this, "Auditoría actualizada con éxito", Toast.LENGTH_SHORT).show();
	    			}catch(Exception e){
	    				Toast.makeText(this, "Error en la actualización de datos", Toast.LENGTH_SHORT).show();
	    			}	
	        	}
	        	bdGestion.close();
	        	return true;

	        // Other menu items keep the platform's default handling.
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	
	/**
	 * Formats the stored date fields as day-month-year with one added to the zero-based month and
	 * a trailing space; day 7 with month 2 shows "7-3-" followed by the year and a space. The
	 * space is trimmed when the field is loaded again.
	 */
	public void mostrarFechaActual() {

		 fecha.setText(day+"-"+(month+1)+"-"+year+" ");
    }
    /**
     * Builds the dialog for a showDialog id; page one's date view requests DATE_DIALOG_ID.
     */
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog=null;
    	
    	switch (id) {
    	
    	case DATE_DIALOG_ID:
	       		// The picker opens on the static year, month and day, which page one sets to the
	       		// current date and onDateSet updates.
	       		dialog = new DatePickerDialog(this, mDateSetListener, year, month,day);
	       		break;

    	}
		
    		// Any id other than DATE_DIALOG_ID gets null.
    		return dialog;
	}
	
	
	/**
	 * Finishing the activity leads to onDestroy, which resets the shared static state.
	 */
	@Override
	public void onBackPressed() {
	    
		super.onBackPressed();
	    this.finish();              

	}

	/**
	 * The static lists outlive this instance, so they are emptied here. Otherwise the next audit
	 * opened would find lista already filled, page two's size check for 5 would fail, and stale
	 * widgets and fields would be read.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		lista.clear();
		listaSpinner.clear();
		datosSeparados.clear();
		posArraySpinner=0;
		
	}
	/** Metodo que comprueba que posicion debe tener el spinner para cargar el valor seleccionado*/

	public static int compruebaEleccion(String eleccion) {
		int num=0;
		
		if(eleccion.contains("OK"))num=0;
		if(eleccion.contains("OBS"))num=1;
		if(eleccion.contains("DESVIACION"))num=2;
		if(eleccion.contains("ODM"))num=3;
		if(eleccion.contains("N/A"))num=4;
		
		
		return num;
	}
	/**A partir de la siguiente clase se gestionan los datos q se quiere mostrar
	 * en el Activity */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * getCount limits positions to 0 through 10, so the null result for any other position is
		 * never returned to the pager.
		 */
		public Fragment getItem(int position) {

	    	Fragment fragment = null;
			
	        // Position n returns Fragmento n+1.
	        switch (position) {
	            case 0:
	                fragment = new Fragmento1();
	                break;
	            case 1:
	            	fragment = new Fragmento2();
	            	break;
	            case 2:
	            	fragment = new Fragmento3();
	            	break;
	            case 3:
	            	fragment = new Fragmento4();
	            	break;
	            case 4:
	            	fragment = new Fragmento5();
	            	break;
	            case 5:
	            	fragment = new Fragmento6();
	            	break;
	            case 6:
	            	fragment = new Fragmento7();
	            	break;
	            case 7:
	            	fragment = new Fragmento8();
	            	break;
	            case 8:
	            	fragment = new Fragmento9();
	            	break;
	            case 9:
	            	fragment = new Fragmento10();
	            	break;
	            case 10:
	            	fragment = new Fragmento11();
	            	break;
	        }
	        return fragment;
		}
	

		@Override
		public int getCount() {	
			// This count must match the cases in getItem; onCreate also derives the offscreen
			// limit from it (11 - 1 = 10).
			return 11;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions outside 0 to 10 return null.
			switch (position) {
			case 0:
				return "DATOS GENERALES";
			case 1:
				return "CONTEXTO DE LA ORGANIZACIÓN";
			case 2:
				return "LIDERAZGO";
			case 3:
				return "PLANIFICACIÓN DE LA GESTIÓN DE LA CALIDAD";
			case 4:
				return "SOPORTE";
			case 5:
				return "SOPORTE (cont.)";
			case 6:
				return "OPERACIÓN";
			case 7:
				return "OPERACIÓN (cont.)";
			case 8:
				return "EVALUACIÓN DEL RESULTADO";
			case 9:
				return "MEJORA";
			case 10:
				return "CONCLUSIÓN";
			}
			return null;
		}
		
	}
	/* 
	 * INICIO DE LOS FRAGMENTOS
	 */
	
	public static class Fragmento1 extends Fragment {

		/**
		 * The framework needs a public no-argument constructor to recreate the fragment.
		 */
		public Fragmento1() {
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			// Page one registers its widgets with no size check, so it must be built before the
			// others: later pages start appending only when lista already holds its five fields.
			super.onActivityCreated(savedInstanceState);
			
			
			lista.add((EditText)getView().findViewById(R.id.editText1));
			lista.add((EditText)getView().findViewById(R.id.editText2));
			
				
			fecha=(TextView)getView().findViewById(R.id.editText3);
			
			lista.add((EditText)getView().findViewById(R.id.editText4));
			lista.add((EditText)getView().findViewById(R.id.editText5));
			lista.add((EditText)getView().findViewById(R.id.editText6));
			
			// The two text fields before the date take stored fields 0 and 1; trim drops the space
			// written before each separator.
			lista.get(0).setText(datosSeparados.get(0).trim());
			lista.get(1).setText(datosSeparados.get(1).trim());
			
			// The date is stored field 2 and has no entry in lista.
			fecha.setText(datosSeparados.get(2).trim());
			
			// lista entries 2 to 4 take stored fields 3 to 5, one index ahead because of the date.
			lista.get(2).setText(datosSeparados.get(3).trim());
			lista.get(3).setText(datosSeparados.get(4).trim());
			lista.get(4).setText(datosSeparados.get(5).trim());
			
			// The picker's start date is set to today, not to the loaded date shown in the field.
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			// A tap asks the activity for dialog DATE_DIALOG_ID, which onCreateDialog builds and
			// onDateSet handles.
			fecha.setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View view) {
			
					getActivity().showDialog(DATE_DIALOG_ID);
					
				}
			});
		
		}

		/**
		 * attachToRoot is false because the pager adds the returned view itself.
		 */
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.datos_generales,
					container, false);
			return rootView;
		}
	}
	
	public static class Fragmento2 extends Fragment {

		public Fragmento2() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Widgets are appended only while lista holds exactly the count left by the earlier
			// pages, 5 here, so the list never grows a second time and the positions stay where
			// the save code reads them. The pager keeps every page built (see onCreate).
			if(lista.size()==5){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				// Spinners are added in the same order as the text fields, so spinner j pairs with
				// lista entry j+5 and with stored field j+6.
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
			
				
			
			// One adapter over datos serves all of this page's spinners, so a spinner position is
			// also an index into datos.
			ArrayAdapter<String> adaptador =
		            new ArrayAdapter<String>(getActivity(),
			       android.R.layout.simple_spinner_item, datos);
		        
	
			// Wires only the spinners added since the previous page and moves posArraySpinner past
			// them.
			while (posArraySpinner < listaSpinner.size())
			{	
				
				listaSpinner.get(posArraySpinner).setAdapter(adaptador);
				// The anonymous listener needs a final copy, because posArraySpinner keeps
				// changing.
				final int pos=posArraySpinner;
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener() {
	
							public void onItemSelected(AdapterView<?> parent, View view, int position,
									long id) {
								
								listaSpinner.get(pos).setSelection(position);
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
							
						});
				
				posArraySpinner=posArraySpinner+1;
			}
			// Stored fields 6 to 12 fill lista entries 5 to 11 and spinners 0 to 6; for example,
			// field 6 goes to lista entry 5 and spinner 0.
			for(int i=6,j=0;i<13;i++,j++){
				try{
					// The answer is split at the whole "$;$" separator into its text and its
					// option. An answer with no option part has no tokens[1], and the catch then
					// stops loading the rest of this page.
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		// Text part of the answer, without the spaces written around the separators.
		    		lista.get(i-1).setText(tokens[0].trim());
					// The option part, such as "OBS ", becomes the spinner position.
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
				
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.contexto_organizacion,
					container, false);
			return rootView;
		}

	}
	public static class Fragmento3 extends Fragment {

		public Fragmento3() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// 12 is page one's 5 fields plus page two's 7; a rebuilt page therefore adds nothing a
			// second time.
			if(lista.size()==12){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
			ArrayAdapter<String> adaptador =
		            new ArrayAdapter<String>(getActivity(),
			       android.R.layout.simple_spinner_item, datos);
		        
	
			while (posArraySpinner < listaSpinner.size())
			{	
				
				listaSpinner.get(posArraySpinner).setAdapter(adaptador);
				final int pos=posArraySpinner;
				listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener() {
	
							public void onItemSelected(AdapterView<?> parent, View view, int position,
									long id) {
								
								listaSpinner.get(pos).setSelection(position);
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
							
						});
				
				posArraySpinner=posArraySpinner+1;
			}
			// Stored fields 13 to 19 fill lista entries 12 to 18 and spinners 7 to 13, so spinner
			// j is always field j+6.
			for(int i=13,j=7;i<20;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					// An answer with no option text stops loading the rest of this page in the
					// catch below.
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
			}
		
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.liderazgo, container, false);
			return rootView;
		}

	}
	public static class Fragmento4 extends Fragment {

		public Fragmento4() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// 19 = 5 + 7 + 7 fields registered by pages one to three.
			if(lista.size()==19){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
	        ArrayAdapter<String> adaptador =
	            new ArrayAdapter<String>(getActivity(),
	       android.R.layout.simple_spinner_item, datos);
	        

		
		// The spinners added just above are wired here, continuing from the counter left by page
		// three.
		while (posArraySpinner < listaSpinner.size())
		{	
			
			listaSpinner.get(posArraySpinner).setAdapter(adaptador);
			final int pos=posArraySpinner;
			
			listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							listaSpinner.get(pos).setSelection(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						
					});
			posArraySpinner=posArraySpinner+1;
		}

		
			// Stored fields 20 to 26 fill lista entries 19 to 25 and spinners 14 to 20.
			for(int i=20,j=14;i<27;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
						}
		}
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.planificacion_sistema_calidad, container, false);
			return rootView;
		}

	}	
	public static class Fragmento5 extends Fragment {

		public Fragmento5() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// 26 fields registered by pages one to four.
			if(lista.size()==26){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
	        ArrayAdapter<String> adaptador =
	            new ArrayAdapter<String>(getActivity(),
	       android.R.layout.simple_spinner_item, datos);
	        

		while (posArraySpinner < listaSpinner.size()) 
		{	
			
			listaSpinner.get(posArraySpinner).setAdapter(adaptador);
			final int pos=posArraySpinner;
			listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							listaSpinner.get(pos).setSelection(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						
					});
			posArraySpinner=posArraySpinner+1;
			}
			// Stored fields 27 to 33 fill lista entries 26 to 32 and spinners 21 to 27.
			for(int i=27,j=21;i<34;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
						}
		}
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.soporte, container, false);
			return rootView;
		}

	}
	public static class Fragmento6 extends Fragment {

		public Fragmento6() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// 33 fields registered by pages one to five.
			if(lista.size()==33){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
        	ArrayAdapter<String> adaptador =
		            new ArrayAdapter<String>(getActivity(),
			       android.R.layout.simple_spinner_item, datos);
		        

		while (posArraySpinner < listaSpinner.size()) 
		{	
			
			listaSpinner.get(posArraySpinner).setAdapter(adaptador);
			final int pos=posArraySpinner;
			listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							listaSpinner.get(pos).setSelection(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						
					});
			posArraySpinner=posArraySpinner+1;
			}
			// Stored fields 34 to 40 fill lista entries 33 to 39 and spinners 28 to 34.
			for(int i=34,j=28;i<41;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
						}
		}
		
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.soporte_cont, container, false);
			return rootView;
		}

	}
	public static class Fragmento7 extends Fragment {

		public Fragmento7() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// 40 fields registered by pages one to six.
			if(lista.size()==40){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
			
	        
	        ArrayAdapter<String> adaptador =
	            new ArrayAdapter<String>(getActivity(),
	       android.R.layout.simple_spinner_item, datos);
	        

		while (posArraySpinner < listaSpinner.size()) 
		{	
			
			listaSpinner.get(posArraySpinner).setAdapter(adaptador);
			final int pos=posArraySpinner;
			
			listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							listaSpinner.get(pos).setSelection(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						
					});
			posArraySpinner=posArraySpinner+1;
			}
			// Stored fields 41 to 47 fill lista entries 40 to 46 and spinners 35 to 41.
			for(int i=41,j=35;i<48;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
						}
		}
		
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.operacion, container, false);
			return rootView;
		}

	}
	public static class Fragmento8 extends Fragment {

		public Fragmento8() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// 47 fields registered by pages one to seven.
			if(lista.size()==47){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
	        ArrayAdapter<String> adaptador =
	            new ArrayAdapter<String>(getActivity(),
	       android.R.layout.simple_spinner_item, datos);
	        

		while (posArraySpinner < listaSpinner.size()) 
		{	
		
			listaSpinner.get(posArraySpinner).setAdapter(adaptador);
			final int pos=posArraySpinner;
			listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							listaSpinner.get(pos).setSelection(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						
					});
			posArraySpinner=posArraySpinner+1;
			}
			// Stored fields 48 to 54 fill lista entries 47 to 53 and spinners 42 to 48.
			for(int i=48,j=42;i<55;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
						}
		}
		
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.operacion_cont, container, false);
			return rootView;
		}

	}
	public static class Fragmento9 extends Fragment {

		public Fragmento9() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// 54 fields registered by pages one to eight.
			if(lista.size()==54){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
	        ArrayAdapter<String> adaptador =
	            new ArrayAdapter<String>(getActivity(),
	       android.R.layout.simple_spinner_item, datos);
	        

		while (posArraySpinner < listaSpinner.size())
		{	
			
			listaSpinner.get(posArraySpinner).setAdapter(adaptador);
			final int pos=posArraySpinner;
			listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							listaSpinner.get(pos).setSelection(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						
					});
			posArraySpinner=posArraySpinner+1;
			}
		
			// Stored fields 55 to 61 fill lista entries 54 to 60 and spinners 49 to 55.
			for(int i=55,j=49;i<62;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
						}
		}	
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.eval_rendimiento, container, false);
			return rootView;
		}

	}
	public static class Fragmento10 extends Fragment {

		public Fragmento10() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// 61 fields registered by pages one to nine; after this page lista holds 68 entries
			// and listaSpinner 63.
			if(lista.size()==61){
				lista.add((EditText)getView().findViewById(R.id.editText1));
				lista.add((EditText)getView().findViewById(R.id.editText2));
				lista.add((EditText)getView().findViewById(R.id.editText3));
				lista.add((EditText)getView().findViewById(R.id.editText4));
				lista.add((EditText)getView().findViewById(R.id.editText5));
				lista.add((EditText)getView().findViewById(R.id.editText6));
				lista.add((EditText)getView().findViewById(R.id.editText7));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner1));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner2));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner3));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner4));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner5));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner6));
				listaSpinner.add((Spinner)getView().findViewById(R.id.spinner7));
			}
	        ArrayAdapter<String> adaptador =
	            new ArrayAdapter<String>(getActivity(),
	       android.R.layout.simple_spinner_item, datos);
	        

		while (posArraySpinner < listaSpinner.size()) 
		{	
			
			listaSpinner.get(posArraySpinner).setAdapter(adaptador);
			final int pos=posArraySpinner;
			listaSpinner.get(posArraySpinner).setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent, View view, int position,
								long id) {
							listaSpinner.get(pos).setSelection(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						
					});
			posArraySpinner=posArraySpinner+1;
			}
			// Stored fields 62 to 68 fill lista entries 61 to 67 and spinners 56 to 62, the last
			// spinner.
			for(int i=62,j=56;i<69;i++,j++){
				try{
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
					listaSpinner.get(j).setSelection(compruebaEleccion(tokens[1]));
				}catch (Exception e) {break;}
						}
		}	
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.mejoras, container, false);
			return rootView;
		}

	}	
	public static class Fragmento11 extends Fragment {

		public Fragmento11() {
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The closing page adds one widget. Its stored field is index 69, the last one, and
			// it carries no option.
			if(lista.size()<69){
				
				lista.add((EditText)getView().findViewById(R.id.editText1));
			}
			// This loop covers only index 69 and fills lista entry 68.
			for(int i=69;i<70;i++){
				try{
					// A missing stored field 69 makes get throw, and the catch just ends the loop.
					String [] tokens=datosSeparados.get(i).split("\\$;\\$");
		    		lista.get(i-1).setText(tokens[0].trim());
				}catch (Exception e) {break;}
						}
			// The save button writes through insertarBD; the cancel button closes the screen
			// without writing.
			Button guardar = (Button) getView().findViewById(R.id.guardar);
			Button salir = (Button) getView().findViewById(R.id.cancelar);
	    	guardar.setText("Guardar");
	    	guardar.setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View v) {
					
					insertarBD();
				}
			});
	    	salir.setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View v) {
					getActivity().finish();
				}
			});
			
		}	
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.conclusion, container, false);
			return rootView;
		}
		
		/**
		 * Closing-page save: the same serialization as the menu save, always ending with lista's
		 * last entry and never copying loaded fields, and it marks the row enviado='SI'. With
		 * every page registered, it writes 70 fields: 6 leading fields, 63 answers and the closing
		 * text.
		 */
		public void insertarBD(){
			
			
			int i;
			String valores="";
			// A new helper and writable database are opened for this save and the helper is closed
			// at the end.
			bdGestion = new GestionBD(getActivity(), "GestionBD", null, 1);
			db = bdGestion.getWritableDatabase();

        	try{
        		// The same field order as the menu save: fields 0 and 1, the date, then fields 3
        		// to 5.
        		for(i=0;i<2;i++)
	        		valores=valores+lista.get(i).getText().toString()+" &{}&";
			
	        	valores=valores+fecha.getText().toString()+" &{}&";
	        	
	        	for(;i<5;i++)
	        		valores=valores+lista.get(i).getText().toString()+" &{}&";
	
	        	// One answer per registered spinner, with its text from lista entry j+5 and its
	        	// option from datos.
	        	for(int j=0;j<listaSpinner.size();j++){
	        		valores=valores+lista.get(i++).getText().toString()+" $;$"+datos[listaSpinner.get(j).getSelectedItemPosition()]+" &{}&";
	        		
	        	}
	       	
	        	// The closing page's text field, stored as field 69 when all earlier pages are
	        	// registered.
	        	valores=valores+lista.get(lista.size()-1).getText().toString()+" &{}&";
	        	
        	}catch (Exception e) {
        		Toast.makeText(getActivity(), "Error en la actualización de datos", Toast.LENGTH_SHORT).show();
        		// On any failure while building the string, nothing is written.
        		return;
        	}
        	
          	// The UPDATE runs only when a database handle was returned.
          	if (db!=null){
	        		try{
	        			// This uses the same format as the menu save, but it marks the audit with
	        			// enviado='SI'.
	        			db.execSQL("UPDATE auditoria SET datos=?, enviado='SI' WHERE codigo=?", new Object[]{valores, codigo});
						
						Toast.makeText(getActivity(), "Auditoría actualizada con éxito", Toast.LENGTH_SHORT).show();
					}catch(Exception e){
						Toast.makeText(getActivity(), "Error en la actualización de datos", Toast.LENGTH_SHORT).show();
					}	
	        	}   
          	// Releases the helper opened at the start of this save.
          	bdGestion.close();
        	
        	
	        	}   		
		}
	
	
	/* 
	 * FIN DE LOS FRAGMENTOS
	 */
}
