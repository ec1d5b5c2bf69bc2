/*
 * Upload callback for one image in a new trend post. Each success starts the next upload through a
 * new UploadTask. Once the count of uploaded paths equals the count of selected paths, it clears
 * the output folder, joins the compressed paths with commas and publishes the post. A failure
 * shows one toast per activity.
 */
package com.ixmerex.work.activity;

import android.widget.Toast;

import com.b.a.a.d.ResultCallback;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;

import java.io.File;
import java.util.ArrayList;

class TrendUploadCallback implements ResultCallback
{
    final NewMessageActivity.UploadTask task;
    
    TrendUploadCallback(final NewMessageActivity.UploadTask task) {
        this.task = task;
    }
    
    @Override
    public void result(final boolean success, final String result, final String error) {
        // On success the file name is recorded and uploadIndex moves on to the index of the next
        // image to send.
        if (success) {
            // uploadIndex is shared across the chain of tasks, so uploads run one at a time in
            // list order.
            this.task.activity.uploadedPaths.add(this.task.fileName);
            ++this.task.activity.uploadIndex;
            // upload the next image, or publish once every image is uploaded
            if (this.task.activity.uploadIndex < this.task.activity.compressedPaths.size()) {
                // The same compressed path is passed as both constructor arguments.
                NewMessageActivity.UploadTask uploadTask = this.task.activity.new UploadTask(this.task.activity.compressedPaths.get(this.task.activity.uploadIndex), this.task.activity.compressedPaths.get(this.task.activity.uploadIndex));
                uploadTask.execute(new Void[0]);
            }
            else if (this.task.activity.uploadedPaths.size() == this.task.activity.selectPaths.size()) {
                // Deletes only plain files in outputDir. Subdirectories are left in place.
                for (File file : this.task.activity.outputDir.listFiles()) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                // uploadedPaths is replaced by the compressed paths, and those are what get
                // joined.
                this.task.activity.uploadedPaths = new ArrayList<String>();
                for (String path : this.task.activity.compressedPaths) {
                    this.task.activity.uploadedPaths.add(path);
                }
                final StringBuffer sb = new StringBuffer();
                // The comma goes after every element except the last: ["a","b","c"] gives "a,b,c".
                for (int j = 0; j < this.task.activity.uploadedPaths.size(); ++j) {
                    if (j != this.task.activity.uploadedPaths.size() - 1) {
                        sb.append(this.task.activity.uploadedPaths.get(j) + ",");
                    }
                    else {
                        sb.append(this.task.activity.uploadedPaths.get(j));
                    }
                }
                final String content = this.task.activity.contentEdit.getText().toString().trim();
                AppConfig.serviceApi.publishTrend(this.task.activity, this.task.activity.orderNo, content, sb.toString(), this.task.activity.procedureId);
                // Resets the image grid to just the add item, placed first.
                this.task.activity.imageAdapter.clear();
                this.task.activity.imageAdapter.addToFirst(this.task.activity.addImageItem);
            }
        }
        else if (!this.task.activity.uploadFailed) {
            this.task.activity.dismissLoadingDialog();
            this.task.activity.topRightLayout.setEnabled(true);
            Toast.makeText(this.task.activity, this.task.activity.getResources().getString(R.string.image_upload_failure), 0).show();
            this.task.activity.uploadFailed = true;
        }
    }
}
