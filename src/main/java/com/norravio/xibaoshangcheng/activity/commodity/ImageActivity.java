package com.norravio.xibaoshangcheng.activity.commodity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Shows comment pictures full screen, one page each: "pic_path" holds every address joined by
 * ".,,." and "path" the tapped one, which opens first. A tap on a picture closes the screen.
 */
public class ImageActivity extends BaseActivity {

    @BindView(R.id.vpImage)
    ViewPager vpImage;
    @BindView(R.id.tvImageNum)
    TextView tvImageNum;

    private List<String> mPaths;

    @Override
    public int setLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        mPaths = Arrays.asList(getIntent().getStringExtra("pic_path").split(Pattern.quote(".,,.")));
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(ImageActivity.this).load(mPaths.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvImageNum.setText((position + 1) + "/" + mPaths.size());
            }
        });
        int index = Math.max(0, mPaths.indexOf(getIntent().getStringExtra("path")));
        vpImage.setCurrentItem(index);
        tvImageNum.setText((index + 1) + "/" + mPaths.size());
    }
}
