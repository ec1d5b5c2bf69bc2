package com.ixmerex.work.activity;

/**
 * 发布施工动态
 */
public class NewMessageActivity extends BaseActivity {
}
