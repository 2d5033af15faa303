/*
 * Binds preference_sound, whose root is a RadioGroup containing four RadioButtons. bind finds the
 * buttons by ID and exposes the root twice, through getRoot() and through preferenceSoundGroup, so
 * both refer to one object. A button that cannot be found raises a NullPointerException naming its
 * ID. A root of another type raises ClassCastException.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class PreferenceSoundBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton preferenceSoundDefault;

  @NonNull
  public final RadioButton preferenceSoundFile;

  /**
   * Same object as rootView; selection changes or listeners set through either reference act on
   * the one group.
   */
  @NonNull
  public final RadioGroup preferenceSoundGroup;

  @NonNull
  public final RadioButton preferenceSoundOff;

  @NonNull
  public final RadioButton preferenceSoundRingtone;

  private PreferenceSoundBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton preferenceSoundDefault, @NonNull RadioButton preferenceSoundFile,
      @NonNull RadioGroup preferenceSoundGroup, @NonNull RadioButton preferenceSoundOff,
      @NonNull RadioButton preferenceSoundRingtone) {
    this.rootView = rootView;
    this.preferenceSoundDefault = preferenceSoundDefault;
    this.preferenceSoundFile = preferenceSoundFile;
    this.preferenceSoundGroup = preferenceSoundGroup;
    this.preferenceSoundOff = preferenceSoundOff;
    this.preferenceSoundRingtone = preferenceSoundRingtone;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the RadioGroup itself; attachToParent true adds that group to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.preference_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null for an ID absent from the root's children, which sends
      // control to the error below.
      id = R.id.preference_sound_default;
      RadioButton preferenceSoundDefault = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundDefault == null) {
        break missingId;
      }

      id = R.id.preference_sound_file;
      RadioButton preferenceSoundFile = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundFile == null) {
        break missingId;
      }

      // The group is the root view, and findChildViewById searches only the root's children, so
      // the group is obtained by a cast. A non-RadioGroup root throws ClassCastException here,
      // before the last two buttons are looked up.
      RadioGroup preferenceSoundGroup = (RadioGroup) rootView;

      // id is not reassigned for the cast above, so a later break still names a button ID.
      id = R.id.preference_sound_off;
      RadioButton preferenceSoundOff = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundOff == null) {
        break missingId;
      }

      id = R.id.preference_sound_ringtone;
      RadioButton preferenceSoundRingtone = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundRingtone == null) {
        break missingId;
      }

      return new PreferenceSoundBinding((RadioGroup) rootView, preferenceSoundDefault,
          preferenceSoundFile, preferenceSoundGroup, preferenceSoundOff, preferenceSoundRingtone);
    }
    // Example: default and file found, off missing, so id is R.id.preference_sound_off and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
