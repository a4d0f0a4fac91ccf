/*
 * Builds a fresh non-cancelable, title-less dialog on each show call and reports button presses
 * back through a Callback. The cancel image closes the dialog and then calls onCancel. The start
 * button calls onStart but leaves the dialog open, so closing it after starting is up to the
 * caller.
 */
package batterysaver.ipower.com.myapplication.b;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import battery.repair.battersaver.batterylife.quickcharge.quickcharge.R;

public class QuickChargeDialog {
    Dialog dialog;
    Callback listener;
    private Activity activity;
    private ImageView quickImage;
    private Button startButton;
    public QuickChargeDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Callback listener){
        this.listener = listener;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog, so the cancel image is the
        // only way it closes itself.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_quickcharge);
        ImageView cancelButton = (ImageView)dialog.findViewById(R.id.btnCancel);
        quickImage = (ImageView)dialog.findViewById(R.id.imgQuick);
        startButton = (Button)dialog.findViewById(R.id.btnStart);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStart();
            }
        });
        dialog.show();
    }

    public interface Callback{
        void onStart();
        void onCancel();
    }
}
