/*
 * Shows the user's saved shipping addresses in a list and lets them pick one, add, edit, delete or
 * mark one as default. Each change is sent through AddressPresenter with the session alias and
 * token, and the add, load, delete and default callbacks refetch the list when the result code is
 * 0. The fetched rows are copied into addressList in place, so the single adapter only has to
 * redraw. Adding and editing share one dialog, and its address field opens a three-level
 * province/city/area picker built once from a bundled JSON asset. When that picker is dismissed,
 * it rebuilds the dialog from the fields saved by showAddressDialog. Tapping a row's submit view
 * returns that address to the caller as the activity result.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.garvalix.bbd.R;
import com.garvalix.bbd.model.goods.AddressListBean;
import com.garvalix.bbd.model.goods.JsonBean;
import com.garvalix.bbd.presenter.AddressPresenter;
import com.garvalix.bbd.view.AddressView;
import com.garvalix.bbd.utils.AssetReader;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 功能：选择收货地址列表页
 */
public class GoodsChooseAddressActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    private AddressPresenter presenter;
    /**
     * This is the list object the adapter was built on. It is only created when null in initData
     * and is afterwards refilled in place, so notifyDataSetChanged shows the new rows.
     */
    private List<AddressListBean.DataBean> addressList;
    private CommonAdapter<AddressListBean.DataBean> adapter;
    /**
     * Built once by showCityPicker and reused for every dialog.
     */
    private OptionsPickerView pickerView;
    /**
     * These three lists run in parallel for the picker: jsonBeans[p] is a province,
     * cityNames[p][c] one of its cities, and areaNames[p][c] that city's areas.
     */
    private List<JsonBean> jsonBeans = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Holds the add/edit dialog currently open, or null once dismissDialog has run.
     */
    private ScreenWidthDialog dialog;

    /**
     * Mode and inputs of the last dialog (type 0 adds, 1 edits), kept so the picker's dismiss
     * listener can rebuild the dialog.
     */
    private int type;
    private int id;

    private String name;
    private String phone;
    private String address;
    private String addrInfo;
    private int isDefault;

    /**
     * Fills the picker lists from province.json. A province's index matches across jsonBeans,
     * cityNames and areaNames, and a city's index matches across cityNames[p] and areaNames[p].
     */
    private void initCityData() {
        String JsonData = new AssetReader().readAsset(GoodsChooseAddressActivity.this, "province.json");
        ArrayList<JsonBean> beanList = parseJsonBeans(JsonData);

        jsonBeans = beanList;
        /**
         * 添加省份数据
         */
        for (int i = 0; i < beanList.size(); i++) {                         //遍历省份
            ArrayList<String> cityList = new ArrayList<>();                //城市
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();    //该省各城市的地区列表（第三级）

            for (int c = 0; c < beanList.get(i).getCityList().size(); c++) {     //遍历该省份的所有城市
                String cityName = beanList.get(i).getCityList().get(c).getName();
                cityList.add(cityName);                                                       //添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();                          //该城市的所有地区列表

                /**
                 * 添加地区数据
                 */
                if (beanList.get(i).getCityList().get(c).getArea() == null || beanList.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(beanList.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);                                       //添加该省所有地区数据
            }
            cityNames.add(cityList);                                                          //添加城市数据
            areaNames.add(province_AreaList);                                             //添加地区数据
        }
    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. If parsing fails, the error
     * is printed and the entries converted before the failure are returned, so an unparseable
     * string yields an empty list.
     */
    private ArrayList<JsonBean> parseJsonBeans(String context) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(context);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
            return detail;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * Clearing the field makes repeated calls harmless and lets the next showAddressDialog start
     * fresh.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * The first call creates the adapter over addressList and attaches it. Later calls, such as
     * after a refetch, only notify that the data changed.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<AddressListBean.DataBean>(this, R.layout.adapter_choose_address, addressList) {
                @Override
                public void convert(CommonViewHolder holder, final AddressListBean.DataBean dataBean) {
                    holder.setText(R.id.tv_name, dataBean.getName());
                    holder.setText(R.id.tv_phone, dataBean.getPhone());
                    holder.setText(R.id.tv_address, StringUtils.concat(dataBean.getAddress(), dataBean.getAddrInfo()));
                    CheckBox cbStatus = (CheckBox) holder.getView(R.id.cb_status);
                    // The default address's box is checked and disabled, so it cannot be
                    // unchecked. Only non-default rows respond to taps.
                    cbStatus.setChecked(dataBean.getIs_default() == 1);
                    if (cbStatus.isChecked()) {
                        cbStatus.setEnabled(false);
                        cbStatus.setClickable(false);
                    } else {
                        cbStatus.setEnabled(true);
                        cbStatus.setClickable(true);
                    }
                    holder.setChecked(R.id.cb_status, dataBean.getIs_default() == 1);
                    // Asks for this row to become the default (defaultStatus 1). The refreshed
                    // list then redraws the check states.
                    holder.setOnClickListener(R.id.cb_status, v -> {
                        Map<String, Object> params = new HashMap<>();
                        params.put("alias", UserSession.getAlias());
                        params.put("token", UserSession.getToken());
                        params.put("id", dataBean.getId());
                        params.put("defaultStatus", 1);
                        presenter.loadAddressDetail(params);
                    });
                    // Opens the dialog in edit mode (type 1), prefilled with this row's values.
                    holder.setOnClickListener(R.id.toEdit, v -> showAddressDialog(1, dataBean.getId(), dataBean.getName(), dataBean.getPhone(), dataBean.getAddress(), dataBean.getAddrInfo(), dataBean.getIs_default()));
                    holder.setOnClickListener(R.id.toDelete, v -> {
                        Map<String, Object> params = new HashMap<>();
                        params.put("alias", UserSession.getAlias());
                        params.put("token", UserSession.getToken());
                        params.put("id", dataBean.getId());
                        presenter.loadAddressOptions(params);
                    });
                    // Returns this address with type 1, using the same joined address text the row
                    // displays.
                    holder.setOnClickListener(R.id.toSubmit, v -> {
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("id", dataBean.getId());
                        intent.putExtra("name", dataBean.getName());
                        intent.putExtra("phone", dataBean.getPhone());
                        intent.putExtra("address", StringUtils.concat(dataBean.getAddress(), dataBean.getAddrInfo()));
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            };

            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These are the activity-level views, not the views of the same id inside list rows, which are
     * wired in the adapter.
     */
    @OnClick({R.id.ll_back, R.id.toSubmit, R.id.toAdd})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Type 0 returns a result that carries no address fields.
            case R.id.toSubmit:
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.toAdd:
                // Add mode starts with blank fields, id 0 and not-default.
                showAddressDialog(0, 0, "", "", "", "", 0);
                break;
        }
    }

    @Override
    protected void initData() {
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserSession.getAlias());
        params.put("token", UserSession.getToken());
        presenter.loadAddressList(params);

        // The city lists must be filled before showCityPicker hands them to the picker.
        initCityData();

        showCityPicker(0, 0, 0);

        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAdapter();
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.choose_address));
    }

    @Override
    protected void initPresenter() {
        AddressView addressView = new AddressView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onError(ApiError error, String msg) {
            }

            // Code 0 is treated as success and triggers a list refetch. The server message is
            // shown in either case.
            @Override
            public void onAddressAddError(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("alias", UserSession.getAlias());
                    params.put("token", UserSession.getToken());
                    presenter.loadAddressList(params);
                }

                showToast(apiResult.getMsg());
            }

            @Override
            public void onAddressList(AddressListBean dataBean) {
                // On success the list is replaced in place, so the adapter keeps the same list
                // reference.
                if (dataBean.getCode() == 0) {
                    addressList.clear();
                    addressList.addAll(dataBean.getData());
                    initAdapter();
                } else {
                    showToast(dataBean.getMsg());
                }
            }

            @Override
            public void onAddressLoadError(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("alias", UserSession.getAlias());
                    params.put("token", UserSession.getToken());
                    presenter.loadAddressList(params);
                }

                showToast(apiResult.getMsg());
            }

            @Override
            public void onAddressDeleteError(ApiResult apiResult) {
                // Besides refetching, these success paths also close any open add/edit dialog.
                if (apiResult.getCode() == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("alias", UserSession.getAlias());
                    params.put("token", UserSession.getToken());
                    presenter.loadAddressList(params);
                    dismissDialog();
                }

                showToast(apiResult.getMsg());
            }

            @Override
            public void onAddressSetDefaultError(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("alias", UserSession.getAlias());
                    params.put("token", UserSession.getToken());
                    presenter.loadAddressList(params);
                    dismissDialog();
                }

                showToast(apiResult.getMsg());
            }
        };
        presenter = new AddressPresenter(addressView);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setBackgroundColor(R.color.background);
        titleBarConfig.setTitleBarColor(R.color.background);
        titleBarConfig.setStatusBarDarkFont(true);
        // The colour and font settings take effect only when apply() is called.
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_choose_address);
    }

    /**
     * Copies the arguments into fields before building the dialog, so the picker's dismiss
     * listener can rebuild it with the same mode and values.
     */
    private void showAddressDialog(int type, int id, String name, String phone, String address, String addrInfo, int isDefault) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.addrInfo = addrInfo;
        this.isDefault = isDefault;

        // The listener below handles clicks on these three ids.
        dialog = new ScreenWidthDialog(GoodsChooseAddressActivity.this, R.layout.layout_add_address, new int[]{R.id.iv_close, R.id.tv_submit, R.id.tv_address});
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_type = dialog.findViewById(R.id.tv_type);
        EditText et_name = dialog.findViewById(R.id.et_name);
        EditText et_phone = dialog.findViewById(R.id.et_phone);
        TextView tv_address = dialog.findViewById(R.id.tv_address);
        EditText et_addrInfo = dialog.findViewById(R.id.et_addrInfo);

        if (type == 0) {
            tv_type.setText(getString(R.string.add_address));
        } else if (type == 1) {
            tv_type.setText(getString(R.string.edit_address));
        }

        et_name.setText(name);
        et_phone.setText(phone);
        tv_address.setText(address);
        et_addrInfo.setText(addrInfo);

        dialog.setListener((dialog, v) -> {
            switch (v.getId()) {
                case R.id.iv_close:
                    dismissDialog();
                    break;
                // The current field text is saved before the picker opens, so the dialog that is
                // rebuilt after the picker closes keeps what was typed.
                case R.id.tv_address:
                    if (pickerView != null) {
                        this.name = et_name.getText().toString();
                    }

                    this.phone = et_phone.getText().toString();
                    this.address = tv_address.getText().toString();
                    this.addrInfo = et_addrInfo.getText().toString();
                    pickerView.show();

                    break;
                case R.id.tv_submit:
                    // Add mode sends no id and sends isDefault formatted by StringUtils. Edit mode
                    // sends the row id and the raw int.
                    if (type == 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("alias", UserSession.getAlias());
                        params.put("token", UserSession.getToken());
                        params.put("name", et_name.getText().toString());
                        params.put("phone", et_phone.getText().toString());
                        params.put("address", tv_address.getText().toString());
                        params.put("addrInfo", et_addrInfo.getText().toString());
                        params.put("is_default", StringUtils.format(isDefault));
                        presenter.saveAddress(params);
                    } else if (type == 1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("alias", UserSession.getAlias());
                        params.put("token", UserSession.getToken());
                        params.put("id", id);
                        params.put("name", et_name.getText().toString());
                        params.put("phone", et_phone.getText().toString());
                        params.put("address", tv_address.getText().toString());
                        params.put("addrInfo", et_addrInfo.getText().toString());
                        params.put("is_default", isDefault);
                        presenter.saveAddressDraft(params);
                    }
                    break;
            }
        });
    }

    /**
     * Sets up the three-level picker with the given starting selection. initData passes 0,0,0,
     * which selects the first item of each level.
     */
    private void showCityPicker(int options1, int options2, int options3) {
        OptionsPickerBuilder cityPicker = new OptionsPickerBuilder(this, (options1Items, options2Items, options3Items, v) -> {
            //返回的分别是三个级别的选中位置
            String address = StringUtils.concat(jsonBeans.size() > 0 ?
                            jsonBeans.get(options1Items).getPickerViewText() : "",
                    cityNames.size() > 0 && cityNames.get(options1Items).size() > 0 ?
                            cityNames.get(options1Items).get(options2Items) : "",
                    cityNames.size() > 0 && areaNames.get(options1Items).size() > 0 &&
                            areaNames.get(options1Items).get(options2Items).size() > 0 ?
                            areaNames.get(options1Items).get(options2Items).get(options3Items) : "");
            // A level whose list is empty contributes "" instead of being indexed. If
            // province.json yields no provinces, all three parts are "". This field is then read
            // by the dismiss listener when it reopens the dialog.
            this.address = address;
        });
        cityPicker.setTitleText("城市选择");
        cityPicker.setDividerColor(Color.BLACK);
        cityPicker.setTextColorCenter(Color.BLACK);
        cityPicker.setContentTextSize(20);
        cityPicker.setSelectOptions(options1, options2, options3);
        pickerView = cityPicker.build();
        pickerView.setPicker(jsonBeans, cityNames, areaNames);
        // The dismiss listener is attached only after this call, so this first dismiss does not
        // open the address dialog.
        pickerView.dismiss();
        //选择器关闭后用已保存的内容重新打开地址弹窗
        pickerView.setOnDismissListener(button -> {
            showAddressDialog(type, id, name, phone, address, addrInfo, isDefault);
        });
    }
}
