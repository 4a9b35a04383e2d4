/*
 * Hosts one TwoSingleFragment in R.id.root and gives it the launching intent's title and category
 * id as arguments. It also offers public helpers that set the action bar's title and up arrow and
 * that open a video by its watch URL.
 */
package com.example.projectyoutube;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.projectyoutube.fragment.TwoSingleFragment;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here only on first creation keeps the container from getting a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // With no title extra the screen is titled "Search"; a missing id extra puts null
            // under "id".
            args.putString("title", getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "Search");
            args.putString("id", getIntent().getStringExtra("id"));
            TwoSingleFragment fragment = new TwoSingleFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.root, fragment).commit();
        }
    }

    public void setTitleBar(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setTypeHomeMenu(int type) {
        // Only type 1 shows the up arrow; any other value hides it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(type == 1);
    }

    public void startPlayer(ArrayList<String> videos, ArrayList<String> titles, ArrayList<String> authors,
                            ArrayList<String> images, String videoId, int pos) {
        // Builds the watch URL from the id at pos and hands it to whatever handles ACTION_VIEW:
        // pos 2 in the "funny cats" results gives watch?v=cat002; a pos outside videos throws
        // IndexOutOfBoundsException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://youtube.com/watch?v=" + videos.get(pos))));
    }
}
