package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.R;

/** 11 roses. */
public class ElevenFlowerFragment extends FlowerFragment {
    public ElevenFlowerFragment() {
        super(11, R.mipmap.img_send_flower_three_new);
    }
}
