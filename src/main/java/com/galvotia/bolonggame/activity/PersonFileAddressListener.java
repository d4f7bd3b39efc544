/*
 * Receives the province and city picked in ChangeAddressDialog and shows them joined by a hyphen,
 * for example "Guangdong-Shenzhen".
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.widget.ChangeAddressDialog.OnAddressCListener;

class PersonFileAddressListener implements OnAddressCListener {
    final PersonFileActivity activity;
    PersonFileAddressListener(PersonFileActivity a) { this.activity = a; }
    @Override
    public void onClick(String province, String city) {
        activity.addressView.setText(province + "-" + city);
    }
}
