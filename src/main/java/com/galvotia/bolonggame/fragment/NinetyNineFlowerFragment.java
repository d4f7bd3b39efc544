package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.R;

/** 99 roses. */
public class NinetyNineFlowerFragment extends FlowerFragment {
    public NinetyNineFlowerFragment() {
        super(99, R.mipmap.img_send_flower_four_new);
    }
}
