/*
 * Builds a five-tab order screen in which the tab views in mTabLl, the fragments array and the
 * refreshPayloads array are matched by index. initView gives each tab child a click listener that
 * calls selectTab with its position, then selects the tab named by the intent. selectTab recolours
 * the tab labels and builds one fragment transaction. That transaction hides the other fragments
 * and either adds or shows the chosen one.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderAllFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderDoneFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderWaitDeliverFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderWaitPayFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderWaitReceiveFragment;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;

/**
 * 我的订单: five tabs (all, pending payment, pending shipment, pending receipt, completed), the
 * int extra "index" picks the first one shown. A tab's list loads when it is first shown; showing
 * it again posts the REFRESH_ORDER payload that its fragment reloads on.
 */
public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_tab_ll)
    LinearLayout mTabLl;

    /**
     * Created once per activity instance and reused across tab switches; an entry counts as loaded
     * once isAdded() is true.
     */
    private final Fragment[] fragments = new Fragment[]{new MineOrderAllFragment(), new MineOrderWaitPayFragment(),
            new MineOrderWaitDeliverFragment(), new MineOrderWaitReceiveFragment(), new MineOrderDoneFragment()};
    /**
     * Entry i names fragment i; for example, re-selecting tab 2 posts "Refresh_Order_Wait_Deliver"
     * under the tag REFRESH_ORDER.
     */
    private final String[] refreshPayloads = new String[]{"Refresh_Order_All", "Refresh_Order_Wait_Pay",
            "Refresh_Order_Wait_Deliver", "Refresh_Order_Wait_Receive", "Refresh_Order_Done"};

    @Override
    public int setLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("我的订单");
        for (int i = 0; i < mTabLl.getChildCount(); i++) {
            final int index = i;
            // The copy in index is what each lambda captures, fixing that child's position.
            mTabLl.getChildAt(i).setOnClickListener(view -> selectTab(index));
        }
        // Defaults to 0, the all-orders tab.
        selectTab(getIntent().getIntExtra("index", 0));
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reads one tab child per fragment and casts it to TextView, so mTabLl needs at least five
        // children and they must be TextViews. An index outside 0–4 leaves every label in
        // text_black_333333 and every added fragment hidden.
        for (int i = 0; i < fragments.length; i++) {
            ((TextView) mTabLl.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.colorPrimary : R.color.text_black_333333));
            if (i != index) {
                if (fragments[i].isAdded()) {
                    transaction.hide(fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.show(fragments[i]);
                RxBus.get().post("REFRESH_ORDER", refreshPayloads[i]);
            } else {
                // A first visit adds the fragment without posting, since it loads its list on its
                // own at that point.
                transaction.add(R.id.m_order_fl, fragments[i]);
            }
        }
        transaction.commit();
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        finish();
    }
}
