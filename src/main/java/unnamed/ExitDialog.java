/*
 * Shows a title-less dialog with a message and three buttons, and maps each button to one
 * ExitDialogCallback method: OK to onConfirm, cancel to onCancel and share to onShare. Each button
 * dismisses the dialog before calling back, so the dialog is gone by the time the callback runs.
 * The flow matches ActionDialog apart from the dialog_exit layout and the extra share button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.QuicksandTextView;

public class ExitDialog {
    public interface ExitDialogCallback {
        void onConfirm();

        void onCancel();

        void onShare();

    }

    /**
     * str becomes the message text, and the button labels come from the dialog_exit layout.
     */
    public static void show(final Context ctx, String str, final ExitDialogCallback callback) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the layout to draw the dialog's visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_exit);
        QuicksandTextView btnHome = (QuicksandTextView) dialog.findViewById(R.id.btnOk);
        QuicksandTextView btnDontSave = (QuicksandTextView) dialog.findViewById(R.id.btnCancel);
        QuicksandTextView btnShare = (QuicksandTextView) dialog.findViewById(R.id.share);
        QuicksandTextView tvMessager = (QuicksandTextView) dialog.findViewById(R.id.tvMessager);
        tvMessager.setText(str);


        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        btnDontSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onCancel();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onShare();
            }
        });
        dialog.show();
    }
}
