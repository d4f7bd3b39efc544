package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.widget.ChangeAddressDialog.OnAddressCListener;

/** The chosen province and city become the address, as "province-city". */
class AddressChangeListener implements OnAddressCListener {
    final EditPersonalDataActivity activity;

    AddressChangeListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String province, String city) {
        activity.addressText.setText(province + "-" + city);
    }
}
