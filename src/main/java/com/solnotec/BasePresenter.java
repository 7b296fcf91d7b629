/*
 * Presenter contract: start, stop, and attach a view model of type T.
 */
package com.solnotec;

public interface BasePresenter<T extends BaseViewModel> {
    void start();
    void stop();
    void setViewModel(T viewModel);
}
