/*
 * A base fragment that adds an id lookup by resource name and a way to hide the soft keyboard.
 * Both use getActivity, so call them only while the fragment is attached.
 */
package wyp.library.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public abstract class WypFragment extends WypLogFragment {

    protected int getId4Resources(String idName) {
        String pkgName = getActivity().getPackageName(); //返回当前程序包名
        // getIdentifier returns 0 when the package has no id of that name.
        return getActivity().getResources().getIdentifier(idName, "id", pkgName);
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the window token of the fragment's root view. Before onCreateView or after
            // onDestroyView, getView is null; the resulting exception is caught and printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
