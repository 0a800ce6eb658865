/*
 * Full-screen activity that shows the connect-the-dots GameView for the level in
 * Constants.gameLevel, after storing the display size and half the vertex image size in static
 * fields.
 */
package com.evlelor.fun2learn.connect_dots;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evlelor.fun2learn.R;

public class ConnectDotsActivity extends Activity {

	private Display display;
	public static float width, height;
	public static Bitmap vertex;
	public static float vertexWidth, vertexHeight;
	private RelativeLayout relativeLayout;
	GameView demoView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		display = getWindowManager().getDefaultDisplay();
		// These must be set before GameView is built, because its constructor reads width to set
		// the line width.
		width = display.getWidth();
		height = display.getHeight();
		
		vertex = BitmapFactory.decodeResource(getResources(), R.drawable.vertex_1);
        vertexWidth = vertex.getWidth()/2;
        vertexHeight = vertex.getHeight()/2;

		 // Android requires window features to be requested before setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 setContentView(R.layout.activity_connect_game);
		demoView = new GameView(this,Constants.gameLevel);
		relativeLayout = findViewById(R.id.RelativeLayout01);
		relativeLayout.addView(demoView);

	}

}
