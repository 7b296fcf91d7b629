package android.databinding.generated.callback;

/**
 * One click listener per bound click. It hands the click back to its binding together with the
 * source id it was built with, so a binding serves all its clicks from one method.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * Fixed when the listener is built and handed back unchanged on every click, so the binding
     * can tell its views apart.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * Implemented by the binding; sourceId tells which of its views was clicked.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
