package com.android.contactspicker.editor.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import kotlin.math.MathKt;

/**
 * Bitmap-to-bytes pipeline for avatars. Handles opaque squashing + JPEG encoding + size-cap fit.
 */
public final class AvatarImageProcessor {

  private static final String TAG = "AvatarImageProcessor";

  // Tries these Large first, then Standard.
  private static final int JPEG_QUALITY_LARGE = 85;
  private static final int JPEG_QUALITY_STANDARD = 75;
  /**
   * Scale compounds per step: sides become 85%, then about 72%, then about 61% of the source.
   */
  private static final float STEPDOWN_SCALE = 0.85f;
  // Floor for the longer side of a stepped-down bitmap.
  private static final int MIN_DECODED_DIMENSION_PX = 64;

  /**
   * Encodes {@code decoded} as JPEG smaller than {@code maxBytes}.
   *
   * @return Encoded bytes, or null when the cap can't be satisfied.
   */
  @Nullable
  public byte[] encodeUnderCap$ContactsPickerLib__android_common(
      @NonNull Bitmap decoded, int maxBytes) {
    // A fresh opaque ARGB_8888 copy is used when the source has alpha; only that copy is recycled.
    Bitmap opaque;
    // An opaque source is encoded directly, with no copy.
    if (!decoded.hasAlpha()) {
      opaque = decoded;
    } else {
      opaque = Bitmap.createBitmap(decoded.getWidth(), decoded.getHeight(),
                                   Bitmap.Config.ARGB_8888);
      opaque.setDensity(decoded.getDensity());
      // JPEG has no alpha, so transparent areas are filled with white.
      Canvas canvas = new Canvas(opaque);
      canvas.drawColor(Color.WHITE);
      canvas.drawBitmap(decoded, 0f, 0f, null);
    }
    try {
      // Qualities go from highest to lowest, so the first result that fits keeps the most detail.
      byte[] out = encodeToJpegIfUnder(opaque, JPEG_QUALITY_LARGE, maxBytes);
      if (out == null) {
        out = encodeToJpegIfUnder(opaque, JPEG_QUALITY_STANDARD, maxBytes);
      }
      if (out == null) {
        // Resolution drops only after both quality levels fail at full size.
        out = encodeSteppedDown(opaque, maxBytes);
      }
      return out;
    } finally {
      // finally runs on every exit, including exceptions, so the copy is released even if encoding
      // throws.
      if (opaque != decoded) {
        opaque.recycle();
      }
    }
  }

  /**
   * @return JPEG bytes at {@code quality} if they are non-empty and smaller than {@code maxBytes},
   *     otherwise null.
   */
  @Nullable
  public static byte[] encodeToJpegIfUnder(@NonNull Bitmap bitmap, int quality, int maxBytes) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A failed compress gives null, so the caller moves on to its next attempt.
    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
      return null;
    }
    int size = out.size();
    // The cap is exclusive: exactly maxBytes is rejected. With maxBytes of 1 or less nothing can
    // fit.
    if (size < 1 || size >= maxBytes) {
      return null; // empty or too big
    }
    return out.toByteArray();
  }

  /**
   * Loops while the longer scaled dimension stays at or above {@link #MIN_DECODED_DIMENSION_PX},
   * encoding at the Standard quality. Caller owns {@code opaque} and must recycle it. Each
   * iteration's intermediate scaled bitmap is recycled before the next allocation.
   *
   * @return Encoded bytes or null when the cap can't be satisfied at MIN_DECODED_DIMENSION_PX.
   */
  @Nullable
  public static byte[] encodeSteppedDown(@NonNull Bitmap opaque, int maxBytes) {
    float scale = 1.0f;
    while (true) {
      // Shrinks before the first encode, since full size already failed at Standard quality.
      scale *= STEPDOWN_SCALE;
      int newWidth = MathKt.roundToInt(opaque.getWidth() * scale);
      int newHeight = MathKt.roundToInt(opaque.getHeight() * scale);
      int longer = Math.max(newWidth, newHeight);
      int shorter = Math.min(newWidth, newHeight);
      // Ends the loop: with a 200x100 source this happens on the eighth step, when 200 × 0.85^8 ≈
      // 54. shorter < 1 catches very thin sources whose short side rounds to zero.
      if (longer < MIN_DECODED_DIMENSION_PX || shorter < 1) {
        Log.w(TAG, "Could not encode avatar under " + maxBytes + " bytes");
        return null;
      }
      Bitmap scaled = Bitmap.createScaledBitmap(opaque, newWidth, newHeight, /* filter= */ true);
      byte[] attempt = encodeToJpegIfUnder(scaled, JPEG_QUALITY_STANDARD, maxBytes);
      // createScaledBitmap may return its input unchanged; recycling that would free the caller's
      // bitmap.
      if (scaled != opaque) {
        scaled.recycle();
      }
      if (attempt != null) {
        return attempt;
      }
    }
  }
}
