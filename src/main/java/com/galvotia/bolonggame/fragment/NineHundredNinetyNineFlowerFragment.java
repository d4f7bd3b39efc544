package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.R;

/** 999 roses. */
public class NineHundredNinetyNineFlowerFragment extends FlowerFragment {
    public NineHundredNinetyNineFlowerFragment() {
        super(999, R.mipmap.img_send_flower_six_new);
    }
}
