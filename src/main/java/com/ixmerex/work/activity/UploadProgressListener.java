package com.ixmerex.work.activity;

class UploadProgressListener implements com.b.a.a.d.TransferListener {
    final NewMessageActivity.UploadImageTask uploadimagetask;

    UploadProgressListener(NewMessageActivity.UploadImageTask uploadimagetask1) {
        uploadimagetask = uploadimagetask1;
    }

    /**
     * Both transfer counts are ignored, so no progress is shown.
     */
    public void transferred(long l, long l1) {
    }
}
