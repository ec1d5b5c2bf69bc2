package com.ixmerex.work.fragment;

/**
 * 首页：我的项目
 */
public class ProjectListFragment extends BaseFragment {
}
