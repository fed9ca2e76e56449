/*
 * Builds one row per device with its name, status, number, type and install location. Row views
 * are reused through a Holder stored as the view tag.
 */
package com.telrelix.huiproperty.ui.devicemange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.http.constant.Constant;
import com.telrelix.huiproperty.model.ModelDevicemange;

public class AdapterDeviceList extends MyAdapter<ModelDevicemange> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_mange, parent, false);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.tv_device_number = (TextView) view.findViewById(R.id.tv_device_number);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            holder.tv_didian = (TextView) view.findViewById(R.id.tv_didian);
            view.setTag(holder);
        } else {
            // A recycled row reuses the Holder saved as its tag when it was first inflated.
            view = convertView;
            holder = (Holder) convertView.getTag();
        }
        ModelDevicemange item = getItem(position);
        holder.tv_name.setText(item.getName());
        // The state is shown as the text mapped to it in Constant.SelectDeviceStatus, not as its
        // raw value.
        holder.tv_status.setText(Constant.SelectDeviceStatus.get(item.getState()));
        holder.tv_device_number.setText(item.getEquipment_number());
        holder.tv_type.setText(item.getType_cn());
        holder.tv_didian.setText(item.getInstall_addr());
        return view;
    }

    class Holder {
        TextView tv_name;//设备名称
        TextView tv_status;//状态
        TextView tv_device_number;//设备编号
        TextView tv_type;//设备类型
        TextView tv_didian;//安装地点
    }
}
