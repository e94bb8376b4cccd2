/*
 * Lists workouts with header rows mixed in, choosing each item's layout from Workout.getViewType.
 * On a workout row, showBegin, showLock and showFree decide the Begin button, the lock and the
 * free tag. They use the saved-workouts flag set by setIsSavedWorkouts, the row position, and the
 * workout's package: free, purchased according to Realm, or user-created. showLock is the negation
 * of showBegin, so every workout row shows exactly one of the Begin button or the lock.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.util.RealmUtils;

public class WorkoutsAdapter extends BaseAdapter<Workout, RecyclerView.ViewHolder> {
    /**
     * When true, every workout row is unlocked and no free tag appears. It is read only during
     * binding, so rows already bound keep their old state until they are bound again.
     */
    private boolean isSavedWorkouts;

    public WorkoutsAdapter(Context context) {
        super(context);
    }

    public void setIsSavedWorkouts(boolean isSavedWorkouts) {
        this.isSavedWorkouts = isSavedWorkouts;
    }


    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 means a header, and every other value gives a workout row; this matches the
        // default branch in onBindViewHolder, so the casts there hold.
        return viewType == 1
                    ? new HeaderViewHolder(getView(parent
                            , R.layout.list_item_header))
                    : new WorkoutViewHolder(getView(parent
                                , R.layout.list_item_workout));
    }



    public View getView(ViewGroup parent, int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Workout workout = getItem(position);
        switch (getItemViewType(position)) {
            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(position, workout);
                break;
            default:
                WorkoutViewHolder viewHolder = (WorkoutViewHolder) holder;
                viewHolder.bind(position, workout);
                break;
        }
    }

    /**
     * The "Begin" button is shown for saved workouts, purchased or free workouts,
     * the first item and user-created workouts.
     */
    public boolean showBegin(int position, Workout workout) {
        // Short-circuits in this order, so a saved-workouts list never queries the store. Example:
        // an unpurchased paid store workout at position 3 in a normal list gives false and gets
        // the lock.
        return isSavedWorkouts
                || isWorkoutPurchase(workout)
                || isWorkoutFree(workout)
                || position == 0
                || isUserCreated(workout);
    }

    /**
     * The lock is shown when the "Begin" button is not.
     */
    public boolean showLock(int position, Workout workout) {
        return !isSavedWorkouts
                && !isWorkoutPurchase(workout)
                && !isWorkoutFree(workout)
                && position != 0
                && !isUserCreated(workout);
    }

    public boolean showFree(int position, Workout workout) {
        // Example: at position 0 of a normal list, a paid, unpurchased workout shows Begin and the
        // free tag; the same workout in a saved list shows Begin without the tag.
        return !isSavedWorkouts && (isWorkoutFree(workout) || position == 0) && !isUserCreated(workout);
    }

    public boolean isWorkoutFree(Workout workout) {
        return StoreProduct.isFree(workout.getPackagee().getStoreProduct());
    }

    public boolean isWorkoutPurchase(Workout workout) {
        // Fetches a Realm through RealmUtils on each call, and can run twice per bound row, once
        // from showBegin and once from showLock.
        return StoreProduct.isPurchased(RealmUtils.get(getContext()), workout.getPackagee().getStoreProduct());
    }

    public boolean isUserCreated(Workout workout) {
        return (workout.getPackagee() == null || workout.getPackagee().getId() == 10000);
    }

    public  class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTextView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, Workout workout) {
            // String.valueOf turns a null title into the text "null" rather than failing.
            mTextView.setText(String.valueOf(workout.getTitle()));
        }
    }

    public  class WorkoutViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_workout_title)
        TextView mTitleTextView;

        @Bind(R.id.tv_workout_exercises)
        TextView mExersiceTextView;

        @Bind(R.id.iv_workout_image)
        ImageView mImageView;

        @Bind(R.id.btn_begin)
        Button btnBegin;

        @Bind(R.id.tv_free)
        TextView free;
        @Bind(R.id.iv_lock)
        ImageView lock;


        public WorkoutViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, Workout workout) {
            mTitleTextView.setText(workout.getTitle());
            // Shows the exercise count; a workout with 7 exercises reads "7 exercises".
            mExersiceTextView.setText(String.format("%d exercises", workout.getExercises().size()));
            String imageurl = workout.getThumb();
            // TextUtils.isEmpty covers both null and "", so either one falls back to
            // Workout.getImageUrl.
            if (TextUtils.isEmpty(imageurl)) {
                imageurl = Workout.getImageUrl(workout);
            }
            Glide.with(getContext())
                    .load(imageurl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE) // SOURCE will not scale down the image
                    .crossFade()
                    .into(mImageView);

            btnBegin.setVisibility(showBegin(position, workout)?View.VISIBLE:View.GONE);
            lock.setVisibility(showLock(position, workout)?View.VISIBLE:View.GONE);

            free.setVisibility(showFree(position, workout)?View.VISIBLE:View.GONE);

            handleViewClick(itemView, position);

            // The row, the lock and the Begin button are all registered with the same position.
            handleViewClick(lock, position);
            handleViewClick(btnBegin, position);
        }
    }
}
