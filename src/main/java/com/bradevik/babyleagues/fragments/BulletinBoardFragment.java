/*
 * Shows the bulletin board screen by inflating its layout without attaching it to the container;
 * it holds no state or logic.
 */
package com.bradevik.babyleagues.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevik.babyleagues.R;

public class BulletinBoardFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bulletin_board, container, false);
    }


}
