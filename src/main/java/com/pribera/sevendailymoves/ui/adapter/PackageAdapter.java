/*
 * Shows packages in a RecyclerView, one layout_package_purchased row per Packagee.
 * onBindViewHolder hands each item to ViewHolder.bind. bind reads the package's store purchase id
 * and download state from the Realm fetched at construction, loads both thumbnails with Glide, and
 * fills the text and the equipment mark. Download progress goes through ViewHolder.updateProgress,
 * which records the latest value per package id in mProgressMap. A row rebound after recycling
 * therefore shows the last value reported for its package instead of starting over.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Equipment;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.util.LogUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Realm;

import java.util.HashMap;

public class PackageAdapter extends BaseAdapter<Packagee, PackageAdapter.ViewHolder> {
    private static final String TAG = LogUtils.makeLogTag(PackageAdapter.class);

    /**
     * Maps a package id to its last reported download percentage; keying by id rather than
     * position keeps each entry with its package when rows are recycled.
     */
    private HashMap<Integer, Integer> mProgressMap = new HashMap<>();

    /**
     * One Realm instance, fetched once in the constructor, serves every holder's store and
     * download lookups.
     */
    private Realm mRealm;

    public PackageAdapter(Context context) {
        super(context);
        mRealm = RealmUtils.get(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new ViewHolder(getView(parent, R.layout.layout_package_purchased));
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
     * layout params.
     */
    public View getView(ViewGroup parent, int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Packagee packagee = getItem(position);
        holder.bind(position, packagee);
        handleViewClick(holder.itemView, position);

    }

    /**
     * Returns true as soon as any exercise in any workout lists a non-null equipment entry. A
     * package with no workouts, no exercises or only null entries gives false, which shows
     * check_false.
     */
    private boolean hasEquipments(Packagee packagee) {
        for (Workout workout: packagee.getWorkouts()) {
            for (Exercise exercise: workout.getExercises()) {
                for (Equipment equipment: exercise.getEquipments()) {
                    if (equipment != null) return true;
                }
            }
        }
        return false;
    }

    public class ViewHolder extends  RecyclerView.ViewHolder {

        @Bind(R.id.iv_package1)
        ImageView image1;

        @Bind(R.id.iv_package2)
        ImageView image2;

        @Bind(R.id.tv_package_title)
        TextView title;

        @Bind(R.id.tv_package_subtitle)
        TextView subtitle;

        @Bind(R.id.tv_workouts)
        TextView totalWorkouts;
        @Bind(R.id.iv_workouts)
        ImageView workoutsMark;

        @Bind(R.id.iv_equipments)
        ImageView equip;

        @Bind(R.id.progressBar)
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, Packagee packagee) {
            // A purchase id equal to "7dailymoves.ccw", ignoring case, makes the row show the
            // workoutsMark image and hide the workout count.
            String purchaseId = StoreProduct.find(mRealm,packagee.getId()).getPurchaseId();
            boolean isCustomWorkout = "7dailymoves.ccw".equalsIgnoreCase(purchaseId);

            workoutsMark.setVisibility(isCustomWorkout?View.VISIBLE:View.GONE);
            totalWorkouts.setVisibility(!isCustomWorkout?View.VISIBLE:View.GONE);

            LogUtils.LOGD(TAG,"bind() called with: " + "position = [" + position + "], packagee = [" + packagee + "]");
            LogUtils.LOGD(TAG,"bind() called with: " + "packagee.getThumb1() = [" + packagee.getThumb1() + "]");
            LogUtils.LOGD(TAG,"bind() called with: " + "packagee.getThumb2() = [" + packagee.getThumb2() + "]");

            Glide.with(getContext())
                    .load(packagee.getThumb1())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE) // SOURCE will not scale down the image
                    .crossFade()
                    .into(image1);
            Glide.with(getContext())
                    .load(packagee.getThumb2())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE) // SOURCE will not scale down the image
                    .crossFade()
                    .into(image2);
            title.setText(packagee.getTitle());
            subtitle.setText(packagee.getSubtitle());
            totalWorkouts.setText(String.valueOf(packagee.getWorkouts().size()));
            equip.setImageResource(hasEquipments(packagee)?R.drawable.check_true:R.drawable.check_false);

            // check if it is downloaded
            boolean isDownload = Packagee.isDownloaded(mRealm, packagee);
            // Passing 0 means no new value, so updateProgress reuses a percentage already recorded
            // for this package; a download reported at 40 still shows 40 after the row is rebound.
            updateProgress(isDownload, packagee.getId(), 0);
        }

        /**
         * A progress of 0 never overwrites an existing entry; any other value is stored first. A
         * downloaded package then hides the bar. Otherwise, 0 or less gives an indeterminate bar,
         * 1 to 99 a determinate one, and 100 or more hides it even though the download is not
         * marked done. Trace: calls with 25 and then 0 show 25 both times.
         */
        public void updateProgress(boolean downloaded, int packageId, int progress) {
            if (progress == 0 && mProgressMap.containsKey(packageId)) {
                progress = mProgressMap.get(packageId);
            } else {
                mProgressMap.put(packageId, progress);
            }

            // The field is null after the binder's unbind, so the map is still updated but no view
            // is touched.
            if (progressBar != null) {
                progressBar.setVisibility(downloaded? View.GONE:View.VISIBLE);

                if(!downloaded) {
                    if (progress <= 0) {
                        progressBar.setIndeterminate(true);
                    } else {
                        progressBar.setIndeterminate(false);
                    }
                    progressBar.setProgress(progress);

                    if (progress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
