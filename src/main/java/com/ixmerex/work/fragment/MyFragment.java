package com.ixmerex.work.fragment;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
}
