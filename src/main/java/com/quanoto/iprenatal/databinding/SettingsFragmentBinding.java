/*
 * Binds the settings_fragment layout. Under its root ConstraintLayout are three seek bars, each
 * with title, description and value text views, plus a switch with its own title and description
 * and one more text view. Instances come only from inflate or bind. bind resolves all sixteen
 * child IDs in a fixed order and only then calls the private constructor, so every public field is
 * non-null once an instance exists. The first ID that cannot be found aborts binding with an
 * exception that names it.
 */
package com.quanoto.iprenatal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.iprenatal.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buildNumber;

  /**
   * A SeekBar reports an integer progress within its range. This binding holds the view only and
   * converts no values.
   */
  @NonNull
  public final SeekBar textSpeedBar;

  @NonNull
  public final TextView textSpeedDescription;

  @NonNull
  public final TextView textSpeedTitle;

  @NonNull
  public final TextView textSpeedValue;

  @NonNull
  public final TextView textToSpeechDescription;

  /**
   * A SwitchCompat keeps a checked state that callers read or set on this field. The binding does
   * not touch that state.
   */
  @NonNull
  public final SwitchCompat textToSpeechSwitch;

  @NonNull
  public final TextView textToSpeechTitle;

  @NonNull
  public final SeekBar voicePitchBar;

  @NonNull
  public final TextView voicePitchDescription;

  @NonNull
  public final TextView voicePitchTitle;

  @NonNull
  public final TextView voicePitchValue;

  @NonNull
  public final SeekBar voiceSpeedBar;

  @NonNull
  public final TextView voiceSpeedDescription;

  @NonNull
  public final TextView voiceSpeedTitle;

  @NonNull
  public final TextView voiceSpeedValue;

  /**
   * The constructor takes sixteen child views and the root in a fixed order that must match the
   * call at the end of bind. Most parameters are TextView or SeekBar, so two swapped arguments
   * would compile silently but attach the wrong views to fields.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buildNumber, @NonNull SeekBar textSpeedBar,
      @NonNull TextView textSpeedDescription, @NonNull TextView textSpeedTitle,
      @NonNull TextView textSpeedValue, @NonNull TextView textToSpeechDescription,
      @NonNull SwitchCompat textToSpeechSwitch, @NonNull TextView textToSpeechTitle,
      @NonNull SeekBar voicePitchBar, @NonNull TextView voicePitchDescription,
      @NonNull TextView voicePitchTitle, @NonNull TextView voicePitchValue,
      @NonNull SeekBar voiceSpeedBar, @NonNull TextView voiceSpeedDescription,
      @NonNull TextView voiceSpeedTitle, @NonNull TextView voiceSpeedValue) {
    this.rootView = rootView;
    this.buildNumber = buildNumber;
    this.textSpeedBar = textSpeedBar;
    this.textSpeedDescription = textSpeedDescription;
    this.textSpeedTitle = textSpeedTitle;
    this.textSpeedValue = textSpeedValue;
    this.textToSpeechDescription = textToSpeechDescription;
    this.textToSpeechSwitch = textToSpeechSwitch;
    this.textToSpeechTitle = textToSpeechTitle;
    this.voicePitchBar = voicePitchBar;
    this.voicePitchDescription = voicePitchDescription;
    this.voicePitchTitle = voicePitchTitle;
    this.voicePitchValue = voicePitchValue;
    this.voiceSpeedBar = voiceSpeedBar;
    this.voiceSpeedDescription = voiceSpeedDescription;
    this.voiceSpeedTitle = voiceSpeedTitle;
    this.voiceSpeedValue = voiceSpeedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so its XML width and height
    // attributes are not applied. The three-argument overload is the one that supplies a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching through inflate would make it return
    // the parent, not the layout root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id. Example: if build_number through text_to_speech_title
    // all resolve but voice_pitch_bar does not, control leaves the block with id equal to
    // R.id.voice_pitch_bar, and the seven remaining IDs are never looked up.
    missingId: {
      id = R.id.build_number;
      TextView buildNumber = ViewBindings.findChildViewById(rootView, id);
      if (buildNumber == null) {
        break missingId;
      }

      id = R.id.text_speed_bar;
      SeekBar textSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedBar == null) {
        break missingId;
      }

      id = R.id.text_speed_description;
      TextView textSpeedDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedDescription == null) {
        break missingId;
      }

      id = R.id.text_speed_title;
      TextView textSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedTitle == null) {
        break missingId;
      }

      id = R.id.text_speed_value;
      TextView textSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedValue == null) {
        break missingId;
      }

      id = R.id.text_to_speech_description;
      TextView textToSpeechDescription = ViewBindings.findChildViewById(rootView, id);
      if (textToSpeechDescription == null) {
        break missingId;
      }

      id = R.id.text_to_speech_switch;
      SwitchCompat textToSpeechSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textToSpeechSwitch == null) {
        break missingId;
      }

      id = R.id.text_to_speech_title;
      TextView textToSpeechTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToSpeechTitle == null) {
        break missingId;
      }

      id = R.id.voice_pitch_bar;
      SeekBar voicePitchBar = ViewBindings.findChildViewById(rootView, id);
      if (voicePitchBar == null) {
        break missingId;
      }

      id = R.id.voice_pitch_description;
      TextView voicePitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (voicePitchDescription == null) {
        break missingId;
      }

      id = R.id.voice_pitch_title;
      TextView voicePitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (voicePitchTitle == null) {
        break missingId;
      }

      id = R.id.voice_pitch_value;
      TextView voicePitchValue = ViewBindings.findChildViewById(rootView, id);
      if (voicePitchValue == null) {
        break missingId;
      }

      id = R.id.voice_speed_bar;
      SeekBar voiceSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpeedBar == null) {
        break missingId;
      }

      id = R.id.voice_speed_description;
      TextView voiceSpeedDescription = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpeedDescription == null) {
        break missingId;
      }

      id = R.id.voice_speed_title;
      TextView voiceSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpeedTitle == null) {
        break missingId;
      }

      id = R.id.voice_speed_value;
      TextView voiceSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpeedValue == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups succeed. The cast still throws
      // ClassCastException if the layout root is any type other than ConstraintLayout.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, buildNumber, textSpeedBar,
          textSpeedDescription, textSpeedTitle, textSpeedValue, textToSpeechDescription,
          textToSpeechSwitch, textToSpeechTitle, voicePitchBar, voicePitchDescription,
          voicePitchTitle, voicePitchValue, voiceSpeedBar, voiceSpeedDescription, voiceSpeedTitle,
          voiceSpeedValue);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
