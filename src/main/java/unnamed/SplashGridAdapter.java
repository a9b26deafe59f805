/*
 * Fills a grid with app entries, each showing a name and an icon loaded from a URL. When an entry
 * is tapped while the device is online, its link opens in a viewer activity. getView builds a
 * fresh row for each call and binds the AppInfo at that position.
 * NetworkChangeReceiver.isConnected decides whether to launch the link or show a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import pic.selfie.beauty.camera.selfie.R;

public class SplashGridAdapter extends BaseAdapter {

    List<AppInfo> items;
    LayoutInflater inflater;
    Context context;

    public SplashGridAdapter(Context context, List<AppInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AppInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = LayoutInflater.from(context).inflate(R.layout.splash_grid_item2, parent, false);
        ImageView iconView = (ImageView) vi.findViewById(R.id.appicon);
        LinearLayout app1 = (LinearLayout) vi.findViewById(R.id.app_1);
        TextView txt_app1 = (TextView) vi.findViewById(R.id.txt_app_1);
        txt_app1.setFocusable(true);
        txt_app1.setSelected(true);
        txt_app1.setText(items.get(position).getName());
        // A load failure is ignored, so iconView keeps whatever the layout gave it.
        try {
            ImageLoader.with(context).load(items.get(position).getIconUrl()).into(iconView);
        } catch (Exception e) {
        }

        app1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkChangeReceiver.isConnected()) {
                    try {
                        Uri uri = Uri.parse(items.get(position).getUrl());
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity,
                        // such as an application context.
                        rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A malformed URL, or no app able to open it, throws inside the try, so
                        // the tap silently does nothing.
                        context.startActivity(rateIntent);
                    } catch (Exception e) {
                    }
                } else
                    Toast.makeText(context, "Start Internet Connection", Toast.LENGTH_SHORT)
                            .show();
            }
        });

        return vi;
    }
}
