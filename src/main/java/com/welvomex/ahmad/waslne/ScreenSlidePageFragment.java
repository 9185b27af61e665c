/*
 * Inflates fragment_page_list as this page's view without attaching it to the container, since the
 * fragment manager adds the returned view itself; background and imageView are not set here.
 */
package com.welvomex.ahmad.waslne;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ScreenSlidePageFragment extends Fragment {
    int background;
    ImageView imageView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_page_list, container, false);

        return rootView;
    }
}
