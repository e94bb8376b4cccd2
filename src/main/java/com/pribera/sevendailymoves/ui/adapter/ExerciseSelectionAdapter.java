/*
 * RecyclerView adapter listing one workout's exercises, each row with a thumbnail, title and
 * checkbox. Checked state is asked of CustomWorkoutActivity.isSelected, and checked rows get a
 * video view built from the local file for the exercise's video url. Clicks on a row or its
 * checkbox are only forwarded to the OnItemClickListener with position and exercise id. Changing a
 * row's state afterwards happens through the holder's setSelected.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.CustomWorkoutActivity;
import com.pribera.sevendailymoves.ui.widget.CustomVideoView;
import com.pribera.sevendailymoves.util.FileUtils;

import java.io.File;
import java.util.List;

public class ExerciseSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Exercise> mItems;
    private Workout mWorkout;
    protected CustomWorkoutActivity mContext;
    private OnItemClickListener mListener;

    public ExerciseSelectionAdapter(CustomWorkoutActivity context, Workout workout, OnItemClickListener listener, boolean isPurchased) {
        this.mContext = context;
        this.mWorkout = workout;
        // Rows come from the workout's exercise list, fetched once here.
        this.mItems = workout.getExercises();
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_exercise_selection, parent, false);
        return new ExerciseSelectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExerciseSelectionHolder holder = (ExerciseSelectionHolder) viewHolder;

        final Exercise item = getItem(position);

        holder.mTitle.setText(item.getTitle());

        // Uses the first image, so every exercise needs at least one image.
        Glide.with(mContext)
                .load(item.getImages().get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(holder.mThumb);

        // Checked state is looked up by workout id and exercise id on each bind, not kept in the
        // adapter.
        boolean isChecked = mContext.isSelected(mWorkout.getId(), item.getId());
        holder.mSelection.setChecked(isChecked);

        // The video url is stored on the container before addVideo runs, because addVideo reads it
        // back from the tag.
        holder.thumbRL.setTag(item.getVideo());
        addVideo(holder, isChecked);

        handleViewClick(holder.itemView, position);
        handleViewClick(holder.mSelection, position);
    }

    private void addVideo(ExerciseSelectionHolder holder, boolean selected) {
        // Recycled holders may still hold an earlier row's video, so the container is always
        // emptied first.
        holder.thumbRL.removeAllViews();

        if (selected) {
            // The thumb container's tag holds the exercise video url
            String videoUrl = holder.thumbRL.getTag().toString();
            File file = FileUtils.get(mContext, videoUrl, FileUtils.Type.VIDEOS);
            // The video view fills the container and plays the downloaded file, not the remote
            // url.
            CustomVideoView videoView = new CustomVideoView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);
            videoView.setSource(file);
            videoView.setVisible(true);
            holder.thumbRL.addView(videoView);
        }
    }

    private void handleViewClick(final View view, int position) {
        // The position is kept in the tag and parsed back when clicked; each bind rewrites both
        // the tag and the listener.
        view.setTag(position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(view.getTag().toString());
                onItemClick(view, position);
            }
        });
    }

    private void onItemClick(View view, int position) {
        // Exceptions thrown by the listener are caught and printed, so they do not escape the
        // click handler.
        if (mListener != null) try {
            mListener.onItemClick(ExerciseSelectionAdapter.this, view, position, getItemId(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null exercise list yields zero rows.
        return (mItems != null ? mItems.size() : 0);
    }

    public Exercise getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the exercise id, which is what listeners receive as id.
        return getItem(position).getId();
    }

    public class ExerciseSelectionHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_thumb)
        ImageView mThumb;

        @Bind(R.id.tv_title)
        TextView mTitle;

        @Bind(R.id.cb_selection)
        CheckBox mSelection;

        @Bind(R.id.rl_thumb)
        LinearLayout thumbRL;

        /**
         * Mirrors the last value passed to setSelected; binding does not update it.
         */
        boolean selected;

        public ExerciseSelectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Updates checkbox and video together without a rebind, so a listener can change a visible
         * row directly.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
            mSelection.setChecked(selected);
            addVideo(this, selected);
        }
    }

}
