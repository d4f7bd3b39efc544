package com.galvotia.bolonggame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

/** One page of the send-flower dialog (DialogOneActivity): the bunch of the page's count. */
public class FlowerFragment extends Fragment {
    private final int count;
    private final int picture;

    FlowerFragment(int count, int picture) {
        this.count = count;
        this.picture = picture;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flower, container, false);
        ((ImageView) view.findViewById(R.id.flower_image)).setImageResource(picture);
        ((TextView) view.findViewById(R.id.flower_count_text)).setText(count + "朵玫瑰");
        return view;
    }
}
