/*
 * Before showing anything, fills AppConfig.categories with app entries, either from the server
 * when connected or from a JSON copy cached in the default SharedPreferences. It then asks for
 * storage permission and runs setupAndStart once read access is granted. On a first run with a
 * connection, StickerLoadTask runs and its callback clears the "is_first" flag. Otherwise the
 * screen moves on after a toast about the missing connection, or at once when the flag is already
 * cleared. Each path waits 2000 ms, then loads an interstitial and opens MenuActivity, finishing
 * this screen, when the ad closes or fails to load. isReady keeps the connectivity receiver from
 * being registered or unregistered before setup.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.BaseActivity;
import unnamed.CategoryResponse;
import unnamed.NetworkChangeReceiver;
import unnamed.PrefsHelper;
import unnamed.StickerLoadTask;
import unnamed.ToastUtil;

public class SplashLoadDataActivity extends BaseActivity {
    /**
     * Set in the constructor; the same key is used for saving and loading the cached list.
     */
    public String categoryCacheKey;
    private NetworkChangeReceiver connectivityReceiver;
    private IntentFilter connectivityFilter;
    private AVLoadingIndicatorView loadingIndicator;
    private PrefsHelper prefs;
    private InterstitialAd interstitialAd;
    /**
     * Set true only at the end of setupAndStart; onResume and onStop check it before touching the
     * receiver.
     */
    private boolean isReady = false;

    public SplashLoadDataActivity() {
        this.categoryCacheKey = "applistmainapp";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCategories();
        requestStoragePermission();
    }

    private void initCategories() {
        // Runs only when the shared list is empty, so a list already filled in this process is
        // kept.
        if (AppConfig.categories.size() == 0) {
            if (NetworkChangeReceiver.isConnected()) {
                fetchCategories();
            } else if (SplashLoadDataActivity.loadCategories(this, this.categoryCacheKey) != null) {
                AppConfig.categories = SplashLoadDataActivity.loadCategories(this, this.categoryCacheKey);
            }
        }
    }

    /**
     * Serializes the whole list, and commit writes it synchronously.
     */
    void saveCategories(Context context, List<AppInfo> categories, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        String json = new Gson().toJson(categories);
        editor.putString(key, json);
        editor.commit();
    }

    public static List<AppInfo> loadCategories(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String json = settings.getString(key, null);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<AppInfo>, so Gson builds
        // AppInfo elements.
        java.lang.reflect.Type type = new TypeToken<List<AppInfo>>() {
        }.getType();
        List<AppInfo> list = gson.fromJson(json, type);
        return list;
    }

    private void fetchCategories() {

        ApiClient.getClient().create(ApiInterface.class).getCategory().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // An error status or an empty answer has no body; it is told as a failure.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Log.v("sizee", "" + response.body().getCategories().size());
                // Each category from the response is copied into a fresh AppInfo and appended to
                // the shared list.
                for (int i = 0; i < response.body().getCategories().size(); i++) {
                    AppInfo app = new AppInfo();
                    app.setPackageName(response.body().getCategories().get(i).getPackageName());
                    app.setName(response.body().getCategories().get(i).getName());
                    app.setIconUrl(response.body().getCategories().get(i).getIconUrl());
                    AppConfig.categories.add(app);
                    // Saved inside the loop, so the cache is rewritten after every item. For
                    // example, three categories give three writes, and only the last write holds
                    // all three.
                    saveCategories(getBaseContext(), AppConfig.categories, categoryCacheKey);

                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // On failure the list stays empty, so the next creation of this screen tries
                // again.
                Toast.makeText(SplashLoadDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestStoragePermission() {
        // Below Lollipop no permission check is made and setup starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only read access is checked.
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setupAndStart();
                return;
            }
            // Asks for three permissions under request code 1996; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_NETWORK_STATE}, 1996);
            return;
        }
        setupAndStart();
    }

    private void setupAndStart() {
        // The layout is set only here, so the screen has no content until setup runs.
        setContentView(R.layout.activity_splash_load_data);
        loadingIndicator = findViewById(R.id.loading);
        connectivityReceiver = new NetworkChangeReceiver();
        connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        prefs = new PrefsHelper(this);
        // Defaults to true, so a fresh install takes the sticker-loading path.
        if (prefs.getBoolean("is_first", true)) {
            onConnectionChecked(NetworkChangeReceiver.isConnected());
            Log.e("Bryn", "checkInternert");
        } else {
            proceedToMenu();
        }
        isReady = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE given the order of the
        // request.
        if (requestCode != 1996) {
            finish();
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupAndStart();
        } else {
            showToast("Camera and SDCard access is required by " + getResources().getString(R.string.app_name) + ",please grant the permission in settings.");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReady) {
            registerReceiver(connectivityReceiver, connectivityFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // the receiver is only registered once setup has run
        if (isReady) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    private void onConnectionChecked(boolean internetChecked) {
        if (internetChecked) {
            loadingIndicator.setVisibility(View.VISIBLE);
            loadStickers();
            Log.e("Data connected", "Data connected");
            return;
        }
        loadingIndicator.setVisibility(View.GONE);
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        // Without a connection "is_first" is not cleared, so the next launch tries the sticker
        // load again.
        proceedToMenu();
    }

    private void loadStickers() {
        // When the task reports done, FirstRunCallback clears the first-run flag and then moves
        // on.
        new StickerLoadTask(this, new FirstRunCallback()).execute();
    }

    private void proceedToMenu() {
        // The Handler is created on the main thread and runs ProceedRunnable there after 2000 ms.
        new Handler().postDelayed(new ProceedRunnable(), 2000);
    }

    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(SplashLoadDataActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG, 4);
            }
        });
    }

    public void showAdThenMenu() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            private void goToMainMenu() {
                startActivity(new Intent(SplashLoadDataActivity.this, MenuActivity.class));
                // Finishing here means Back from the menu does not return to this screen.
                finish();
            }

            @Override
            public void onAdClosed() {
                goToMainMenu();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                goToMainMenu();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown only if it reports itself loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    class FirstRunCallback implements StickerLoadTask.LoadCallback {


        @Override
        public void onDone() {
            // The flag is cleared only after the stickers finish loading, so a run cut short
            // repeats the load.
            prefs.putBoolean("is_first", false);
            proceedToMenu();
        }
    }

    class ProceedRunnable implements Runnable {


        @Override
        public void run() {
            showAdThenMenu();
        }
    }
}
