/*
 * Drives a firmware upgrade from the UI: startUpgrade records file, type and caller listener, then
 * asks for confirmation or, for type -2, goes straight to the progress dialog and the upgrade.
 * Confirming shows progress, checks support through ElectricShelfManager.INSTANCE and hands the
 * file to its startUpgrade; the inner listener updates or closes the dialog, shows a toast and
 * relays each callback to the caller's listener. The upgrading flag blocks overlapping starts and
 * is cleared on success, failure, cancel, a missing file, or the question closing without an
 * upgrade.
 */
package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.renvivex.electricshelf.smart.R;
import com.renvivex.libvui.dialog.CustomDialog;
import com.renvivex.libvui.dialog.LoadingDialog;

import electric.shelf.ElectricShelfManager;
import app.upgrade.listener.UpgradeListener;

import java.io.File;

public class UpgradeManager implements UpgradeController {
    private Context context;
    private CustomDialog confirmDialog;
    private LoadingDialog progressDialog;
    private int upgradeType;
    private String filePath;
    private UpgradeListener listener;
    /**
     * True from an accepted startUpgrade until the upgrade ends, is cancelled, or the question
     * closes without starting it.
     */
    private boolean upgrading = false;

    public UpgradeManager(Context context) {
        this.context = context;
    }

    /**
     * Must follow showProgressDialog, since the unsupported branch dismisses progressDialog
     * without a null check.
     */
    private boolean isUpgradeSupported() {
        boolean isSupportUpgrade = ElectricShelfManager.INSTANCE.isSupportUpgrade(upgradeType);
        if (!isSupportUpgrade) {
            Toast.makeText(context, R.string.electric_shelf_no_support_upgrade, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
        return isSupportUpgrade;
    }

    private void showConfirmDialog(String filePath, Context context) {
        File file = new File(filePath);
        if (file.exists()) {
            String fileName = file.getName();
            // Only the file name, not its path, is put into the message.
            String message = String.format(
                    this.context.getResources().getString(R.string.electric_shelf_upgrade_dialog_context), fileName);
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            builder.setTitle(R.string.electric_shelf_upgrade_dialog_title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.electric_shelf_upgrade_dialog_ok, (dialog, which) -> {
                showProgressDialog();
                if (isUpgradeSupported()) {
                    // The upgrade now runs on: closing the question must not clear upgrading.
                    confirmDialog.setOnDismissListener(null);
                    doUpgrade();
                }
                // When the type is unsupported the dismiss listener is still attached, so this
                // close clears upgrading and a new start is accepted.
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.electric_shelf_upgrade_dialog_cancel,
                    (dialog, which) -> dialog.dismiss());
            // Covers the cancel button, the unsupported case, and closing through
            // dismissUpgradeDialog or dismissDialogs.
            builder.setDismissListener(dialog -> upgrading = false);
            confirmDialog = builder.create();
            // A non-Activity context has no window token of its own, so the dialog is raised as a
            // system alert window.
            if (!(this.context instanceof Activity)) {
                confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            confirmDialog.show();
        } else {
            Toast.makeText(this.context, R.string.electric_shelf_no_find_upgrade_file, Toast.LENGTH_SHORT).show();
            upgrading = false;
        }
    }

    private void showProgressDialog() {
        // Created once and reused by later upgrades; the window type is reapplied on every show.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog.LoadingDialogBuilder(context).create();
        }
        if (!(context instanceof Activity)) {
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        progressDialog.show();
    }

    private void doUpgrade() {
        ElectricShelfManager.INSTANCE.startUpgrade(filePath, new UpgradeListener() {
            @Override
            public void onFailed(Exception e) {
                Log.e("UpgradeManager", "onUpgradeFailed: " + e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                upgrading = false;
                Log.d("UpgradeManager", "升级失败: ");
                Toast.makeText(context, R.string.electric_shelf_upgrade_failed, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onFailed(e);
                }
            }

            @Override
            public void onProgress(int progress) {
                Log.d("UpgradeManager", "onUpgradeProgress: " + progress);
                if (progressDialog != null) {
                    String message = context.getResources().getString(R.string.electric_shelf_upgrading);
                    // For example, progress 45 appends "45%" to the upgrading text.
                    message += progress + "%";
                    progressDialog.setMessage(message);
                }
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(String filePath) {
                Log.i("UpgradeManager", "onUpgradeSuccess: " + filePath);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                upgrading = false;
                Log.d("UpgradeManager", "升级成功: ");
                Toast.makeText(context, R.string.electric_shelf_upgrade_success, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onSuccess(filePath);
                }
            }
        });

    }

    @Override
    public void cancelUpgrade() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ElectricShelfManager.INSTANCE.cancelUpgrade();
        // Cleared at once, not when a failure callback arrives.
        upgrading = false;
    }

    @Override
    public void dismissUpgradeDialog() {
        Log.d("UpgradeManager", "dismissUpgradeDialog: ");
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Closes both dialogs but leaves a running upgrade going; closing the question still clears
     * upgrading unless it was confirmed.
     */
    public void dismissDialogs() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void startUpgrade(String filePath, int fileType) {
        startUpgrade(filePath, fileType, null);
    }

    @Override
    public void startUpgrade(String filePath, int fileType, UpgradeListener listener) {
        // A call made while an upgrade is pending is ignored and keeps the earlier listener.
        if (upgrading) {
            return;
        }
        this.listener = listener;
        upgrading = true;
        this.upgradeType = fileType;
        this.filePath = filePath;
        // 类型为 -2 时不弹确认框，直接升级
        if (fileType != -2) {
            showConfirmDialog(filePath, this.context);
        } else {
            showProgressDialog();
            doUpgrade();
        }
    }
}
