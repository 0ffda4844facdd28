/*
 * Main screen with four pages (home, category, cart and mine) held in a NoSlideViewPager. showView
 * switches the page and the bottom-bar icons, and it is reached from tab clicks and from the
 * SHOW_HOME and SHOW_CART RxBus tags. A tab click also posts a request string on a per-tab tag.
 * initView fills the pager, asks for permissions and checks for an update. Leaving the screen
 * takes two back presses within two seconds.
 */
package com.norravio.xibaoshangcheng.activity;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.personal.baseutils.utils.PermissionUtils;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.fragment.CategoryFragment;
import com.norravio.xibaoshangcheng.fragment.HomeFragment;
import com.norravio.xibaoshangcheng.fragment.MineFragment;
import com.norravio.xibaoshangcheng.fragment.ShoppingCarFragment;
import com.norravio.xibaoshangcheng.utils.UpdateAppManager;
import com.norravio.xibaoshangcheng.view.NoSlideViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoSlideViewPager viewPager;
    @BindView(R.id.m_home_iv)
    AppCompatImageView mHomeIv;
    @BindView(R.id.m_home_tv)
    TextView mHomeTv;
    @BindView(R.id.m_home_ll)
    LinearLayout mHomeLl;
    @BindView(R.id.m_mine_iv)
    AppCompatImageView mMineIv;
    @BindView(R.id.m_mine_tv)
    TextView mMineTv;
    @BindView(R.id.m_mine_ll)
    LinearLayout mMineLl;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.m_category_iv)
    AppCompatImageView mCategoryIv;
    @BindView(R.id.m_category_tv)
    TextView mCategoryTv;
    @BindView(R.id.m_category_ll)
    LinearLayout mCategoryLl;
    @BindView(R.id.m_shopping_car_iv)
    AppCompatImageView mShoppingCarIv;
    @BindView(R.id.m_shopping_car_tv)
    TextView mShoppingCarTv;
    @BindView(R.id.m_shopping_car_ll)
    LinearLayout mShoppingCarLl;
    /**
     * Time of the last back press that showed the exit toast. Zero means no such press has
     * happened yet.
     */
    private long time = 0;
    PagerAdapter pagerAdapter;
    /**
     * The order of this list sets the page indexes that showView uses: 0 home, 1 category, 2 cart,
     * 3 mine.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView() {
        mFragments.add(new HomeFragment());
        mFragments.add(new CategoryFragment());
        mFragments.add(new ShoppingCarFragment());
        mFragments.add(new MineFragment());
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // The adapter keeps this same list reference, so it must already hold all four fragments
        // when setAdapter is called.
        pagerAdapter.setFragments(mFragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page stays retained rather than being
        // destroyed and recreated on switches.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setCurrentItem(0);
        initPermission();
        new UpdateAppManager(this, 1).getUpdateMsg();
    }

    /**
     * Runs on the main thread for tag SHOW_HOME and acts only on the exact payload "Show_Home".
     * Unlike a tab click, it posts no REFRESH_HOME.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("SHOW_HOME")
            }
    )
    public void showHome(String showHome) {
        if ("Show_Home".equals(showHome)) {
            showView(0);
        }
    }

    /**
     * Same pattern for SHOW_CART: only the payload "Show_Cart" moves to page 2, and no request
     * event is posted.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("SHOW_CART")
            }
    )
    public void showCart(String showCart) {
        if ("Show_Cart".equals(showCart)) {
            showView(2);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * Each branch switches the page first and then posts a fixed string on that tab's tag.
     * Clicking the tab already shown still posts again.
     */
    @OnClick({R.id.m_home_ll, R.id.m_category_ll, R.id.m_mine_ll, R.id.m_shopping_car_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_home_ll:
                showView(0);
                RxBus.get().post("REFRESH_HOME", "Refresh_Home");
                break;
            case R.id.m_category_ll:
                showView(1);
                RxBus.get().post("REQUEST_CATEGORY", "Request_Category");
                break;
            case R.id.m_shopping_car_ll:
                showView(2);
                RxBus.get().post("REQUEST_SHOPPING_CAR", "Request_Shopping_Car");
                break;
            case R.id.m_mine_ll:
                showView(3);
                RxBus.get().post("REQUEST_USER_INFO", "Request_User_Info");
                break;

        }
    }

    /**
     * Every tab label is set to the same colour; only the icons change with position, and the
     * checked icon goes to the tab whose index matches. The false argument jumps to the page
     * without a scroll animation.
     */
    public void showView(int position) {
        mHomeTv.setTextColor(getResources().getColor(R.color.text_black_333333));
        mHomeIv.setImageResource(position == 0 ? R.mipmap.icon_home_checked : R.mipmap.icon_home_normal);
        mCategoryTv.setTextColor(getResources().getColor(R.color.text_black_333333));
        mCategoryIv.setImageResource(position == 1 ? R.mipmap.icon_category_checked : R.mipmap.icon_category_normal);
        mShoppingCarTv.setTextColor(getResources().getColor(R.color.text_black_333333));
        mShoppingCarIv.setImageResource(position == 2 ? R.mipmap.icon_shopping_car_checked : R.mipmap.icon_shopping_car_normal);
        mMineTv.setTextColor(getResources().getColor(R.color.text_black_333333));
        mMineIv.setImageResource(position == 3 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_normal);
        viewPager.setCurrentItem(position, false);

    }

    private static final int REQUEST_CODE_PERMISSIONS = 100;
    /**
     * Requested as one batch, with request code 100.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.CAMERA,
    };

    /**
     * 初始化权限
     */
    private void initPermission() {
        // If the check reports a denial, with or without "don't ask again", the whole list is
        // requested again. The answer arrives in onRequestPermissionsResult. When all are granted,
        // nothing happens.
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(MainActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(MainActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * A plain denial calls initPermission again, so the request repeats for as long as the user
     * keeps denying without choosing "don't ask again". That choice instead opens the dialog
     * pointing to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(MainActivity.this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {

                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    initPermission();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(MainActivity.this);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a first press at time t stores t and shows the toast. A second press at t+1500
        // ms finishes the activity, while one at t+2500 ms only stores the new time and shows the
        // toast again.
        if (time == 0 || (currentTime - time) > 2 * 1000) {
            time = currentTime;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pager adapter backed by a list handed in from outside. Page count and items come straight
     * from that list, and every page title is empty.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores the caller's list itself, so changes later made to the activity's mFragments are
         * seen by the adapter.
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
