// Stand-in for the Android support library's ActionBar: hide() hides the window's bar, if any.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar platform;

    ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    public void hide() {
        if (platform != null) {
            platform.hide();
        }
    }
}
