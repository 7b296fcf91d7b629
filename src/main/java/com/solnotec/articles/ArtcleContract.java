/*
 * Pairs a presenter that syncs a list of articles with a view model that shows articles, an error
 * message, or a loading state.
 */
package com.solnotec.articles;

import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;
import com.solnotec.data.model.Article;

import java.util.List;

interface ArtcleContract {

    interface Presenter extends BasePresenter<ViewModel> {
        void syncArticle(List<Article> articleList);
    }

    interface ViewModel extends BaseViewModel {
        void showArticles(List<Article> articleList);

        void showErrorMessage(String message);

        void showLoading(boolean isShow);
    }
}
