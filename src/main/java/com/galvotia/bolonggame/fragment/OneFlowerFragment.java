package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.R;

/** 1 roses. */
public class OneFlowerFragment extends FlowerFragment {
    public OneFlowerFragment() {
        super(1, R.mipmap.img_send_flower_one_new);
    }
}
