/*
 * Runs off the UI thread after an app update is confirmed. It fetches the package file and, only
 * when its package name and signatures match the installed app, starts the system installer and
 * kills the current process. Any other case closes the dialog and sends what=14 to the settings
 * handler.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;

import com.ixmerex.work.util.AppUpdateUtils;

import java.io.File;
import java.util.Arrays;

class InstallApkRunnable implements Runnable
{
    final SettingsActivity activity;
    final AlertDialog dialog;
    
    InstallApkRunnable(final SettingsActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        // Passes the activity's handler along with the URL. Its what=5 case sets the progress bar
        // from the Integer in message obj.
        final File apkFile = AppUpdateUtils.getApkFile(activity.downloadUrl, activity.handler);
        // A missing file, or a package whose name or signatures differ from the installed app, is
        // reported as what=14, the download-failed toast, once the download dialog is closed.
        if (apkFile == null || !this.isSignedLikeInstalledApp(apkFile)) {
            this.dialog.dismiss();
            final Message message = new Message();
            message.what = 14;
            activity.handler.sendMessage(message);
        }
        else {
            // hand the downloaded package to the installer, then end this process
            this.dialog.dismiss();
            // IS_NEW is stored as false and committed before the process is killed, so the value
            // is saved.
            activity.setShareValue("IS_NEW", false);
            activity.setCommit();
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // Ends the current process right after the installer is launched.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    
    /**
     * Returns true only if the archive has signatures and its package name equals this app's, and
     * the two signature arrays are equal element by element.
     */
    private boolean isSignedLikeInstalledApp(final File apkFile) {
        final PackageManager packageManager = activity.getPackageManager();
        final PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, or that has no signatures, counts as a mismatch.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            final PackageInfo installedInfo = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return activity.getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        }
        catch (PackageManager.NameNotFoundException ex) {
            // If this app's own package info cannot be found, the archive is treated as a
            // mismatch.
            return false;
        }
    }
}
