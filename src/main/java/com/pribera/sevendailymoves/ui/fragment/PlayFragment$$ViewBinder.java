/*
 * Binds the six shared playing views of PlayFragment by resource id and casts each to its field
 * type. findRequiredView throws when an id is absent from the inflated layout, so every one of
 * these views must exist. unbind sets the same six fields to null, and
 * ExercisePlayFragment$$ViewBinder builds on both methods through super calls.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.widget.CustomVideoView;

public class PlayFragment$$ViewBinder<T extends PlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field name so that a failure message can name the missing view.
    view = finder.findRequiredView(source, R.id.ll_video_container, "field 'videoContainer'");
    target.videoContainer = finder.castView(view, R.id.ll_video_container, "field 'videoContainer'");
    view = finder.findRequiredView(source, R.id.tv_round, "field 'mTvRound'");
    target.mTvRound = finder.castView(view, R.id.tv_round, "field 'mTvRound'");
    view = finder.findRequiredView(source, R.id.tv_exercise, "field 'mTvExercise'");
    target.mTvExercise = finder.castView(view, R.id.tv_exercise, "field 'mTvExercise'");
    view = finder.findRequiredView(source, R.id.videoview, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoview, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'mTvInstruction'");
    target.mTvInstruction = finder.castView(view, R.id.tv_instruction, "field 'mTvInstruction'");
  }

  /**
   * Nulling the fields lets the fragment outlive its view without keeping references to the
   * destroyed views.
   */
  @Override public void unbind(T target) {
    target.videoContainer = null;
    target.mTvRound = null;
    target.mTvExercise = null;
    target.mVideoView = null;
    target.mTvTime = null;
    target.mTvInstruction = null;
  }
}
