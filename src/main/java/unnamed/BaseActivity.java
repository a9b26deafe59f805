package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen but the gallery.
 */
public class BaseActivity extends AppCompatActivity {
}
