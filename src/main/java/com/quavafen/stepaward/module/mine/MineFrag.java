/*
 * Hosts a page created from a route path inside a plain FrameLayout. onCreateView builds the
 * container and gives it a fixed id, and onViewCreated places the page into it through the child
 * fragment manager.
 */
package com.quavafen.stepaward.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.ext.FragmentFactory;

/**
 * 我的 Tab：承载流量的“我的”页
 */
public class MineFrag extends Fragment {

    private static final String MINE_PAGE_PATH = "/traffic/TrafficMineFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The id lets the child transaction target this container and lets a restored child page
        // find it again.
        root.setId(R.id.mine_frag_container);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore, the child fragment manager brings back the earlier page, so adding
        // another one would duplicate it.
        if (savedInstanceState != null) {
            return;
        }
        Fragment minePage = FragmentFactory.create(MINE_PAGE_PATH);
        // If no page is created for the path, the container stays empty.
        if (minePage != null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), minePage).commit();
        }
    }
}
