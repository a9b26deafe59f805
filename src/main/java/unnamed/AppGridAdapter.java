/*
 * Builds a grid of app entries from a list of AppInfo, showing each entry's name and an icon
 * loaded from its icon URL. Tapping an entry opens its URL with an ACTION_VIEW intent when
 * NetworkChangeReceiver reports a connection. Otherwise, or if the launch throws, the user sees a
 * short toast instead.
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

public class AppGridAdapter extends BaseAdapter {

    Context context;
    List<AppInfo> apps;
    LayoutInflater inflater;

    public AppGridAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The grid's size follows the list passed to the constructor, so changes to that list show
        // only after the grid redraws.
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the AppInfo, so callers must look the entry up
        // in the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, and the recycled view handed in is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.splash_grid_item1, viewGroup, false);
        ImageView iconView = (ImageView) v.findViewById(R.id.appicon);
        LinearLayout appLayout = (LinearLayout) v.findViewById(R.id.app_1);
        TextView textView = (TextView) v.findViewById(R.id.txt_app_1);
        textView.setFocusable(true);
        // Marks the label as selected, a state that a TextView's marquee scrolling depends on.
        textView.setSelected(true);
        textView.setText(apps.get(position).getName());
        try {
            // A failed icon load is swallowed, so the row still appears with its name and no icon.
            ImageLoader.with(context).load(apps.get(position).getIconUrl()).into(iconView);
        } catch (Exception e) {
        }


        appLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps show a toast, and so do online launch failures, such as no app
                // handling the URL.
                if (NetworkChangeReceiver.isConnected()) {

                    try {

                        Uri uri = Uri.parse(apps.get(position).getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's
                        // context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;

    }
}
