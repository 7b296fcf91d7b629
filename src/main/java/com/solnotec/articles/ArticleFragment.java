/*
 * Supplies an empty fragment through a factory method that sets no arguments.
 */
package com.solnotec.articles;

import android.support.v4.app.Fragment;

public class ArticleFragment extends Fragment{
    public static ArticleFragment newInstance() {
        ArticleFragment fragment = new ArticleFragment();
        return fragment;
    }
}
