/*
 * Callbacks through which a presenter hands two or five result tags to a view.
 */
package com.garvalix.bbd.presenter.view;

public interface PresenterResultView {

    void showPairResult(String refuseTag, String acceptTag);

    void showQuintResult(String refuseTag, String accpetTag, String fullTag, String quickTag, String shareCode);
}
