/*
 * Holds typed references to the views of the home screen layout. inflate expands fragment_home and
 * hands the root to bind, which looks up each required child by id and builds the binding, or
 * throws naming the first id that is absent.
 */
package com.alredex.vocalremover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.widget.HomeFuncView;

/**
 * View binding of layout fragment_home, written by hand in the shape the Android build generates
 * (no Android build runs here).
 */
public final class FragmentHomeBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks up each of the ten child fields below, so none of them is null once a binding
   * exists.
   */
  @NonNull
  public final HomeFuncView aiOopsItem;

  @NonNull
  public final HomeFuncView aiVocalItem;

  @NonNull
  public final HomeFuncView drumOtherItem;

  @NonNull
  public final HomeFuncView guitarItem;

  @NonNull
  public final TextView menuButton;

  @NonNull
  public final HomeFuncView pianoBassItem;

  @NonNull
  public final View statusBar;

  @NonNull
  public final HomeFuncView videoAiOopsItem;

  @NonNull
  public final HomeFuncView videoAiVocalItem;

  @NonNull
  public final HomeFuncView videoExtractAudioItem;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull HomeFuncView aiOopsItem,
      @NonNull HomeFuncView aiVocalItem, @NonNull HomeFuncView drumOtherItem,
      @NonNull HomeFuncView guitarItem, @NonNull TextView menuButton,
      @NonNull HomeFuncView pianoBassItem, @NonNull View statusBar,
      @NonNull HomeFuncView videoAiOopsItem, @NonNull HomeFuncView videoAiVocalItem,
      @NonNull HomeFuncView videoExtractAudioItem) {
    this.rootView = rootView;
    this.aiOopsItem = aiOopsItem;
    this.aiVocalItem = aiVocalItem;
    this.drumOtherItem = drumOtherItem;
    this.guitarItem = guitarItem;
    this.menuButton = menuButton;
    this.pianoBassItem = pianoBassItem;
    this.statusBar = statusBar;
    this.videoAiOopsItem = videoAiOopsItem;
    this.videoAiVocalItem = videoAiVocalItem;
    this.videoExtractAudioItem = videoExtractAudioItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies layout params; attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the most recent id looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: any null lookup breaks out to the throw and skips the construction.
    missingId: {
      id = R.id.ai_oops_item;
      HomeFuncView aiOopsItem = rootView.findViewById(id);
      // The order of lookups decides which id is reported: the first missing one in this order.
      if (aiOopsItem == null) break missingId;
      id = R.id.ai_vocal_item;
      HomeFuncView aiVocalItem = rootView.findViewById(id);
      if (aiVocalItem == null) break missingId;
      id = R.id.drum_other_item;
      HomeFuncView drumOtherItem = rootView.findViewById(id);
      if (drumOtherItem == null) break missingId;
      id = R.id.guitar_item;
      HomeFuncView guitarItem = rootView.findViewById(id);
      if (guitarItem == null) break missingId;
      id = R.id.menu_button;
      TextView menuButton = rootView.findViewById(id);
      if (menuButton == null) break missingId;
      id = R.id.piano_bass_item;
      HomeFuncView pianoBassItem = rootView.findViewById(id);
      if (pianoBassItem == null) break missingId;
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) break missingId;
      id = R.id.video_ai_oops_item;
      HomeFuncView videoAiOopsItem = rootView.findViewById(id);
      if (videoAiOopsItem == null) break missingId;
      id = R.id.video_ai_vocal_item;
      HomeFuncView videoAiVocalItem = rootView.findViewById(id);
      if (videoAiVocalItem == null) break missingId;
      id = R.id.video_extract_audio_item;
      HomeFuncView videoExtractAudioItem = rootView.findViewById(id);
      if (videoExtractAudioItem == null) break missingId;
      // Reached only when all ten lookups succeed; the cast expects the layout root to be a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, aiOopsItem, aiVocalItem,
          drumOtherItem, guitarItem, menuButton, pianoBassItem, statusBar, videoAiOopsItem,
          videoAiVocalItem, videoExtractAudioItem);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
