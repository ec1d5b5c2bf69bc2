/*
 * Progress listener tied to ZzMainActivity's UploadTask. Every transferred callback reports the
 * running byte count and the total as the upload session supplies them.
 */
package com.ixmerex.work.activity;

import com.b.a.a.d.TransferListener;

class MainUploadProgressListener implements TransferListener
{
    final ZzMainActivity.UploadTask uploadTask;
    
    MainUploadProgressListener(final ZzMainActivity.UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }
    
    /**
     * Writes transferred and total bytes to stdout; no UI update.
     */
    @Override
    public void transferred(final long transferred, final long total) {
        System.out.println("trans:" + transferred + "; total:" + total);
    }
}
