/*
 * Shows a list of videos for a genre, a text query or a user search, loads more rows as the list
 * is scrolled to its end, and hands the tapped video to the host activity's player, showing an
 * interstitial ad first when one is loaded. onCreate builds the list and adapter, starts the first
 * fetch and wires the click and scroll listeners. Each fetch runs in SingleAsynctask, which
 * appends the parsed rows to the adapter's list. The field url holds the current query with a page
 * placeholder, and isLoading lets only one page request run at a time.
 */
package com.example.projectyoutube.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.projectyoutube.MainActivity;
import com.example.projectyoutube.MyApplication;
import com.example.projectyoutube.R;
import com.example.projectyoutube.adapter.PopularAdapter;
import com.example.projectyoutube.model.VideoPopular;
import com.example.projectyoutube.util.BaseFragment;
import com.example.projectyoutube.util.OpenJson;
import com.example.projectyoutube.util.ReadJson;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URLEncoder;
import java.util.ArrayList;

public class TwoSingleFragment extends BaseFragment {
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    View rootView;
    private Context mContext;
    /**
     * url keeps the MyApplication.nextpage placeholder so each page request can substitute a token
     * into it; videoId is set on tap and read later by playVideo.
     */
    String url, videoId, youtubeLink;
    private String title;
    private String id;
    ListView lv;
    ArrayList<VideoPopular> arr;
    PopularAdapter adapter;
    ViewGroup root;
    private Intent serviceIntent;
    /**
     * Set when a page request starts and cleared in onPostExecute, so scroll events during a fetch
     * start no second request.
     */
    public boolean isLoading = false;
    /**
     * Stores the text under the TEXT_FRAGMENT key only.
     */
    public static TwoSingleFragment newInstance(String text) {
        TwoSingleFragment mFragment = new TwoSingleFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(TEXT_FRAGMENT, text);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * The host activity must be MainActivity, or these casts throw.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) mContext).setTitleBar(title);
        ((MainActivity) mContext).setTypeHomeMenu(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        title = getArguments().getString("title");
        try {
            id = getArguments().getString("id");
        } catch (Exception ex) {

        }
        // The view and its first fetch are built only once, while containerView is still null.
        // getControls must run before init, because init's fetch delivers rows to the adapter
        // created there.
        if (containerView == null) {
            containerView = inflate.inflate(R.layout.twosingle_fragment, null);
            containerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getControls();
            init();
            getEvent();
        }
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Once the ad is dismissed, a fresh ad is requested for the next tap and the chosen video
        // starts.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                playVideo();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("9024B366574E020522CFD38EB925F21C")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Passes only rows with a video ID, in list order, and pos is the tapped video's index within
     * that filtered list. Example: rows [A(no ID), B, C] with C tapped give lists [B, C] and pos
     * 1. If no ID matches, pos stays 0; if several match, the last one wins.
     */
    private void playVideo() {
        ArrayList<String> lst_videos=new ArrayList<String>();
        ArrayList<String> lst_title = new ArrayList<String>();
        ArrayList<String> lst_author=new ArrayList<String>();
        ArrayList<String> lst_image=new ArrayList<String>();
        int pos=0;
        for(int i = 0; i< arr.size(); i++)
        {
            if (arr.get(i).getVideoID() != null)
            {
                lst_videos.add(arr.get(i).getVideoID());
                lst_title.add(arr.get(i).getTitlePopular());
                lst_author.add(arr.get(i).getAuthor());
                lst_image.add(arr.get(i).getImgUrl());
                if (arr.get(i).getVideoID().equals(videoId))
                    pos = lst_videos.size() - 1;
            }
        }
        ((MainActivity) mContext).startPlayer(lst_videos, lst_title, lst_author, lst_image, videoId, pos);
    }

    InterstitialAd mInterstitialAd;

    private void getEvent() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // videoId is stored before the ad is shown because onAdClosed plays the video
                // later using this field.
                youtubeLink = "http://youtube.com/watch?v=" + arr.get(position).getVideoID();
                videoId = arr.get(position).getVideoID();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    playVideo();
                }
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page once the last item becomes visible
                if ((view.getLastVisiblePosition() == totalItemCount - 1) &&
                        (lv.getCount() >= 10) && isLoading == false) {
                    isLoading = true;
                    // The next-page token comes from OpenJson.next, which is read at scroll time.
                    new SingleAsynctask().execute(getUrl(OpenJson.next.getNextPage()));
                }
            }
        });
    }

    /**
     * Replaces the page placeholder in the current url, e.g. with the token from the last
     * response; an empty string gives the first page.
     */
    public String getUrl(String nextPage) {
        return url.replace(MyApplication.nextpage, nextPage);
    }

    private void getControls() {
        lv = containerView.findViewById(R.id.lv_Single);
        arr = new ArrayList<>();
        adapter = new PopularAdapter(getActivity(), R.layout.item_popular, arr, refreshData);
        lv.setAdapter(adapter);
        root = getActivity().findViewById(R.id.root);
    }

    /**
     * An ID selects a genre URL; otherwise the title becomes the search text. A title of "Search"
     * or an empty title loads nothing and waits for the search box.
     */
    private void init() {
        String single = getArguments().getString("title");
        String location = null;
        try {
            location = URLEncoder.encode(single, "UTF-8");
        } catch (Exception e) {
        }
        if (title != null && title != "" && title.length() != 0 && !title.equals("Search")) {
            if (id != null && id.length() != 0)
                url = MyApplication.genres + id;
            else
                url = MyApplication.popular_charge + "&q=" + location;
            new SingleAsynctask().execute(url.replace(MyApplication.nextpage, ""));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);
        SearchView searchView = (SearchView) menuItem.getActionView();
        EditText txt = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        txt.setHintTextColor(getResources().getColor(R.color.colorAccent));
        searchView.setOnQueryTextListener(onQuerySearchView);
        // A titled list hides both items; only the search screen shows the search action.
        if (title != null && title != "" && title.length() != 0 && !title.equals("Search")) {
            menu.findItem(R.id.menu_add).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
        } else {
            menu.findItem(R.id.menu_add).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(true);
        }
        mSearchCheck = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu clicks are consumed here.
        switch (item.getItemId()) {
            case R.id.menu_search:
                mSearchCheck = true;
                Toast.makeText(getActivity(), R.string.search, Toast.LENGTH_SHORT).show();
                break;
            case R.id.menu_add:
                Toast.makeText(getActivity(), R.string.add, Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    class SingleAsynctask extends AsyncTask<String, Void, ArrayList<VideoPopular>> {
        /**
         * Captures url when the task is created, so rows from a query that a newer search has
         * replaced are dropped in onPostExecute.
         */
        private final String forUrl = url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<VideoPopular> doInBackground(String... params) {
            // Runs off the main thread, fetching the response and parsing it into rows.
            String json = ReadJson.getJson(params[0]);

            return OpenJson.getList(json);
        }

        @Override
        protected void onPostExecute(ArrayList<VideoPopular> videos) {
            super.onPostExecute(videos);
            // Rows of the current query are appended, so paging extends the current list.
            if (forUrl.equals(url))
                adapter.addListItemToAdapter(videos);
            // Cleared even when the rows are dropped, so paging is not left blocked.
            if (isLoading == true) {
                isLoading = false;
            }
        }
    }

    private boolean mSearchCheck;
    private SearchView.OnQueryTextListener onQuerySearchView = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // The query is URL-encoded.
            url = MyApplication.popular_charge + "&q=" + Uri.encode(query);
            // Empties the old rows before the new search's first page arrives.
            adapter.clearArr();
            new SingleAsynctask().execute(url.replace(MyApplication.nextpage, ""));
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (mSearchCheck) {

            }
            // Returning false leaves typing to the SearchView's default handling.
            return false;
        }
    };
}
