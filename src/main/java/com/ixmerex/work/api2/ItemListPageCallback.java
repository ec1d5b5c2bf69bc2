/*
 * Fragment counterpart of ItemListCallback: delivers the item-list response to the BaseFragment
 * that asked for it. Failures end in the BaseResponseHandler handling and never reach the
 * fragment. A success body goes to the fragment's RETURN_Data with fixed code 1 when getIsReturn()
 * is false.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.fragment.BaseFragment;

import org.apache.http.Header;

class ItemListPageCallback extends BaseResponseHandler {
    final ServiceApi api;
    final BaseFragment page;

    ItemListPageCallback(ServiceApi serviceApi, Context context, BaseFragment page) {
        super(context);
        this.api = serviceApi;
        this.page = page;
    }

    @Override
    public void onFailure(int status, Header[] header, Throwable throwable, String body, Object object) {
        super.onFailure(status, header, throwable, body, object);
    }

    @Override
    public void onSuccess(int status, Header[] header, String body, Object obj) {
        super.onSuccess(status, header, body, obj);
        if(!getIsReturn())
            page.RETURN_Data(body, 1, false);
        }
}
