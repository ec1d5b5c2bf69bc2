/*
 * Shows a full-screen image whose URL comes from the intent and closes itself by posting
 * HideAdvertisingRunnable with a delay of 3000 ms. Tapping the image cancels that posted task,
 * opens WebActivity with the address URL and finishes this screen. The back key is consumed, so
 * the user can leave only by waiting or tapping.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;

/**
 * 启动图
 */
public class AdvertisingActivity extends BaseActivity {

    private Handler handler = new Handler();
    /**
     * Kept as a field so the exact instance posted in initData can be removed in onClick.
     */
    private Runnable hideRunnable = new HideAdvertisingRunnable(this);

    private String imgUrl;
    private String addressUrl;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);

        initIntent();
        findID();
        initListener();
        initData();
    }

    @Override
    protected void initIntent() {
        imgUrl = getIntent().getStringExtra("imgUrl");
        addressUrl = getIntent().getStringExtra("addressUrl");
    }

    @Override
    protected void findID() {
        imageView = (ImageView) findViewById(R.id.iv_advertising);
    }

    @Override
    protected void initListener() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no image URL the screen stays empty, but the 3000 ms timer still starts.
        if (imgUrl != null) {
            // displayImage loads off the main thread; the three-second countdown starts at once.
            ImageLoader.getInstance().displayImage(imgUrl, imageView);
        }
        handler.postDelayed(hideRunnable, 3000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advertising:
                // 取消隐藏
                handler.removeCallbacks(hideRunnable);
                // 切换到Html5页面
                Intent intent = new Intent();
                intent.putExtra(WebActivity.URL_EXTRA, addressUrl);
                // from_type 1 is passed to WebActivity together with the address URL.
                intent.putExtra("from_type", 1);
                intent.setClass(AdvertisingActivity.this, WebActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down, so the screen cannot be skipped with back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
