/*
 * Runs a four-page intro in a ViewPager, one background image per page. MyAdapter creates an
 * ArrayListFragment for each position, and the fragment uses its position to choose its image and
 * to label the last page's button "Start". jumpToPage moves forward one page at a time and, on the
 * last page, marks the stored login member as no longer first-time and opens UserDetails.
 */
package com.welvomex.ahmad.waslne;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvomex.ahmad.waslne.datastore.DataCenter;

public class WelcomePage extends FragmentActivity {
    /**
     * Must match the length of drawableArr in ArrayListFragment, since each page index is used
     * directly as an index into it.
     */
    private static final int NUM_PAGES = 4;
    MyAdapter mAdapter;
    private ImageView hImageViewPic;
    private int currentImage = 0;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_page);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);


            mAdapter= new MyAdapter(getSupportFragmentManager());

            mPager =   (ViewPager)findViewById(R.id.pager);
            mPager.setAdapter(mAdapter);

    }

    public void jumpToPage(View view){
        Log.e("current",""+mPager.getCurrentItem());
        // Index 3 is the last of the NUM_PAGES pages, the one whose button reads "Start".
        if(mPager.getCurrentItem()==3){
            Log.e("current 2",""+mPager.getCurrentItem());
            DataCenter.getInstance(this).preferanc.getLoginMember().setFirstTime("no");
            Intent intent = new Intent(WelcomePage.this,UserDetails.class);
        startActivity(intent);
        }
        else {
            // Moves to the current index plus one with smooth scrolling, so from page 1 it goes to
            // page 2.
            mPager.setCurrentItem(getItem(+1), true);
        }
    }


    public static class ArrayListFragment extends ListFragment{
        int mNum;
        int[] drawableArr={R.mipmap.firstscreen,R.mipmap.secondscreen,R.mipmap.thirdscreen,R.mipmap.fourthscreen};
        int i=0;

        /**
         * Create a new instance of ArrayListFragment, providing "num"
         * as an argument.
         */
        static  ArrayListFragment newInstance(int num){
            ArrayListFragment f = new ArrayListFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to page 1 when no arguments were supplied.
            mNum = getArguments() != null ? getArguments().getInt("num") : 1;
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 final Bundle savedInstanceState){

            // Inflate the page layout and use this page's image as its background.
            final View rootView = inflater
                    .inflate(R.layout.fragment_page_list, container, false);
            // mNum indexes drawableArr directly, so it must lie between 0 and 3.
            rootView.setBackgroundDrawable(getResources().getDrawable(drawableArr[mNum]));
            rootView.findViewById(R.id.text);
            Button button = (Button) rootView.findViewById(R.id.next);
            if (mNum == 3) {
                button.setText("Start");
            }

            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);



        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            Log.i("FragmentList", "Item clicked: " + id);
        }
   }
    /**
     * Returns an index relative to the current page; it does not return a fragment.
     */
    private int getItem(int i) {
        return mPager.getCurrentItem() + i;
    }


    public static class MyAdapter extends FragmentPagerAdapter {
    public MyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, and
        // the position becomes the fragment's page number.
        return ArrayListFragment.newInstance(position);
    }
    }

}
