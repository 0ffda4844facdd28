/*
 * Shows a member's product reviews in a RecyclerView, one card per Data item. Each card has an
 * avatar, name, date, text, picture grid, product name, price, star rating and a matching word.
 * Items come in through setItems and are read by position in onBindViewHolder, while the avatar
 * and name come from Global for every card. Tapping a grid picture opens ImageActivity with all of
 * that review's picture paths. Tapping delete forwards the position to the OnItemClickedListener,
 * if one was set.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluationAdapter extends RecyclerView.Adapter<MyEvaluationAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called.
     */
    private List<Data> items = new ArrayList<>();
    /**
     * Stays null until setOnItemClickedListener is called, and delete taps are ignored until then.
     */
    private OnItemClickedListener mOnItemClickedListener = null;

    public MyEvaluationAdapter(Context context) {
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_my_evaluation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data d = items.get(position);
        //头像
        Glide.with(context).load(Global.memberLogo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivHead);
        holder.tvName.setText(Global.memberName);
        // createDt is parsed as a whole number and divided by 1000 before formatting, so "5000"
        // becomes "5". A non-numeric value throws NumberFormatException, and an empty one leaves
        // the recycled row's old date.
        if (!TextUtils.isEmpty(d.createDt)) {
            holder.tvDate.setText(ConstantUtil.convertDate(Long.parseLong(d.createDt) / 1000 + "", "yyyy-MM-dd"));
        }
        //规格
        holder.tvSpec.setText("规格：");
        holder.tvContent.setText(d.detail);
        List<String> evaluationPicItems = items.get(position).imgList;
        // A fresh picture adapter is built on every bind, so a recycled grid never keeps another
        // review's pictures.
        EvaluationPictureAdapter evaluationPictureAdapter = new EvaluationPictureAdapter(context);
        evaluationPictureAdapter.setItems(evaluationPicItems);
        holder.gvEvaluationPic.setAdapter(evaluationPictureAdapter);
        holder.gvEvaluationPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(context, ImageActivity.class);
                // Joins all paths with the separator ".,,." and no trailing one, so ["a","b","c"]
                // gives "a.,,.b.,,.c". The tapped path travels separately under "path".
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < evaluationPicItems.size(); j++) {
                    buffer.append(evaluationPicItems.get(j));
                    if (j < evaluationPicItems.size() - 1) {
                        buffer.append(".,,.");
                    }
                }
                intent.putExtra("pic_path", buffer.toString());
                intent.putExtra("path", evaluationPicItems.get(i));
                context.startActivity(intent);
            }
        });
        holder.tvCommodityName.setText(d.productName);
        if (TextUtils.isEmpty(d.salePrice)) {
            holder.tvUnitPrice.setText("￥--");
        } else {
            holder.tvUnitPrice.setText("￥" + d.salePrice);
        }
        // starNumber must be a numeric string; null or other text throws here before the switch is
        // reached.
        holder.m_eva_star.setRating(Float.parseFloat(d.starNumber) );
        //1非常差，2差，3一般，4好，5非常好
        switch (d.starNumber) {
            case "1":
                holder.tvSatisfaction.setText("非常差");
                break;
            case "2":
                holder.tvSatisfaction.setText("差");
                break;
            case "3":
                holder.tvSatisfaction.setText("一般");
                break;
            case "4":
                holder.tvSatisfaction.setText("好");
                break;
            case "5":
                holder.tvSatisfaction.setText("非常好");
                break;
        }

        // The position is captured when the row is bound, and that value is what the listener
        // receives.
        holder.tvDelete.setOnClickListener(view -> {
            if (null != mOnItemClickedListener) {
                mOnItemClickedListener.onDeleteViewClicked(view, position);
            }
        });
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference, so later edits to it are read on the next bind.
     */
    public void setItems(List<Data> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHead)
        ImageView ivHead;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvSpec)
        TextView tvSpec;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvEvaluationPic)
        GridViewForScrollView gvEvaluationPic;
        @BindView(R.id.ivCommodityPic)
        ImageView ivCommodityPic;
        @BindView(R.id.tvCommodityName)
        TextView tvCommodityName;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.m_eva_star)
        SimpleRatingBar m_eva_star;
        @BindView(R.id.tvSatisfaction)
        TextView tvSatisfaction;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener l) {
        mOnItemClickedListener = l;
    }


    /**
     * Lets the screen owning the list handle a review's delete tap, given the tapped view and the
     * row position.
     */
    public interface OnItemClickedListener {
        void onDeleteViewClicked(View view, int position);
    }
}
