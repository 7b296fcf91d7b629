/*
 * Transposes a chord sheet by a given level on a background thread, then hands the result to a
 * callback on the main thread.
 */
package com.solnotec.fullscreensong;

import android.os.AsyncTask;

import com.solnotec.util.ChordUtils;

import rx.functions.Action1;

public class TransposeTask extends AsyncTask<Void, Void, String> {

    String mOriginalSong;
    int mLevel;
    private Action1<String> mCallBack;

    public TransposeTask(String originalSong, int level, Action1<String> callback) {
        mOriginalSong = originalSong;
        mLevel = level;
        mCallBack = callback;
    }

    @Override
    protected String doInBackground(final Void... params) {
        // Strips the same literal escape pairs that loadData removes, so the transposed text is
        // parsed like the original.
        return ChordUtils.transpose(mOriginalSong.replace("\\n", "")
                .replace("\\t", ""), mLevel);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mCallBack != null) {
            mCallBack.call(result);
        }
    }
}
