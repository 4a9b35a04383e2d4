/*
 * Base for fragments that share an inflater made in onCreate, and whose onCreateView returns
 * whatever view a subclass has put in containerView.
 */
package com.example.projectyoutube.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {
    protected View containerView;
    protected LayoutInflater inflate;
    protected Object refreshData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If containerView is still null here, the fragment gets no view, so a subclass has to set
        // it before this runs.
        return containerView;
    }
}
