/*
 * Shows a title-less dialog with a message and two buttons, and reports the choice through
 * ActionDialogCallback: the OK button calls onConfirm and the cancel button calls onCancel. Each
 * call to show builds a new Dialog from the dialog_exit_action_khac layout, so nothing is shared
 * between calls.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.QuicksandTextView;

public class ActionDialog {
    public interface ActionDialogCallback {
        void onConfirm();

        void onCancel();

    }

    public static void show(final Context ctx, String str, final ActionDialogCallback callback) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_exit_action_khac);

        QuicksandTextView btnHome = (QuicksandTextView) dialog.findViewById(R.id.btnOk_action_khac);
        QuicksandTextView btnDontSave = (QuicksandTextView) dialog.findViewById(R.id.btnCancel_action_khac);
        QuicksandTextView tvMessager = (QuicksandTextView) dialog.findViewById(R.id.tvMessager_action_khac);
        tvMessager.setText(str);


        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the callback runs,
                // whatever the callback does next.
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
        dialog.show();
    }
}
