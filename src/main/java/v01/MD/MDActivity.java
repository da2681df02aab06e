/*
 * Hosts the game. onCreate builds the game engine, attaches its renderer to the GL surface view
 * and stores shared objects in static fields and GlobalState. The lifecycle callbacks then pause
 * and resume the view, the engine and accelerometer listening together. Touches go to
 * GameBootstrap, keys toggle the overlay or reach SceneManager, and accelerometer readings are
 * copied into TouchInput.history. It also answers the storage-permission result and rewarded-video
 * callbacks through AdManager, and holds the billing product table. The other callbacks use the
 * engine, renderer and sensor manager that onCreate sets.
 */
package v01.MD;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.vending.billing.BillingActivity;
import com.billing.BillingHelper;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.GameBootstrap;
import app.core.GameRenderer;
import app.core.GlobalState;
import app.core.MessageQueue;
import v01.MD.core.Settings;
import v01.MD.util.DebugLog;
import v01.MD.ad.gem.PurchaseTracker;
import misc.flags.Toggle;
import app.ads.AdCooldownScheduler;
import app.ads.AdManager;
import v01.MD.input.TouchInput;
import v01.MD.game.GameState;
import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

public class MDActivity extends BillingActivity implements SensorEventListener,
		ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, RewardedVideoAdListener {		
	
	private static SensorManager sensorManager;
	public List<Sensor> sensors;
	public static GameRenderer renderer;
	public static GameBootstrap engine;
	public static GLSurfaceView glView;
	public static long lastTouchTime;
	public Handler workHandler;
	public static Handler gameHandler;
	public Handler uiHandler;
	private static boolean started = false;
	/**
	 * Billing catalogue: each entry pairs a product id with a title string resource and a
	 * ProductType constant.
	 */
	public static final Product[] products = {
		new Product("sword_001", R.string.two_handed_sword, ProductType.NON_CONSUMABLE),
		new Product("potion_001", R.string.potions, ProductType.CONSUMABLE),
		new Product("subscription_monthly", R.string.subscription_monthly, ProductType.SUBSCRIPTION),
		new Product("subscription_yearly", R.string.subscription_yearly, ProductType.SUBSCRIPTION),
		new Product("android.test.purchased", R.string.android_test_purchased, ProductType.CONSUMABLE),
		new Product("android.test.canceled", R.string.android_test_canceled, ProductType.CONSUMABLE),
		new Product("android.test.refunded", R.string.android_test_refunded, ProductType.CONSUMABLE),
		new Product("android.test.item_unavailable", R.string.android_test_item_unavailable, ProductType.CONSUMABLE)
	};
	public LinearLayout termsLayout;
	public WebView termsWebView;	
	private AdManager adManager;
	private int rewardType;
	/**
	 * The two ad unit id fields are final, so they must be assigned here and nowhere else.
	 */
	public MDActivity(){		  
		testAdUnitId = "ca-app-pub-3940256099942544/5224354917";
		adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";			 	 
	}		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);     
		DebugLog.log("MDActivity", "oncreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC); // set volume adjust key.    	  
		DebugLog.log("MDActivity", "start_game");
		Fabric.with(this, new Crashlytics());			
		adManager = new AdManager();				
		adManager.init(this);		
		// The content view must be set before the findViewById calls below, or the terms layout,
		// web view and GL view lookups return null.
		setContentView(R.layout.main);
		termsLayout = (LinearLayout) findViewById(R.id.linear_terms_and_policy);
		termsWebView = (WebView) findViewById(R.id.webview_terms_and_policy);	        
		uiHandler = new Handler();
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		// The engine is built with the display size in pixels, and its renderer is set on the GL
		// view before start; onStart, onPause, onResume and onTouchEvent all rely on these static
		// fields.
		engine = new GameBootstrap();
		// need screen sizes
		engine.init(this, dm.widthPixels, dm.heightPixels, gameHandler);
		renderer = engine.getEngineCore();
		// start glview
		glView = (GLSurfaceView) findViewById(R.id.glSurfaceview);
		glView.setRenderer(renderer);		
		// sensorManager is only stored here; accelerometer listening starts in onResume and stops
		// in onPause.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        engine.start();	
        workHandler = new Handler();
        // init packageInfo
        try{
			// A failed package lookup is only logged, leaving GlobalState.packageInfo as it was.
			GlobalState.packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);			
		}catch(Exception e){
			DebugLog.log("MDActivity", "packageInfo????????H");
		}
		sensors = new ArrayList<Sensor>();		
		GlobalState.prefs = getPreferences(MODE_PRIVATE);
	}		
	
	@Override
	 public void onRequestPermissionsResult(int requestCode,
	         String permissions[], int[] grantResults) {
	     // Only request code 111 is handled. When the first result is granted, the menu scene,
	     // title data and saved data are set up in that order. Otherwise, including an empty
	     // result, a timed message asks for storage permission.
	     switch (requestCode) {
	         case 111: {
	             // If request is cancelled, the result arrays are empty.
	             if (grantResults.length > 0
	                 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	             	SceneManager.getMenuScene();
					TitleScene.initDatas();
					SaveData.load();
	             } else {
	            	 MessageQueue.addTimedMessage(getString(R.string.alert_need_storage_permission), 180);
	             }
	        	 break; }
	     }
	 }
	@Override
	protected void onStart() { 
		super.onStart(); 
		DebugLog.log("MDActivity", "onStart");
		// Refreshes the engine's screen size each time the activity becomes visible.
		engine.refreshScreenSize();
	}
	@Override
	protected void onStop() { 
		super.onStop(); 
		DebugLog.log("MDActivity", "onStop");
	}
	
	
	@Override
    public void onPause() {
        super.onPause(); 
        // Skipped while glView is null. Otherwise the view, engine and renderer surface are paused
        // and the accelerometer listener removed, mirroring onResume.
        if(glView != null){
	        glView.onPause();
	        DebugLog.log("MDActivity", "onPause");
	        engine.onPause();              
	        renderer.onSurfaceLost();
	   	    sensorManager.unregisterListener(this);
	        DebugLog.log("MDActivity", "onPause?@end"); 
        }
    } 
	@Override
	public boolean onTouchEvent(MotionEvent e){
		// Every event goes to GameBootstrap first, and the method always returns true, so the
		// activity consumes all touches.
		GameBootstrap.onTouchEvent(e);
		long currTime = System.currentTimeMillis();
		int action = e.getAction();
		// make lots of touch motions take more time, so we dont lag input
		if(action == MotionEvent.ACTION_MOVE && currTime - lastTouchTime < 32){
			// A move event within 32 ms of lastTouchTime blocks this thread for 32 ms before the
			// event is finished.
			try {
				Thread.sleep(32);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		// The engine core's onSurfaceRestored is called after every touch, whatever the action.
		engine.getEngineCore().onSurfaceRestored();
		return true;
	}
	@Override
    public void onResume() {    	
        super.onResume();  
    	// Mirrors onPause: resumes the view and engine, continues engine loading and runs
    	// restoreTransactions. It then rescans all sensors and registers only accelerometers, at
    	// SENSOR_DELAY_UI.
    	if(glView != null){
	        glView.onResume();
	        DebugLog.log("MDActivity", "onResume");
	        engine.onResume();	     
	        engine.getEngineCore().resumeLoading();   
	        restoreTransactions();
	        sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);		        
	        for(Sensor sensor : sensors){
	        	if(sensor.getType() == Sensor.TYPE_ACCELEROMETER){   
		        	sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		        }
	        }		        
    	}
        
    }	
	/**
	 * Ends with GlobalState.fullscreen false whenever it was true or PurchaseTracker reports gem
	 * amounts, and logs only in that case; otherwise nothing changes.
	 */
	public static void restoreTransactions(){
       	if(PurchaseTracker.hasGemAmounts()){        		        		
    		GlobalState.fullscreen = true;
    	}
       	if(GlobalState.fullscreen){
			GlobalState.fullscreen = false;
			DebugLog.log("MDActivity", "restoreTransaction");
		}   
	}
	@Override
	public void onDestroy(){
		DebugLog.log("MDActivity", "onDestroy");
		// Clears GameState.initialized and requests garbage collection. After the base teardown it
		// disposes the billing helper and pauses the ad manager.
		GameState.initialized = false;
		System.gc();
		super.onDestroy(); 
        BillingHelper.dispose();
		finish();
		adManager.onPause();
	}
	
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Unreliable readings are ignored. For the accelerometer, the first history.length values
		// are copied, so history can hold at most three entries, one per reported axis.
		if(event.accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE){
			 switch (event.sensor.getType()) {
				 case Sensor.TYPE_ACCELEROMETER:
					 for(int i = 0; i < TouchInput.history.length; i++){
						TouchInput.history[i] = event.values[i];
					 }
			 }
		}
	}	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);	   
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		boolean handled = false;
		// Back is always consumed and reaches SceneManager only when input is unlocked and ads are
		// enabled. Volume down toggles the overlay but returns false, leaving the key unhandled
		// here. Menu toggles the overlay only when input is unlocked. Other keys return false.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				Toggle.disable();
				if(!GlobalState.inputLocked && GlobalState.adsEnabled){
					SceneManager.onBackKey();
				}
				handled = true;
				break;     
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				Settings.overlayEnabled = !Settings.overlayEnabled;	
				break;
			case KeyEvent.KEYCODE_MENU:
				if(!GlobalState.inputLocked){
					Settings.overlayEnabled = !Settings.overlayEnabled;
				}
				handled = true;
				break;
		}
		return handled;
	}
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);		
		// Passes the new display size in pixels to GameBootstrap after each configuration change
		// this activity receives.
		GameBootstrap.setScreenSize(dm.widthPixels, dm.heightPixels);
	}
	/**
	 * These overridden callbacks, along with e and f below, have empty bodies, so their events do
	 * nothing here.
	 */
	@Override
	public final void a() {}
	@Override
	public final void b() {}
	@Override
	public final void c() {}
	@Override
	public final void d() {}

	@Override
	public final void onRewarded(RewardItem item) {
		// Only the FIRST phase schedules the ad cooldown; the toast is shown for every reward.
		switch(rewardType){
		case AdPhase.FIRST:
			AdCooldownScheduler.schedule();
			break;
		}
		Toast.makeText(this, "Ad Success Rewarded! ", Toast.LENGTH_SHORT).show();
	}

	public final void loadRewardAd(){
		// rewardType is set before the ad call so that onRewarded sees the FIRST phase.
		rewardType = AdPhase.FIRST;
		adManager.showAd();
	}
	@Override
	public final void e() {}
	@Override
	public final void onRewardedVideoAdFailedToLoad(int errorCode) {}
	@Override
	public final void f() {}
	public final void showRewardAd(){
		adManager.loadAd();
	}
	
	@Override
	public void onClick(View v) {
		
		
	}
	
	/**
	 * Integer product kinds passed as the third Product argument; the protected constructor lets
	 * only this package create one.
	 */
	public static final class ProductType {
		public static final int NON_CONSUMABLE = 1;
		public static final int CONSUMABLE = 2;
		public static final int SUBSCRIPTION = 3;
		private static final int[] ALL_TYPES = { NON_CONSUMABLE, CONSUMABLE, SUBSCRIPTION };
		protected ProductType() {
		}
	}

	/**
	 * Plain holder for one billing product: its id, title string resource and ProductType value.
	 */
	public static final class Product {
		public int type;
		public String sku;
		public int titleResId;
		public Product(String sku, int titleResId, int type) {
			this.sku = sku;
			this.titleResId = titleResId;
			this.type = type;
		}
	}
	
	static final class AdPhase {
		public static final int FIRST = 1;
		public static final int SECOND = 2;
		private static final int[] VALUES = { FIRST, SECOND};

		/**
		 * Returns a copy, so callers cannot alter the shared VALUES array.
		 */
		public static int[] values() {
			return VALUES.clone();
		}

		protected AdPhase(){}
	}

	private Set<String> ownedSkus = new HashSet<String>();
	private String pendingSku = null;		
	/**
	 * Both ad unit ids are assigned once, in the constructor.
	 */
	private final String testAdUnitId;
	private final String adUnitId;
	    
}
