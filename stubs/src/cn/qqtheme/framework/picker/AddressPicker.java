// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework): AddressPicker, linked province/city/county
// wheels; confirm reports the three selected objects (county is null when a city has none).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final ArrayList<Province> provinces;
    private String selectedProvince, selectedCity, selectedCounty;
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /**
     * Preselects by name; a name not found selects the first item.
     */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeWheels() {
        LinearLayout row = newRow();
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        setItems(provinceWheel, names(provinces), indexOf(provinces, selectedProvince));
        setItems(cityWheel, names(cities()), indexOf(cities(), selectedCity));
        setItems(countyWheel, names(counties()), indexOf(counties(), selectedCounty));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setItems(cityWheel, names(cities()), 0);
                setItems(countyWheel, names(counties()), 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setItems(countyWheel, names(counties()), 0);
            }
        });
        addWheel(row, provinceWheel, true);
        addWheel(row, cityWheel, true);
        addWheel(row, countyWheel, true);
        return row;
    }

    @Override
    protected void onSubmit() {
        Province province = pick(provinces, provinceWheel);
        City city = pick(cities(), cityWheel);
        County county = pick(counties(), countyWheel);
        if (listener != null && province != null) {
            listener.onAddressPicked(province, city, county);
        }
    }

    private List<City> cities() {
        Province province = pick(provinces, provinceWheel);
        return province == null || province.getCities() == null ? new ArrayList<City>() : province.getCities();
    }

    private List<County> counties() {
        City city = pick(cities(), cityWheel);
        return city == null || city.getCounties() == null ? new ArrayList<County>() : city.getCounties();
    }

    private static <T> T pick(List<T> list, NumberPicker wheel) {
        int i = wheel.getValue();
        return i < list.size() ? list.get(i) : null;
    }

    private static String[] names(List<? extends Area> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }

    private static int indexOf(List<? extends Area> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (name != null && name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }
}
