/*
 * Shows the splash layout while a background thread sleeps one second and then sends a message to
 * mHandlerSplash. The handler, running on the thread that built the activity, starts MainActivity
 * and finishes the splash.
 */
package com.bit.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import th.or.selvefen.R;

/**
 * <p>
 * Splash screen, waits one second then displays the main screen
 */

public class SplashScreen extends Activity {

	private String TAG = SplashScreen.class.getName();

	/**
	 * Built without a Looper argument, so the handler is bound to the thread that constructs the
	 * activity. It ignores the message data and always tries to open MainActivity.
	 */
	public Handler mHandlerSplash = new Handler() {
		// Splash to Main Screen
		@Override
		public void handleMessage(Message msg) {
			try {
				startActivity(new Intent(SplashScreen.this,
						MainActivity.class));
				// Finishing removes the splash, so Back from the main screen does not return here.
				SplashScreen.this.finish();
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		try {
			new splashThread(SplashScreen.this).start();
		} catch (Exception e) {
		}

	}

	public class splashThread extends Thread {
		private Bundle vBundle;
		private SplashScreen vSplashScreen;

		public splashThread(SplashScreen pSplashScreen) {
			vSplashScreen = pSplashScreen;
			vBundle = new Bundle();
		}

		@Override
		public void run() {
			super.run();
			try {
				Thread.sleep(1000);
			} catch (final Exception e) {
				// If the sleep is interrupted, the status and error text go into the bundle, but
				// the message is still sent.
				vBundle.putBoolean("status", false);
				vBundle.putString("message", e.toString());
			}
			// Splash to Main Screen
			final Message msg = vSplashScreen.mHandlerSplash.obtainMessage();
			msg.setData(vBundle);
			vSplashScreen.mHandlerSplash.sendMessage(msg);
		}
	}
}
