package qma.iso9001;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		//Subimos la clave con adBuddiz
		AdBuddiz.setPublisherKey("YOUR_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this); // Call this when your application starts
		AdBuddiz.showAd(this);
		
		// The layout must be set before findViewById, or the lookups return null.
		setContentView(R.layout.activity_main);
		
		final TextView enlace = (TextView)findViewById(R.id.enlace);
		
		enlace.setText(Html.fromHtml("<a href=\"http://www.ejemplo-norma.example\">www.ejemplo-norma.example</a>"));
		// Without a link movement method, the link from Html.fromHtml shows but does not respond
		// to taps.
		enlace.setMovementMethod(LinkMovementMethod.getInstance());
		
		
		
		final Button entrar = (Button)findViewById(R.id.entrar);
		entrar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				//Preparamos el salto a otra actividad
				Intent intent = new Intent(MainActivity.this, Principal.class);
				//Llamada otra actividad
				startActivity(intent);
				// Closing this screen keeps it out of the back stack, so Back from Principal
				// leaves the app instead of returning here.
				finish();
			}
			
		});
		

	}
	
	

}
