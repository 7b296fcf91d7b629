/*
 * Data binding adapters that let layout attributes set fonts, looping videos, adapters, listeners,
 * toolbar titles, drawer state and Glide image loads on views. Two adapters work together through
 * the DrawerLayout's tag: android:drawerListener builds an ActionBarDrawerToggle and stores it
 * there, and android:toggleAction later reads it to forward sync, configuration and menu events,
 * so the listener binding must run first. Adapters that need the hosting activity find it by
 * unwrapping the view's context with getActivityFromContext. The srcUrl overloads all lead into
 * one loadImage, which fills in defaults for placeholder, caching and scaling.
 */
package com.solnotec.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.gms.common.SignInButton;
import com.solnotec.R;

import java.io.File;

public final class BindingUtils {

    /**
     * Walks the chain of ContextWrapper base contexts, because a view's context can be a wrapper
     * such as a themed context around the activity, and returns the first one whose class is
     * tClass or a subclass of it. If the chain reaches a context that is not a ContextWrapper
     * without a match, it returns null, and callers then skip their work.
     */
    private static <T extends Activity> T getActivityFromContext(Context context,
                                                                 Class<T> tClass) {
        T activity = null;
        while (context instanceof ContextWrapper) {
            if (tClass.isAssignableFrom(context.getClass())) {
                return (T) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return activity;
    }


    @BindingAdapter("android:font")
    public static void setFont(TextView textView, String typeface) {
        textView.setTypeface(FontCache.getInstance(textView.getContext()).get(typeface));
    }


    @BindingAdapter("android:video")
    public static void setVideo(VideoView view, Uri videoUri) {
        view.setVideoURI(videoUri);
        // Looping is set in the prepared callback because the MediaPlayer is only handed over once
        // the video is prepared, while start can be requested right away.
        view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        view.start();
    }

    @BindingAdapter("android:onLoginGoogle")
    public static void setOnLoginGoogle(SignInButton view, View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }

    @BindingAdapter("android:pagerAdapter")
    public static void setAdapter(ViewPager viewPager, PagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
    }

    @BindingAdapter("android:onPageChanged")
    public static void setOnPageChanged(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }


    /**
     * Data binding picks this adapter only when both attributes are set on the RecyclerView, since
     * requireAll defaults to true.
     */
    @BindingAdapter({"android:recyclerAdapter", "android:layoutManager"})
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the text of a string resource id, or an empty string when the id does not resolve.
     */
    @BindingAdapter("android:text")
    public static void setText(TextView textView, int textId) {
        try {
            // getString(0) throws NotFoundException, so a bound value of 0 shows empty text
            // instead of crashing.
            textView.setText(textView.getContext().getString(textId));
        } catch (Resources.NotFoundException e) {
            textView.setText("");
        }
    }

    @BindingAdapter("android:drawerListener")
    public static void setDrawerListener(DrawerLayout drawerLayout, DrawerLayout.DrawerListener listener) {
        // Without an activity no toggle is created or tagged, so every android:toggleAction
        // binding on this drawer then does nothing.
        Activity activity = getActivityFromContext(drawerLayout.getContext(), Activity.class);
        if (activity != null) {
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(activity,
                    drawerLayout, R.string.open_drawer_action, R.string.close_drawer_action) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    // Each override calls super first so the toggle still updates its own
                    // indicator state, then passes the event on to the bound listener.
                    super.onDrawerOpened(drawerView);
                    listener.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    listener.onDrawerClosed(drawerView);
                }
            };
            // The tag is the only link to triggerToggleAction, which reads the toggle back from
            // it.
            drawerLayout.setTag(mDrawerToggle);
            drawerLayout.addDrawerListener(mDrawerToggle);
        }
    }

    /**
     * Does nothing unless setDrawerListener has already stored a toggle in the tag, so
     * this binding depends on android:drawerListener being applied first. The drawer indicator is
     * turned off on every action, whatever its type.
     */
    @BindingAdapter("android:toggleAction")
    public static void triggerToggleAction(DrawerLayout drawerLayout, ToggleAction action) {
        Object tag = drawerLayout.getTag();
        if (tag instanceof ActionBarDrawerToggle) {
            ActionBarDrawerToggle mDrawerToggle = (ActionBarDrawerToggle) tag;
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            // Types other than the three constants match no case and do nothing, and the boolean
            // returned by onOptionsItemSelected is dropped.
            switch (action.getActionType()) {
                case ToggleAction.ActionType.CONFIGURATION_CHANGED:
                    mDrawerToggle.onConfigurationChanged(action.getConfiguration());
                    break;
                case ToggleAction.ActionType.OPTION_ITEM_SELECTED:
                    mDrawerToggle.onOptionsItemSelected(action.getMenuItem());
                    break;
                case ToggleAction.ActionType.SYNC_STATE:
                    mDrawerToggle.syncState();
                    break;
            }

        }
    }

    @BindingAdapter("android:navigationItemSelected")
    public static void setNavigationItemSelectedListener(NavigationView navigationView, NavigationView.OnNavigationItemSelectedListener listener) {
        navigationView.setNavigationItemSelectedListener(listener);
    }

    @BindingAdapter("android:title")
    public static void setActionBar(Toolbar view, String title) {
        // Binding android:title also makes this Toolbar the activity's support action bar, with
        // the menu icon as the home-as-up indicator; when no AppCompatActivity is found, nothing
        // is set.
        AppCompatActivity activity = getActivityFromContext(view.getContext(), AppCompatActivity.class);

        if (activity != null) {
            activity.setSupportActionBar(view);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(title);
            }

        }
    }

    @BindingAdapter("android:isOpenDrawer")
    public static void setIsOpenDrawer(DrawerLayout drawerLayout, boolean isOpenDrawer) {
        if (isOpenDrawer) {
            // START targets the drawer at the layout's leading edge, which follows the layout
            // direction.
            drawerLayout.openDrawer(Gravity.START);
        } else {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @BindingAdapter("srcUrl")
    public static void setImageSource(ImageView imageView, String url) {
        // Defaults used when only srcUrl is bound: no placeholder, caching on, center crop.
        loadImage(imageView, url, null, false, true);
    }

    @BindingAdapter({"srcUrl", "centerCrop"})
    public static void loadImage(ImageView imageView, String url, boolean centerCrop) {
        loadImage(imageView, url, null, false, centerCrop);
    }

    @BindingAdapter({"srcUrl", "placeholder"})
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        loadImage(imageView, url, placeholder, false, true);
    }

    @BindingAdapter({"srcUrl", "placeholder", "skipCache", "centerCrop"})
    public static void loadImage(ImageView imageView, String url, Drawable placeholder, boolean isSkipCache, boolean centerCrop) {
        // The shorter overloads pass a null placeholder and keep caching on; all of them except
        // the centerCrop one also ask for center crop.
        DrawableRequestBuilder<String> requestBuilder = Glide.with(imageView.getContext())
                .load(url)
                .crossFade()
                .placeholder(placeholder);
        if (centerCrop) {
            requestBuilder.centerCrop();
        } else {
            requestBuilder.fitCenter();
        }

        // When url names an existing local file, its last-modified time becomes the cache
        // signature, so rewriting the file at the same path gives a new cache key and a fresh
        // load; a remote URL does not exist as a file, so it keeps Glide's default key.
        if (url != null) {
            File file = new File(url);
            if (file.exists()) {
                requestBuilder.signature(new StringSignature(String.valueOf(file.lastModified())));
            }
        }
        // Turning off both the disk cache and the memory cache forces a fresh load on each bind.
        if (isSkipCache) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
        }

        requestBuilder.into(imageView);
    }

}
