package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.R;

/** 520 roses. */
public class FiveHundredTwentyFlowerFragment extends FlowerFragment {
    public FiveHundredTwentyFlowerFragment() {
        super(520, R.mipmap.img_send_flower_five_new);
    }
}
