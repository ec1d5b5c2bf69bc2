package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessagesTest extends StubTest {

	private JSONObject message(int i) {
		return server.data().getJSONArray("messages").getJSONObject(i);
	}

	@Test
	public void announcementShowsItsTimeAndTextAndIsMarkedRead() throws Exception {
		loggedIn();
		Intent intent = new Intent().putExtra(SystemMessageActivity.messageIdKey, "m1");
		SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
		TextView time = (TextView) a.findViewById(R.id.tv_time);
		waitFor(() -> "2016-05-20  08:00".equals(String.valueOf(time.getText())));
		WebView web = (WebView) a.findViewById(R.id.webView);
		assertEquals("<p>系统将于今晚升级</p>", shadowOf(web).getLastLoadData().data);
		waitFor(() -> "1".equals(message(0).getString("haveRead")));
	}
}
