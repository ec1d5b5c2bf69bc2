/*
 * Fetches the update APK for LoginingActivity and installs it only when the archive's package name
 * and signatures match the running app. On success, it closes the dialog, clears IS_NEW, opens the
 * system installer and ends its own process. On failure, it posts message 10, which LoadingHandler
 * turns into a toast and a new startup schedule.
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

class LoadingApkInstallTask implements Runnable {
    final LoginingActivity activity;
    final AlertDialog dialog;

    LoadingApkInstallTask(LoginingActivity loginingactivity, AlertDialog alertdialog) {
        activity = loginingactivity;
        dialog = alertdialog;
    }

    public void run() {
        File file = AppUpdateUtils.getApkFile(activity.newAddress, activity.handler);
        // A null file from getApkFile counts as a failed download.
        if (file != null && isSignedAsInstalledPackage(file)) {
            dialog.dismiss();
            // IS_NEW is cleared and committed before the process ends.
            activity.setShareValue("IS_NEW", false);
            activity.setCommit();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // The app's own process ends right after the installer is started.
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        } else {
            Message message = new Message();
            message.what = 10;
            activity.handler.sendMessage(message);
            return;
        }
    }

    /**
     * Returns true only for a parseable archive with at least one signature, this app's package
     * name, and a signature array equal, in order, to the installed app's. Any failure gives
     * false.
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
