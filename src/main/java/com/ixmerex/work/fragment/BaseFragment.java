/*
 * Default ResultCallback for fragments: both result callbacks do nothing, so subclasses override
 * only the codes they use, and showToast reuses one Toast so a new message replaces the old one.
 */
package com.ixmerex.work.fragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.ixmerex.work.api2.ResultCallback;

/**
 * Fragment基类，接收网络请求的回调
 */
public class BaseFragment extends Fragment implements ResultCallback {

	protected Toast toast;

	@Override
	public void RETURN_Data(String data, int flag, boolean fromCache) {
	}

	@Override
	public void RETURN_Failure(Throwable throwable, String responseBody, int flag) {
	}

	@Override
	public void showToast(String text) {
		// 已离开activity时不显示
		if (getActivity() == null) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
}
