/*
 * Base adapter that keeps rows in one final ArrayList and answers count, item and id from it,
 * leaving getView to subclasses. Every mutator calls notifyDataSetChanged so the attached view
 * redraws. setDataList clears the list and appends into the same list object.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	// 数据集合
	protected final List<T> items = new ArrayList<T>();
	// 上下文
	protected final Context context;

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when rows are inserted at the front.
		return position;
	}

	/**
	 * 添加到列表头部
	 */
	public void addToFirst(List<T> data) {
		// A null list adds nothing but still triggers a refresh.
		if (data != null) {
			items.addAll(0, data);
		}
		notifyDataSetChanged();
	}

	/**
	 * 添加到列表尾部
	 */
	public void addToLast(List<T> data) {
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void remove(T item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	public List<T> getDataList() {
		// Returns the live list, not a copy; changes made through it skip notifyDataSetChanged.
		return items;
	}

	/**
	 * 替换全部数据，仍使用同一个集合
	 */
	public void setDataList(List<T> data) {
		// Clearing without notifying first is enough because addToLast notifies once at the end,
		// even when data is null.
		items.clear();
		addToLast(data);
	}
}
