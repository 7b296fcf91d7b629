/*
 * Shows songs as rows in a RecyclerView, each with a title and a star that marks favorites. The
 * adapter keeps its own song list and a SparseLongArray of favorites keyed by row position with
 * the song id as value, and setSongs rebuilds both together. Row views come from the item_songs
 * binding; each ViewHolder wires row and star taps to the shared OnSongClickListener, and a star
 * tap flips the favorite map and the drawable right away before telling the listener.
 */
package com.solnotec.hymn;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnotec.R;
import com.solnotec.data.model.Song;
import com.solnotec.databinding.ItemSongsBinding;
import com.solnotec.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerView.Adapter} that can display a {@link Song}.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    private Context mContext;
    private List<Song> mSongs;
    /**
     * Keys are row positions, not song ids, so this map only matches the current order of mSongs
     * and has to be rebuilt whenever the list changes.
     */
    private SparseLongArray mFavoriteSongs;
    private OnSongClickListener mListener;

    public SongAdapter(Context context, List<Song> songs, List<Long> favoriteSongsIds, OnSongClickListener callback) {
        mContext = context;
        // A copy, so later setSongs calls clear and refill the adapter's own list, even when they
        // are given this same list again.
        mSongs = new ArrayList<>(songs);
        mListener = callback;
        mFavoriteSongs = indexesFavoriteSongs(songs, favoriteSongsIds);
    }

    public SongAdapter(Context context, OnSongClickListener callback) {
        mContext = context;
        mSongs = new ArrayList<>();
        mFavoriteSongs = new SparseLongArray();
        mListener = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSongsBinding songsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_songs, parent, false);
        return new ViewHolder(songsBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Song song = mSongs.get(position);
        holder.getBinding().setTitle(song.getTitle());
        // A row shows the yellow star when its position is a key in the favorites map, and the
        // plain star otherwise.
        holder.getBinding().setStarImageDrawable(mFavoriteSongs.indexOfKey(position) >= 0 ?
                CommonUtils.getDrawable(mContext, R.drawable.ic_star_yellow) :
                CommonUtils.getDrawable(mContext, R.drawable.ic_star));
    }

    @Override
    public int getItemCount() {
        return mSongs.size();
    }

    public void setSongs(List<Song> songs, List<Long> favoriteSongsIds) {
        mSongs.clear();
        mFavoriteSongs.clear();
        // The new songs are copied into mSongs and favorites are recomputed from them before
        // notifyDataSetChanged redraws every row.
        mSongs.addAll(songs);
        mFavoriteSongs = indexesFavoriteSongs(songs, favoriteSongsIds);
        notifyDataSetChanged();
    }

    /**
     * Matches each song against the id list with nested loops, stopping at the first hit per song.
     * Example: songs with ids 7, 3, 9 and favorite ids 9, 7 give keys 0 to 7 and 2 to 9, so rows 0
     * and 2 get a yellow star. Duplicate ids in the list change nothing, and when songs is empty
     * the id list is never read.
     */
    private SparseLongArray indexesFavoriteSongs(List<Song> songs, List<Long> songsIds) {
        SparseLongArray favoriteSongsArr = new SparseLongArray();
        for (int i = 0; i < songs.size(); i++) {
            for (long songId : songsIds) {
                if (songs.get(i).getId() == songId) {
                    favoriteSongsArr.put(i, songId);
                    break;
                }
            }
        }
        return favoriteSongsArr;
    }

    /**
     * Callbacks for a row tap, carrying the song and its current favorite state, and for a star
     * tap, carrying the song id and whether the star was turned on.
     */
    interface OnSongClickListener {
        void onItemClicked(Song song, boolean isFavoriteSong);
        void onFavoriteClicked(Long songId, boolean toAdd);
    }

    /**
     * Holds the view for each song item, facilitating the adapter binding views
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSongsBinding mBinding;

        ViewHolder(ItemSongsBinding songsBinding) {
            super(songsBinding.getRoot());
            mBinding = songsBinding;
            // A tap while the list is being changed has no position yet and is dropped.
            mBinding.setOnItemClicked(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onItemClicked(mSongs.get(getAdapterPosition()), mFavoriteSongs.indexOfKey(getAdapterPosition()) >= 0);
            });
            mBinding.setOnFavoriteClicked(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                long songId = mSongs.get(position).getId();
                // A missing key reads back as -1, meaning not yet a favorite, so the tap adds it;
                // otherwise it removes it. The map and the star change here first and the listener
                // is told afterwards, so the row looks right without a rebind.
                if (mFavoriteSongs.get(position, -1) == -1) {
                    mFavoriteSongs.put(position, songId);
                    mBinding.setStarImageDrawable(CommonUtils.getDrawable(mContext, R.drawable.ic_star_yellow));
                    mListener.onFavoriteClicked(songId, true);
                } else {
                    mFavoriteSongs.delete(position);
                    mBinding.setStarImageDrawable(CommonUtils.getDrawable(mContext, R.drawable.ic_star));
                    mListener.onFavoriteClicked(songId, false);
                }

            });
        }

        ItemSongsBinding getBinding() {
            return mBinding;
        }
    }
}
