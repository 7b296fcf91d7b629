/*
 * Maps layout resource IDs and layout tag strings to the generated binding classes for the app's
 * eleven layouts, and maps binding variable IDs back to their names. getDataBinder hands a single
 * root view to the matching binding's static bind method, getLayoutId turns a tag such as
 * "layout/item_songs_0" into its layout ID, and convertBrIdToString reads a name table whose order
 * lines up with the integer IDs in BR. Unknown input yields null or 0 rather than an exception, so
 * callers must check the result.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * Dispatches on the layout ID and binds the already-inflated view with the given component; a
     * layout ID not listed here falls out of the switch and yields null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
        case com.solnotec.R.layout.activity_edit_profile:
            return com.solnotec.databinding.ActivityEditProfileBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.activity_home:
            return com.solnotec.databinding.ActivityHomeBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.activity_login:
            return com.solnotec.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.activity_splash:
            return com.solnotec.databinding.ActivitySplashBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.dialog_offline_information:
            return com.solnotec.databinding.DialogOfflineInformationBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.fragment_hymn:
            return com.solnotec.databinding.FragmentHymnBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.fragment_offlinesongs:
            return com.solnotec.databinding.FragmentOfflinesongsBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.fragment_profile:
            return com.solnotec.databinding.FragmentProfileBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.fragment_tutorial:
            return com.solnotec.databinding.FragmentTutorialBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.item_profile:
            return com.solnotec.databinding.ItemProfileBinding.bind(view, bindingComponent);
        case com.solnotec.R.layout.item_songs:
            return com.solnotec.databinding.ItemSongsBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * The variant for several root views has no layouts to handle, so it returns null for every
     * ID.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Switches on the tag's hashCode first and then confirms with equals, because two different
     * strings can share a hash; a hash hit whose text differs breaks out of its case. A null tag,
     * a mismatch or an unknown tag all return 0. For example, "layout/item_songs_0" gives
     * R.layout.item_songs, while "layout/item_songs" gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            case -2117872007: {
                if(tag.equals("layout/fragment_tutorial_0")) {
                    return com.solnotec.R.layout.fragment_tutorial;
                }
                break;
            }
            case -1765426232: {
                if(tag.equals("layout/item_songs_0")) {
                    return com.solnotec.R.layout.item_songs;
                }
                break;
            }
            case -1465661226: {
                if(tag.equals("layout/fragment_offlinesongs_0")) {
                    return com.solnotec.R.layout.fragment_offlinesongs;
                }
                break;
            }
            case -1446553997: {
                if(tag.equals("layout/item_profile_0")) {
                    return com.solnotec.R.layout.item_profile;
                }
                break;
            }
            case -1158109584: {
                if(tag.equals("layout/activity_edit_profile_0")) {
                    return com.solnotec.R.layout.activity_edit_profile;
                }
                break;
            }
            case -1106750067: {
                if(tag.equals("layout/fragment_hymn_0")) {
                    return com.solnotec.R.layout.fragment_hymn;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.solnotec.R.layout.activity_login;
                }
                break;
            }
            case -41036401: {
                if(tag.equals("layout/dialog_offline_information_0")) {
                    return com.solnotec.R.layout.dialog_offline_information;
                }
                break;
            }
            case 293647131: {
                if(tag.equals("layout/activity_home_0")) {
                    return com.solnotec.R.layout.activity_home;
                }
                break;
            }
            case 1573928931: {
                if(tag.equals("layout/activity_splash_0")) {
                    return com.solnotec.R.layout.activity_splash;
                }
                break;
            }
            case 1940278000: {
                if(tag.equals("layout/fragment_profile_0")) {
                    return com.solnotec.R.layout.fragment_profile;
                }
                break;
            }
        }
        return 0;
    }

    /**
     * Treats the ID as an index into sKeys, so the table's order must stay in step with BR. For
     * example, 2 gives "dotPosition", while -1 or 23 (the table has 23 entries) gives null.
     */
    String convertBrIdToString(int localId) {
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            String tmpKey = InnerBrLookup.sKeys[localId];
            return tmpKey;
        }
        return null;
    }

    /**
     * Because the table sits in a nested class, the array is built only when convertBrIdToString
     * first touches it.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all",
            "description",
            "dotPosition",
            "facebookButtonText",
            "isLoading",
            "isNetworkAvailable",
            "isOpenDrawer",
            "isShowSyncButton",
            "layoutManager",
            "onFavoriteClicked",
            "onItemClicked",
            "profileDesc",
            "profileIcon",
            "profilePicUrl",
            "profileTitle",
            "progress",
            "progressInText",
            "recyclerAdapter",
            "searchText",
            "starImageDrawable",
            "title",
            "toggleAction",
            "viewModel"};
    }
}
