/*
 * Drives a place search from the text box. Each change that leaves a non-empty trimmed keyword
 * sends a search request carrying it as location, and an empty box clears the list without a
 * request. Results fill two parallel lists, places for the Data objects and the ArrayAdapter for
 * their display text, so a tapped row's position picks the Data to return. A reply is applied only
 * if the box still holds the keyword it was sent for. The MapView is fed the activity's lifecycle
 * calls from onCreate to onDestroy.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <从地图选择地址><br>
 * The places whose name or area holds the words typed in the search box are listed under the map;
 * the one tapped goes back to the caller as Serializable Data under "address" (provinceName,
 * cityName, areaName, location) with RESULT_OK.
 */
public class SelectAreaFromMapActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Row i of the adapter is always built from element i here; showPlaces is the only place
     * either list changes.
     */
    private final List<Data> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so the views must already be bound by then.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_select_area_from_map;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("选择地址");
        // Starts empty; rows appear only after a search returns.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Valid because places and the adapter rows are kept index-aligned.
                intent.putExtra("address", places.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString().trim();
                if (keyWord.isEmpty()) {
                    showPlaces(new ArrayList<Data>());
                } else {
                    // Each keystroke that leaves text sends its own request; nothing cancels the
                    // earlier ones.
                    requestSearchArea(keyWord);
                }
            }
        });
    }

    /**
     * Replaces, never appends: both lists are emptied and rebuilt. A place with location "No. 5",
     * provinceName "P", cityName "C" and areaName "A" shows as "No. 5" over "PCA".
     */
    private void showPlaces(List<Data> result) {
        places.clear();
        places.addAll(result);
        adapter.clear();
        for (Data place : places) {
            adapter.add(place.location + "\n" + place.provinceName + place.cityName + place.areaName);
        }
    }

    private void requestSearchArea(String keyWord) {
        ParamInfo paramInfo = new ParamInfo();
        // The keyword travels in the location field of ParamInfo; no member code is sent.
        paramInfo.location = keyWord;
        HttpRequestUtil.httpRequestForList(NetWorkManager.getInstance().getRequest().requestSearchArea(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                // Typing "ab" then "abc" sends two requests; if the "ab" reply arrives after "abc"
                // was typed, it is dropped. The null check skips replies that arrive once the
                // views are unbound.
                if (mSearchEt != null && keyWord.equals(mSearchEt.getText().toString().trim())) {
                    showPlaces((List<Data>) bean.data);
                }
            }

            @Override
            public void onFailure(String error) {
                // No loading view was shown for searches, so failures only toast.
                ToastUtil.showShortForNet(error);
            }

            @Override
            public void onDefeat(String code, String msg) {
                LogUtil.d(SelectAreaFromMapActivity.this, "搜索地址失败：" + msg);
                ToastUtil.showShortForNet(msg);
            }
        });
    }

    /**
     * Both close without setResult, so the caller gets the default cancelled result.
     */
    @OnClick({R.id.m_back_iv, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before the base class unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }
}
