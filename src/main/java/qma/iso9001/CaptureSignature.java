/*
 * Lets the user draw a signature with a finger on a white pad and saves it as a PNG under
 * /sdcard/firma. Save returns RESULT_OK with a "status" extra of "done", Cancel returns
 * RESULT_CANCELED without writing anything, and Clear wipes the stroke. The Firma view collects
 * the touch points into one Path and repaints it, and saving renders that view into a bitmap of
 * its current size. A subclass changes only the file name, through nombreFichero.
 */
package qma.iso9001;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Captura la firma del auditor con el dedo y la guarda como PNG en /sdcard/firma/firma.png,
 * donde la lee la pestaña FIRMA AUDITOR de Principal.
 */
public class CaptureSignature extends Activity {

	/**
	 * Created in onCreate and read by the button listeners, so it is null until onCreate has run.
	 */
	Firma mFirma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature);

		mFirma=new Firma(this);
		LinearLayout mContent=(LinearLayout)findViewById(R.id.linearLayout);
		mContent.addView(mFirma, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Button mGetSign=(Button)findViewById(R.id.getsign);
		Button mClear=(Button)findViewById(R.id.clear);
		Button mCancel=(Button)findViewById(R.id.cancel);

		mGetSign.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The name comes from the overridable nombreFichero, so the same screen can
					// save to another file. If anything fails while saving, the activity stays
					// open, shows a toast and returns no result.
					mFirma.guardar(new File("/sdcard/firma/", nombreFichero()));
					Intent intent=new Intent();
					intent.putExtra("status", "done");
					setResult(RESULT_OK, intent);
					finish();
				} catch (Exception e) {
					Toast.makeText(CaptureSignature.this, "No se pudo guardar la firma", Toast.LENGTH_SHORT).show();
				}
			}
		});

		mClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mFirma.borrar();
			}
		});

		mCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/** El fichero de /sdcard/firma/ en el que se guarda esta firma. */
	protected String nombreFichero() {
		return "firma.png";
	}

	/** Panel en el que se firma: el trazo sigue al dedo. */
	public static class Firma extends View {

		private Paint paint=new Paint();
		private Path path=new Path();

		public Firma(Context context) {
			super(context);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeWidth(5f);
			setBackgroundColor(Color.WHITE);
		}

		public void guardar(File fichero) throws Exception {
			fichero.getParentFile().mkdirs();
			// The bitmap takes the view's current size, and RGB_565 has no alpha channel, so the
			// white background is kept in the PNG. A view that has not been laid out has zero
			// size, and createBitmap then throws; the caller's catch turns that into the toast.
			Bitmap bitmap=Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
			draw(new Canvas(bitmap));
			FileOutputStream out=new FileOutputStream(fichero);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
		}

		public void borrar() {
			path.reset();
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// ACTION_DOWN starts a new subpath without drawing, so separate strokes are not
				// joined. Moves and the final lift add straight segments to that subpath.
				path.moveTo(event.getX(), event.getY());
				return true;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				path.lineTo(event.getX(), event.getY());
				break;
			default:
				return false;
			}
			invalidate();
			return true;
		}
	}
}
