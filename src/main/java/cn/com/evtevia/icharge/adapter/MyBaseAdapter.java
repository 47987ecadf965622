package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the context, an inflater and the rows (ts). The list given to
 * the constructor is kept as is, so a caller that changes it and calls notifyDataSetChanged sees
 * the change. Subclasses build each row in getItemView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> ts;

    public MyBaseAdapter(Context context, List<T> ts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.ts = ts;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDatasource() {
        return ts;
    }

    /**
     * Adds the rows to the end; with clear true the old rows are dropped first. Refreshes the
     * list.
     */
    public void addAll(List<T> list, boolean clear) {
        if (clear) {
            ts.clear();
        }
        ts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public T getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
