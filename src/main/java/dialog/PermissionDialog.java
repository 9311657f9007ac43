package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.binding.AlertPermissionBinding;

/**
 * Shown when Continue is pressed without the storage permissions: OK opens the app's page in the
 * system settings, Cancel only closes. The ads container the caller hid shows again on close.
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Activity activity, FrameLayout adsContainer) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AlertPermissionBinding binding = AlertPermissionBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.btnOk.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> adsContainer.setVisibility(View.VISIBLE));
    }
}
