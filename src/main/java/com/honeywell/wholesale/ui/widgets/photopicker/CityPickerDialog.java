/*
 * Shows a two-step picker in a dialog: the user picks a province, and then a city of that
 * province. onCreate inflates the layout, parses a bundled JSON asset into the province list,
 * shows that list and sets the dialog to 80% of the screen width. The first OK press builds the
 * chosen province's city list from the same parsed JSONArray and swaps the adapter. The second OK
 * press passes both models to the listener and dismisses the dialog. initProvinceDatas must run
 * before any OK press, because getCityList re-scans the array it stores.
 */
package com.honeywell.wholesale.ui.widgets.photopicker;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.model.soft.ProvinceModel;
import com.honeywell.wholesale.ui.adapter.ProvinceAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityPickerDialog extends Dialog implements View.OnClickListener{

    /**
     * Filled once by initProvinceDatas in JSON order, so a row position in the province adapter
     * indexes straight into this list.
     */
    private List<ProvinceModel> provinces = new ArrayList<>();

    private TextView title ;
    private ListView provinceListview;
    private Button btnCancel ;
    private Button btnOk;

    private ProvinceAdapter provinceAdapter;
    private ProvinceAdapter cityAdapter;
    /**
     * Holds the whole parsed asset so that getCityList can look up a province's cities again by
     * name.
     */
    private JSONArray mJsonArray;
    private Context mContext;
    private SharedPreferences sharePreferences;

    /**
     * True while the province list is shown, meaning the next OK press should load cities; false
     * once the city list is showing.
     */
    private boolean isCity;
    private OnCityPikerListener mlistener;

    /**
     * The listener is stored as given and is only called from onClick when the user confirms a
     * city.
     */
    public CityPickerDialog(Context context, int themeResId,
                            OnCityPikerListener listener) {
        super(context, themeResId);
        mlistener = listener;
        this.mContext = context;
    }

    public CityPickerDialog(Context context,OnCityPikerListener listener) {
        this(context, R.style.cityDialogStyle, listener);
        this.mContext = context;
    }

    /**
     * Runs setHeight only on gaining focus, because by then the decor view has been laid out and
     * its height is real.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        Window dialogWindow = getWindow();
        DisplayMetrics d  = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        View decorView = dialogWindow.getDecorView();
        int height = decorView.getHeight();
        // Example: on a screen 1920 px tall the cap is 1152, so a 1300 px decor is cut to 1152,
        // while a 900 px decor keeps its current height.
        if(height >= (int) (d.heightPixels * 0.6)){
            attrs.height = (int) (d.heightPixels * 0.6);
        }
        dialogWindow.setAttributes(attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater=LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.province_listview, null);
        title = (TextView) view.findViewById(R.id.title);
        provinceListview = (ListView) view.findViewById(R.id.lv_content);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // initProvinceDatas fills provinces before initProvince gives that list to the adapter,
        // and the window is sized last, after the content is set.
        setContentView(view);
        setCancelable(true);
        sharePreferences = PreferenceUtil.getSharedPreferences(mContext);
        initProvinceDatas();
        initProvince();
        initDialogSize();
    }

    public void initProvince(){
        title.setText(R.string.ws_province_title);
        provinceAdapter = new ProvinceAdapter(getContext(),provinces);
        provinceListview.setAdapter(provinceAdapter);
        // Scrolls to the province position saved under "PROVINCE", or to the top when nothing is
        // stored.
        provinceListview.setSelection(sharePreferences.getInt("PROVINCE",0));
        isCity = true;
    }

    public void initDialogSize(){
        Window dialogWindow = getWindow();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // WRAP_CONTENT here can later be replaced by the 60% cap in setHeight.
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.80
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // Read from provinceAdapter on both pages, so on the city page it still gives the
                // province chosen earlier; an out-of-range index such as -1 leaves provinceName
                // empty, and the press only shows a toast.
                int selectedIndex = provinceAdapter.getSelectedIndex();
                String provinceName = "";
                if ((selectedIndex >= 0) && (selectedIndex < provinces.size())) {
                    provinceName = provinces.get(selectedIndex).getName();
                }
                if(isCity){//当前是省份页面
                    if(TextUtils.isEmpty(provinceName)){
                        ToastUtil.showShort(mContext,"请选择省份");
                        break;
                    }
                    title.setText(R.string.ws_city_title);
                    // Cities are found by matching the province name, not by its position in the
                    // list.
                    cityAdapter = new ProvinceAdapter(getContext(),getCityList(mJsonArray,provinceName));
                    provinceListview.setAdapter(cityAdapter);
                    isCity = false;
                }else{//当前是城市页面
                    if(TextUtils.isEmpty(provinceName)){
                        ToastUtil.showShort(mContext,"请选择省份");
                        break;
                    }
                    if(cityAdapter.getSelectedIndex() == -1){
                        ToastUtil.showShort(mContext,"请选择城市");
                        break;
                    }
                    // The city list is rebuilt from the same JSON in the same order, so the city
                    // adapter's index points to the same city; an index of -1 was already rejected
                    // above.
                    ProvinceModel model = getCityList(mJsonArray,provinceName).get(cityAdapter.getSelectedIndex());
                    if(model == null || TextUtils.isEmpty(model.getName())){
                        ToastUtil.showShort(mContext,"请选择城市");
                        break;
                    }
                    // Passes the province model from provinces and a newly built city model with
                    // the same content as model.
                    mlistener.onCityPicker(provinces.get(selectedIndex),getCityList(mJsonArray,provinceName).get(cityAdapter.getSelectedIndex()));
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 解析地址信息获取省份列表
     */
    public void initProvinceDatas(){
        AssetManager assetManager = getContext().getAssets();
        try {
            InputStream is = assetManager.open("province_city.json");
            // The buffer is sized from available(), and the bytes are decoded as UTF-8 before
            // parsing.
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            // 将json数据变成字符串
            String jsonStr = new String(buffer, "utf8");
            mJsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < mJsonArray.length(); i++) {
                // Each entry yields one model; optString returns an empty string for a missing
                // key, so such a province gets an empty name or id.
                JSONObject jsonP = mJsonArray.optJSONObject(i);
                String province = jsonP.optString("province_name");
                String provinceCode = jsonP.optString("province_id");
                Log.e("TAG", "" + province);
                ProvinceModel model = new ProvinceModel();
                model.setId(provinceCode);
                model.setName(province);
                provinces.add(model);
            }
        } catch (Exception e){
            // Any open, read or parse failure is only printed, and provinces keeps whatever
            // entries were added before the failure.
            e.printStackTrace();
        }
    }

    /**
     * 获取指定省份的城市列表
     * @param provinceArray 省份数据
     * @param provinceName 省份/直辖市名字
     */
    private List<ProvinceModel> getCityList(JSONArray provinceArray,String provinceName){
        List<ProvinceModel> cityList = new ArrayList<>();
        for (int i = 0; i < provinceArray.length(); i++) {
            JSONObject jsonP = provinceArray.optJSONObject(i);
            String province = jsonP.optString("province_name");
            // Entries for other provinces are skipped; if no entry matches, an empty list is
            // returned, and the city page then has nothing to select.
            if(!provinceName.equals(province)){
                continue;
            }
            // Cities are appended in JSON order, keeping city_id as the id and city_name as the
            // name.
            JSONArray ja = jsonP.optJSONArray("cities");
            //遍历ja获取城市
            for(int j = 0 ; j < ja.length(); j++){
                JSONObject jA = ja.optJSONObject(j);
                String cityName = jA.optString("city_name");
                String cityCode = jA.optString("city_id");
                ProvinceModel model = new ProvinceModel();
                model.setId(cityCode);
                model.setName(cityName);
                cityList.add(model);
            }
        }
        return cityList;
    }

    public interface OnCityPikerListener{
        void onCityPicker(ProvinceModel province, ProvinceModel city);
    }

    /**
     * Empty override, so the dialog offers no keyboard shortcuts.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }
}
