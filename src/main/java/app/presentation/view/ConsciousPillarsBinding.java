/*
 * Exposes the three pillar rows of the conscious block over a ViewGroup root, each row as a group
 * view, a score bar and a score text. Apart from the constructor, only inflate creates it. inflate
 * adds the layout's views to the given parent, looks the nine views up from that parent and keeps
 * that parent as the root.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of the three conscious pillars (res/layout/conscious_pillars.xml, a merge layout
 * that ConsciousPillarsView inflates into itself): per pillar its row, score bar and score text.
 */
public final class ConsciousPillarsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View animalsGroup;

  @NonNull
  public final ProgressBar animalsProgressBar;

  @NonNull
  public final TextView animalsScoreTextView;

  @NonNull
  public final View peopleGroup;

  @NonNull
  public final ProgressBar peopleProgressBar;

  @NonNull
  public final TextView peopleScoreTextView;

  @NonNull
  public final View planetGroup;

  @NonNull
  public final ProgressBar planetProgressBar;

  @NonNull
  public final TextView planetScoreTextView;

  public ConsciousPillarsBinding(@NonNull ViewGroup rootView, @NonNull View animalsGroup,
      @NonNull ProgressBar animalsProgressBar, @NonNull TextView animalsScoreTextView,
      @NonNull View peopleGroup, @NonNull ProgressBar peopleProgressBar,
      @NonNull TextView peopleScoreTextView, @NonNull View planetGroup,
      @NonNull ProgressBar planetProgressBar, @NonNull TextView planetScoreTextView) {
    this.rootView = rootView;
    this.animalsGroup = animalsGroup;
    this.animalsProgressBar = animalsProgressBar;
    this.animalsScoreTextView = animalsScoreTextView;
    this.peopleGroup = peopleGroup;
    this.peopleProgressBar = peopleProgressBar;
    this.peopleScoreTextView = peopleScoreTextView;
    this.planetGroup = planetGroup;
    this.planetProgressBar = planetProgressBar;
    this.planetScoreTextView = planetScoreTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the pillars into [parent], which becomes the root. */
  @NonNull
  public static ConsciousPillarsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The lookups below run on parent, not on inflate's return value; the two are the same view
    // here because a non-null parent makes the two-argument inflate attach to it and return it.
    inflater.inflate(R.layout.conscious_pillars, parent);
    // The nine views are passed by pillar, in the order animals, people, planet, and within each
    // pillar as group, bar, then text. The three ProgressBars and the three TextViews share types,
    // so a swapped argument still compiles.
    return new ConsciousPillarsBinding(parent,
        parent.findViewById(R.id.animalsGroup),
        parent.findViewById(R.id.animalsProgressBar),
        parent.findViewById(R.id.animalsScoreTextView),
        parent.findViewById(R.id.peopleGroup),
        parent.findViewById(R.id.peopleProgressBar),
        parent.findViewById(R.id.peopleScoreTextView),
        parent.findViewById(R.id.planetGroup),
        parent.findViewById(R.id.planetProgressBar),
        parent.findViewById(R.id.planetScoreTextView));
  }
}
