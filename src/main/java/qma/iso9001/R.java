package qma.iso9001;

/** Automatically generated file. DO NOT MODIFY **/
public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int azulMedio=0x7f040002;
		public static final int progress_bg=0x7f040000;
		public static final int progress_text=0x7f040001;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f050000;
		public static final int activity_vertical_margin=0x7f050001;
	}
	public static final class drawable {
		public static final int botones=0x7f020000;
		public static final int contenido=0x7f020001;
		public static final int cuadros=0x7f020002;
		public static final int cuadros_grises=0x7f020003;
		public static final int fondo=0x7f020004;
		public static final int ic_launcher=0x7f020005;
		public static final int progressdialog=0x7f020006;
	}
	public static final class id {
        public static final int MnOpcion1=0x7f090043;
		public static final int MnOpcion2=0x7f090046;
		public static final int MnOpcion3=0x7f090045;
        public static final int action_settings=0x7f090044;
		public static final int activityinicio=0x7f090001;
		public static final int anadir=0x7f090008;
		public static final int apellidos=0x7f090011;
		public static final int background=0x7f090000;
		public static final int botones=0x7f09000b;
		public static final int cancel=0x7f09003c;
		public static final int cancelar=0x7f09000d;
		public static final int cargo=0x7f090032;
		public static final int clear=0x7f09003d;
		public static final int contador=0x7f090036;
		public static final int contadorDesv=0x7f09002c;
		public static final int contadorOBS=0x7f09002b;
		public static final int contadorODM=0x7f09002d;
		public static final int contadorOK=0x7f09002a;
		public static final int descripcion=0x7f090037;
		public static final int editText1=0x7f09000a;
		public static final int editText2=0x7f090020;
		public static final int editText3=0x7f090021;
		public static final int editText4=0x7f090022;
		public static final int editText5=0x7f090023;
		public static final int editText6=0x7f090026;
		public static final int editText7=0x7f090029;
		public static final int enlace=0x7f090003;
		public static final int entrar=0x7f090005;
		public static final int enviar=0x7f09001b;
		public static final int firma=0x7f09002f;
		public static final int getsign=0x7f09003e;
		public static final int guardar=0x7f09000c;
		public static final int imageView1=0x7f090002;
		public static final int linearLayout=0x7f090041;
		public static final int linearLayout1=0x7f09003a;
		public static final int linearLayout2=0x7f09003b;
		public static final int listView1=0x7f090038;
		public static final int mail=0x7f090014;
		public static final int mensaje=0x7f09001a;
		public static final int nombre=0x7f09000f;
		public static final int nueva=0x7f09002e;
		public static final int pager=0x7f090006;
		public static final int pager_title_strip=0x7f090007;
		public static final int principal=0x7f090035;
		public static final int progressBar=0x7f090039;
		public static final int section_label=0x7f090031;
		public static final int signature=0x7f090030;
		public static final int spinner1=0x7f090047;
		public static final int spinner2=0x7f090048;
		public static final int spinner3=0x7f090049;
		public static final int spinner4=0x7f09004a;
		public static final int spinner5=0x7f09004b;
		public static final int spinner6=0x7f09004c;
		public static final int spinner7=0x7f09004d;
		public static final int tableLayout1=0x7f09003f;
		public static final int tableRow1=0x7f090010;
		public static final int tableRow2=0x7f090012;
		public static final int tableRow3=0x7f090004;
		public static final int tableRow4=0x7f090015;
		public static final int tableRow5=0x7f090018;
		public static final int tableRow6=0x7f090024;
		public static final int tableRow7=0x7f090027;
		public static final int telefono=0x7f090017;
		public static final int textView1=0x7f09000e;
		public static final int textView2=0x7f090009;
		public static final int textView3=0x7f090013;
		public static final int textView4=0x7f090016;
		public static final int textView5=0x7f090019;
		public static final int textView6=0x7f090025;
		public static final int textView7=0x7f090028;
		public static final int textView8=0x7f090033;
		public static final int textView9=0x7f090034;
		public static final int textViewListado=0x7f09001e;
		public static final int textViewNota=0x7f09001d;
		public static final int textViewParrafo=0x7f09001f;
		public static final int titulo=0x7f09001c;
		public static final int titulo2=0x7f090042;
		public static final int yourName=0x7f090040;
	}
	public static final class layout {
		public static final int activity_main=0x7f030000;
		public static final int activity_nueva_auditoria=0x7f030001;
		public static final int activity_principal=0x7f030002;
		public static final int conclusion=0x7f030003;
		public static final int contacto=0x7f030004;
		public static final int contexto_organizacion=0x7f030005;
		public static final int datos_generales=0x7f030006;
		public static final int estadisticas=0x7f030007;
		public static final int eval_rendimiento=0x7f030008;
		public static final int firma=0x7f030009;
		public static final int fragment_nueva_auditoria_dummy=0x7f03000a;
		public static final int fragment_principal_dummy=0x7f03000b;
		public static final int itemlista=0x7f03000c;
		public static final int liderazgo=0x7f03000d;
		public static final int listado=0x7f03000e;
		public static final int mejoras=0x7f03000f;
		public static final int operacion=0x7f030010;
		public static final int operacion_cont=0x7f030011;
		public static final int planificacion_sistema_calidad=0x7f030012;
		public static final int progress_dialog_personal=0x7f030013;
		public static final int signature=0x7f030014;
		public static final int soporte=0x7f030015;
		public static final int soporte_cont=0x7f030016;
	}
    public static final class menu {
        public static final int ayuda=0x7f080000;
		public static final int main=0x7f080001;
		public static final int menu_auditoria=0x7f080002;
		public static final int nueva_auditoria=0x7f080003;
		public static final int principal=0x7f080004;
	}
	public static final class string {
		public static final int action_settings=0x7f060001;
        public static final int alcance=0x7f06000d;
		public static final int app_name=0x7f060000;
		public static final int auditor=0x7f06000f;
		public static final int auditorJefe=0x7f06000e;
		public static final int direccion=0x7f06000b;
		public static final int empresa=0x7f06000a;
        public static final int external_dir=0x7f060008;
		public static final int fechaAudit=0x7f06000c;
		public static final int hello_world=0x7f060002;
		public static final int listadoPto4_2=0x7f060018;
		public static final int nombreNorma=0x7f060009;
		public static final int norma=0x7f060010;
		public static final int nota4_1=0x7f060015;
		public static final int parrafo4_2=0x7f060019;
        public static final int pto4=0x7f060012;
		public static final int pto4_1=0x7f060013;
		public static final int pto4_2=0x7f060016;
		public static final int pto4_3=0x7f06001a;
		public static final int pto4_4=0x7f06001c;
		public static final int textoFin=0x7f060011;
		public static final int title_activity_nueva_auditoria=0x7f060007;
		public static final int title_activity_principal=0x7f060003;
		public static final int title_section1=0x7f060004;
		public static final int title_section2=0x7f060005;
		public static final int title_section3=0x7f060006;
		public static final int txtPto4_1=0x7f060014;
		public static final int txtPto4_2=0x7f060017;
		public static final int txtPto4_3=0x7f06001b;
		public static final int txtPto4_4=0x7f06001d;
	}
	public static final class style {
    public static final int AppBaseTheme=0x7f070000;
    public static final int AppTheme=0x7f070001;
		public static final int estiloLista=0x7f070002;
		public static final int titulo=0x7f070003;
	}
}
