/*
 * A support Fragment base that writes two lines with Log.e for each lifecycle callback from
 * onAttach to onDetach. The first names the callback, and the second shows the current getActivity
 * result, or the text null when there is none. This lets the logs show when the fragment has a
 * host activity. Lines appear only when a subclass overrides isShowLog to return true. Each
 * override logs first and then delegates to super, passing its arguments on unchanged.
 */
package wyp.library.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * show LifeCycle Log.<br>
 * if you want to see, override isShowLog to true.
 * Type <font color="#f5f5f5">logcat -v time [Tag] | grep [LifeCycle]</font> to filter the result.
 */
public class WypLogFragment extends Fragment {

    /**
     * default is false.
     */
    protected boolean isShowLog() {
        // Called at the start of every callback, so an override should be cheap and must not
        // depend on state that the fragment sets up later.
        return false;
    }

    /**
     * This is not the fragment's tag from getTag. It is the runtime class's simple name, so every
     * instance of one subclass logs under the same tag.
     */
    public String _getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        if (isShowLog()) {
            Log.e(_getTag(), "--onAttach");
            // The conditional keeps the log line from calling toString on a null activity, which
            // would throw.
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isShowLog()) {
            Log.e(_getTag(), "--onCreate");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isShowLog()) {
            Log.e(_getTag(), "--onCreateView");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        // The base onCreateView returns null, so a subclass that wants a view must override this
        // and build one.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (isShowLog()) {
            Log.e(_getTag(), "--onActivityCreated");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onStart() {
        if (isShowLog()) {
            Log.e(_getTag(), "--onStart");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onStart();
    }


    @Override
    public void onResume() {
        if (isShowLog()) {
            Log.e(_getTag(), "--onResume");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (isShowLog()) {
            Log.e(_getTag(), "--onPause");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (isShowLog()) {
            Log.e(_getTag(), "--onStop");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (isShowLog()) {
            // Logged before super.onDestroyView, so the view still exists at this point; after
            // this call the fragment's view is being torn down.
            Log.e(_getTag(), "--onDestroyView");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (isShowLog()) {
            Log.e(_getTag(), "--onDestroy");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (isShowLog()) {
            // The last callback logged. Its second line shows whether getActivity still returns
            // the host at this point.
            Log.e(_getTag(), "--onDetach");
            Log.e(_getTag(), "--getActivity：" + (getActivity() == null ? "null" : getActivity().toString()));
        }
        super.onDetach();
    }
}
