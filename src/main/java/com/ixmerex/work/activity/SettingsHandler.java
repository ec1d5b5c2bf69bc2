/*
 * Runs on the settings screen's handler thread and turns message codes from the update and
 * cache-clearing jobs into UI changes. Codes 5 and 11 drive the update dialog. Codes 12, 13 and 14
 * show error toasts, and 21 and 22 report cache clearing. Any other code is ignored.
 */
package com.ixmerex.work.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmerex.work.R;

class SettingsHandler extends Handler
{
    final SettingsActivity activity;
    
    SettingsHandler(final SettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 5: {
                // what=5 needs an Integer in obj. A null there fails when it is unboxed.
                final Integer progress = (Integer) message.obj;
                activity.progressBar.setProgress((int)progress);
                break;
            }
            case 11: {
                activity.showUpdateDialog();
                break;
            }
            case 12: {
                // Toast text: failed to connect to the server.
                activity.showToast("连接服务器失败");
                break;
            }
            case 13: {
                // Toast text: server error.
                activity.showToast("服务器出错");
                break;
            }
            case 14: {
                // Toast text: download failed. InstallApkRunnable sends this.
                activity.showToast("下载失败");
                break;
            }
            case 21: {
                activity.showToast(activity.getResources().getString(R.string.in_the_cache_to_clear_please_later));
                break;
            }
            case 22: {
                activity.showToast(activity.getResources().getString(R.string.cache_cleaned_up));
                // After a clear, the size label shows the zero-size text instead of measuring the
                // cache again.
                activity.cacheSizeText.setText(activity.getResources().getString(R.string.cache_size_0b));
                break;
            }
            default: {
                break;
            }
        }
        super.handleMessage(message);
    }
}
