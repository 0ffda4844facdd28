/*
 * Lists the comments on a product from Data records. Each row loads the commenter's logo cropped
 * to a circle, the date, the star rating, the text and a nested picture grid. Every bind builds a
 * fresh EvaluationPictureAdapter for that row's imgList. Tapping a picture opens ImageActivity
 * with all of the row's picture URLs plus the one tapped. setItems does not refresh the view.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.commodity.ImageActivity;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments on one product: the commenter's head and name, the date, the stars, the text and
 * the pictures.
 */
public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.ViewHolder> {

    private final Context context;
    private List<Data> items = new ArrayList<>();

    public EvaluationAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_evaluation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data d = items.get(position);
        Glide.with(context).load(d.memberLogo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivHead);
        holder.tvName.setText(d.memberName);
        // createDt is parsed as a long and divided by 1000 before formatting, so "1500000000000"
        // is passed on as "1500000000". An empty or null createDt skips setting the date.
        if (!TextUtils.isEmpty(d.createDt)) {
            holder.tvDate.setText(ConstantUtil.convertDate(Long.parseLong(d.createDt) / 1000 + "", "yyyy-MM-dd"));
        }
        // starNumber must be a numeric string, because Float.parseFloat throws on anything else.
        holder.m_eva_star.setRating(Float.parseFloat(d.starNumber));
        holder.tvContent.setText(d.detail);
        // A new picture adapter is made on every bind, so a recycled row shows only the current
        // comment's pictures.
        EvaluationPictureAdapter pictureAdapter = new EvaluationPictureAdapter(context);
        pictureAdapter.setItems(d.imgList);
        holder.gvEvaluationPic.setAdapter(pictureAdapter);
        // The lambda captures this row's d, so the tapped index i is looked up in the right
        // comment's imgList.
        holder.gvEvaluationPic.setOnItemClickListener((parent, view, i, id) -> {
            Intent intent = new Intent(context, ImageActivity.class);
            // All picture URLs are joined with the separator ".,,." into one string extra, while
            // path carries only the tapped URL.
            intent.putExtra("pic_path", TextUtils.join(".,,.", d.imgList));
            intent.putExtra("path", d.imgList.get(i));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list without notifying the view.
     */
    public void setItems(List<Data> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHead)
        ImageView ivHead;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.m_eva_star)
        SimpleRatingBar m_eva_star;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvEvaluationPic)
        GridViewForScrollView gvEvaluationPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
