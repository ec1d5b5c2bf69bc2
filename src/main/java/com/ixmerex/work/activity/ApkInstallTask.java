/*
 * Fetches the update APK for LoginActivity and installs it only when the archive has the same
 * package name and signatures as the running app. On a match, it dismisses the download dialog,
 * clears the IS_NEW preference, opens the system package installer and ends the app's own process.
 * Otherwise it posts message 10 to the activity's handler.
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

class ApkInstallTask implements Runnable {

    final LoginActivity activity;
    final AlertDialog dialog;

    ApkInstallTask(LoginActivity loginactivity, AlertDialog alertdialog) {
        activity = loginactivity;
        dialog = alertdialog;
    }

    public void run() {
        // getApkFile gets the activity's handler as well as the download address; a null result
        // counts as a failed download.
        final File file = AppUpdateUtils.getApkFile(activity.newAddress, activity.handler);
        if (file != null && isSignedAsInstalledPackage(file)) {
            dialog.dismiss();
            // The flag is written and committed before the process is killed below, so the change
            // is not lost.
            activity.setShareValue("IS_NEW", false);
            activity.setCommit();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // A new task is needed because this process ends right after startActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // Ending the process leaves the installer running on its own.
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        } else {
            // A missing file or a failed signature check closes the download dialog and becomes
            // message 10, which LoginHandler turns into a toast before startup continues.
            dialog.dismiss();
            Message message = new Message();
            message.what = 10;
            activity.handler.sendMessage(message);
            return;
        }
    }

    /**
     * Returns true only if the archive parses, has at least one signature, and carries this app's
     * package name with a signature array equal to the installed one element by element and in
     * order. A parse failure, missing signatures or NameNotFoundException all give false.
     */
    private boolean isSignedAsInstalledPackage(File file) {
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0 || installed.signatures == null) {
                return false;
            }
            return activity.getPackageName().equals(archive.packageName) && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
