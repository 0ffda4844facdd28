/*
 * Feeds icon-and-label entries, each with an optional count badge, to an AdapterView. The caller
 * supplies parallel data through setInfos, setImages and setCount, and getView reads position i
 * from each. So infos decides the row count, and images must be at least as long. Rows are
 * recycled through the view tag, which holds a ViewHolder whose views ButterKnife binds.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravio.xibaoshangcheng.R;

import java.util.ArrayList;
import java.util.List;

public class MineOrderAdapter extends BaseAdapter {

    /**
     * 图片的集合
     */
    private int[] images;
    /**
     * 图片的说明集合
     */
    private String[] infos;
    /**
     * Starts as an empty list, so until setCount is called no badge visibility is touched.
     */
    private List<String> countList=new ArrayList<>();

    private final Context context;

    public MineOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Throws if setInfos has not been called yet, since infos starts null.
        return infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag set below, so the view lookups
        // are not repeated.
        if (convertView != null) {
            //复用缓存view
            holder = (ViewHolder) convertView.getTag();
        } else {
            //没有view，加载布局
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_item_mine_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        //设置值
        holder.imageView.setImageResource(images[position]);
        holder.textView.setText(infos[position]);
        // When countList is null or empty, tvCount keeps whatever visibility the recycled row had.
        if(countList!=null&&countList.size()>0){
            // A count shows only when it is non-empty and not "0". For example, "3" shows the
            // badge with 3, while "" or "0" hides it.
            if(!TextUtils.isEmpty(countList.get(position))&&!"0".equals(countList.get(position))){
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(countList.get(position));
            }else{
                holder.tvCount.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setInfos(String[] infos){
        this.infos=infos;
    }

    public void setImages(int[] images){
        this.images=images;
    }
    /**
     * Replaces the list reference. A non-empty list needs an entry for every position of infos, or
     * get throws.
     */
    public void setCount(List<String> countList){
        this.countList=countList;
    }

    /**
     * 数据缓存类
     */
    static class ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
