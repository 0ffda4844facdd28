/*
 * ButterKnife-style binding for MainActivity. The constructor finds each annotated view by id
 * under a source view and assigns it to the activity's field. For the four tab containers it also
 * keeps the view and installs a click listener that forwards to onViewClicked. unbind clears those
 * fields and listeners, and a second call throws.
 */
package com.norravio.xibaoshangcheng.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.view.NoSlideViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MainActivity target;

    /**
     * The four clickable containers are kept so that unbind can remove their listeners after the
     * activity's fields have been nulled.
     */
    private View homeLlView;
    private View mineLlView;
    private View categoryLlView;
    private View shoppingCarLlView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // By default the search root is the window's decor view, so the activity's layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSlideViewPager.class);
        target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.m_home_iv, "field 'mHomeIv'", AppCompatImageView.class);
        target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.m_home_tv, "field 'mHomeTv'", TextView.class);
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.m_home_ll, "field 'mHomeLl' and method 'onViewClicked'");
        target.mHomeLl = Utils.castView(view, R.id.m_home_ll, "field 'mHomeLl'", LinearLayout.class);
        homeLlView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMineIv = Utils.findRequiredViewAsType(source, R.id.m_mine_iv, "field 'mMineIv'", AppCompatImageView.class);
        target.mMineTv = Utils.findRequiredViewAsType(source, R.id.m_mine_tv, "field 'mMineTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_mine_ll, "field 'mMineLl' and method 'onViewClicked'");
        target.mMineLl = Utils.castView(view, R.id.m_mine_ll, "field 'mMineLl'", LinearLayout.class);
        mineLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.mCategoryIv = Utils.findRequiredViewAsType(source, R.id.m_category_iv, "field 'mCategoryIv'", AppCompatImageView.class);
        target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.m_category_tv, "field 'mCategoryTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_category_ll, "field 'mCategoryLl' and method 'onViewClicked'");
        target.mCategoryLl = Utils.castView(view, R.id.m_category_ll, "field 'mCategoryLl'", LinearLayout.class);
        categoryLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mShoppingCarIv = Utils.findRequiredViewAsType(source, R.id.m_shopping_car_iv, "field 'mShoppingCarIv'", AppCompatImageView.class);
        target.mShoppingCarTv = Utils.findRequiredViewAsType(source, R.id.m_shopping_car_tv, "field 'mShoppingCarTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_shopping_car_ll, "field 'mShoppingCarLl' and method 'onViewClicked'");
        target.mShoppingCarLl = Utils.castView(view, R.id.m_shopping_car_ll, "field 'mShoppingCarLl'", LinearLayout.class);
        shoppingCarLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before anything else, so a second call fails
        // the null check instead of clearing things again.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.mHomeIv = null;
        target.mHomeTv = null;
        target.mHomeLl = null;
        target.mMineIv = null;
        target.mMineTv = null;
        target.mMineLl = null;
        target.bottomLl = null;
        target.mCategoryIv = null;
        target.mCategoryTv = null;
        target.mCategoryLl = null;
        target.mShoppingCarIv = null;
        target.mShoppingCarTv = null;
        target.mShoppingCarLl = null;

        // The stored container references are used here because the activity's fields were already
        // set to null above.
        homeLlView.setOnClickListener(null);
        homeLlView = null;
        mineLlView.setOnClickListener(null);
        mineLlView = null;
        categoryLlView.setOnClickListener(null);
        categoryLlView = null;
        shoppingCarLlView.setOnClickListener(null);
        shoppingCarLlView = null;
    }
}
