/*
 * Receives transfer progress for NewMessageActivity.UploadImageTask and does nothing with it.
 */
package com.ixmerex.work.activity;

class UploadProgressListener implements com.b.a.a.d.TransferListener {
    final NewMessageActivity.UploadImageTask task;

    UploadProgressListener(NewMessageActivity.UploadImageTask task) {
        this.task = task;
    }

    public void transferred(long transferred, long total) {
    }
}
