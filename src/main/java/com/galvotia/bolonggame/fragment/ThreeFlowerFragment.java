package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.R;

/** 3 roses. */
public class ThreeFlowerFragment extends FlowerFragment {
    public ThreeFlowerFragment() {
        super(3, R.mipmap.img_send_flower_two_new);
    }
}
