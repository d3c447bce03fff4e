/*
 * Holds the Android Context used for photo-source snapshots, plus a fixed set of allowed
 * authorities and a shutdown flag.
 */
package com.android.contactspicker.editor.avatar;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.SetsKt;

/**
 * Takes snapshots of photo sources for avatars.
 */
public final class PhotoSourceSnapshotter {

  /**
   * Two content authority strings, built once for the class.
   */
  private static final Set<String> ALLOWED_AUTHORITIES =
      SetsKt.setOf("com.android.contacts", "contacts");

  public final Context context;
  /**
   * Starts false; atomic so threads can read and set it without locking.
   */
  private final AtomicBoolean shutdown = new AtomicBoolean(false);

  public PhotoSourceSnapshotter(
      @NonNull Context context,
      long firstReadTimeoutMs,
      long lateSettlementTimeoutMs,
      long maxPhotoSizeBytes) {
    this.context = context;
  }
}
