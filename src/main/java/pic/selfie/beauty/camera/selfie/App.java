/*
 * Application subclass that, at process start, keeps itself in a static field and hands a context
 * to the SDK initializer, the filter holder and the database manager.
 */
package pic.selfie.beauty.camera.selfie;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import unnamed.DatabaseManager;
import unnamed.FilterHolder;
import unnamed.InitConfig;
import unnamed.SdkInitializer;

public class App extends Application {
    /**
     * Stays null until onCreate runs, and is read through getAppContext.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        appContext = this;
        super.onCreate();
        SdkInitializer.init( this, new InitConfig() );

        // Depends on appContext being assigned above.
        FilterHolder.context = getAppContext();
        Log.e( "Filtercontext=", FilterHolder.context + "" );
        DatabaseManager.init( getApplicationContext() );

    }

    public static Context getAppContext() {
        return appContext;
    }

}
